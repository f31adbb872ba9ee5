/*
 * Writes a sharpness tier into a sharpening stone's custom data, chosen by the item's registry id.
 * The return value stays 0 on every path, so the tier is kept only in the stack itself.
 */
package net.brimevan.levelingup.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class SharpnessTierSetterProcedure {
	public static double execute(ItemStack itemstack) {
		double sharpness_tier = 0;
		// Ids are compared as full namespace:path strings. The plain sharpening stone and any
		// unlisted item leave the stack untouched.
		if (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().equals("leveling_up:sharpening_stone")) {
			sharpness_tier = 0;
		} else if (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().equals("leveling_up:reinforced_sharpening_stone")) {
			{
				String _tagName = "sharpness_tier";
				double _tagValue = 1;
				// Tiers run 1, 2 and 3 for the reinforced, hell and infused stones, and update
				// writes the tag onto this stack directly.
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
		} else if (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().equals("leveling_up:sharpening_hell_stone")) {
			{
				String _tagName = "sharpness_tier";
				double _tagValue = 2;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
		} else if (BuiltInRegistries.ITEM.getKey(itemstack.getItem()).toString().equals("leveling_up:infused_sharpening_stone")) {
			{
				String _tagName = "sharpness_tier";
				double _tagValue = 3;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
		}
		return sharpness_tier;
	}
}
