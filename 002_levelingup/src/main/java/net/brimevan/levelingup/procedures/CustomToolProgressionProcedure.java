/*
 * Adds xp to a stack whose tool_level is positive. While the total reaches "tool_max_xp", it
 * subtracts that amount, raises the level and sets the next threshold. The remainder is then
 * stored as "tool_xp".
 */
package net.brimevan.levelingup.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class CustomToolProgressionProcedure {
	public static void execute(ItemStack itemstack, double xp_added) {
		double current_xp = 0;

		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") > 0) {
			// Example: level 1, max 75 and 40 xp plus 50 gives 90. That passes one level-up,
			// leaving 15 at level 2.
			current_xp = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_xp") + xp_added;
			while (current_xp >= itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_max_xp")) {
				current_xp = current_xp - itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_max_xp");
				{
					String _tagName = "tool_level";
					double _tagValue = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") + 1;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
				{
					String _tagName = "tool_max_xp";
					// Reads the level just raised above, so this step must follow it. Level L
					// needs 50 + 25(L−1) + 75·floor((L−1)/5), which is 75 for level 2 and 250 for
					// level 6.
					double _tagValue = 50 + (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") - 1) * 25 + Math.floor((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") - 1) / 5) * 75;
					CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
				}
			}
			{
				// xp is written once after all level-ups, so it holds only the leftover below the
				// new threshold.
				String _tagName = "tool_xp";
				double _tagValue = current_xp;
				CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
			}
		}
	}
}
