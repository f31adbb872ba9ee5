/*
 * Returns tool_level × tool_quality / 50, so level 10 and quality 40 give 8. A missing key reads
 * as 0.
 */
package net.brimevan.levelingup.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class CustomItemBonusProcedure {
	public static double execute(ItemStack itemstack) {
		return itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") * (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_quality") / 50);
	}
}
