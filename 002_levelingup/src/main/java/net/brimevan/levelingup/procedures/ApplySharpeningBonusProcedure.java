/*
 * Rolls 1 to 100 once per call and moves "tool_quality" up or down according to tier 0 to 3, but
 * only for stacks whose tool_level is at least 1. Each tier has a cap that blocks all change once
 * reached, a band of rolls that gain quality and bands that lose it. Any other tier value changes
 * nothing.
 */
package net.brimevan.levelingup.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ApplySharpeningBonusProcedure {
	public static void execute(ItemStack itemstack, double tier) {
		final double roll;
		double current_quality = 0;

		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") >= 1) {
			// Both bounds are inclusive, and a fresh RandomSource is created on each call.
			roll = Mth.nextInt(RandomSource.create(), 1, 100);
			current_quality = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_quality");
			if (tier == 0) {
				// The cap is checked before the roll, and a +2 gain stops at the cap, so 39 under
				// cap 40 ends at 40.
				if (current_quality < 30) {
					// Tier 0 has no clamp. A roll of 76 to 100 gives +1 and a roll of 66 to 75
					// gives −1. Losses have no floor, so 0 can become −1.
					if (roll > 75) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality + 1;
							// CustomData.update applies the lambda to a copy of the tag and stores
							// the result. The value lives in a local because the lambda needs an
							// effectively final capture.
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 66) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 1;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					}
				}
			} else if (tier == 1) {
				if (current_quality < 40) {
					// Tier 1: a roll of 51 to 100 gains, 36 to 50 loses 1, and 1 to 35 keeps the
					// quality.
					if (roll > 50) {
						{
							String _tagName = "tool_quality";
							double _tagValue = Math.min(current_quality + 2, 40);
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 36) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 1;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					}
				}
			} else if (tier == 2) {
				if (current_quality < 60) {
					// Tier 2: a roll of 41 to 100 gains, 30 to 40 loses 1, 26 to 29 loses 2, and 1
					// to 25 keeps the quality.
					if (roll > 40) {
						{
							String _tagName = "tool_quality";
							double _tagValue = Math.min(current_quality + 2, 60);
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 30) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 1;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 26) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 2;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					}
				}
			} else if (tier == 3) {
				if (current_quality < 80) {
					// Tier 3: a roll of 31 to 100 gains, 25 to 30 loses 1, 21 to 24 loses 2, and 1
					// to 20 keeps the quality.
					if (roll > 30) {
						{
							String _tagName = "tool_quality";
							double _tagValue = Math.min(current_quality + 2, 80);
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 25) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 1;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					} else if (roll >= 21) {
						{
							String _tagName = "tool_quality";
							double _tagValue = current_quality - 2;
							CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> tag.putDouble(_tagName, _tagValue));
						}
					}
				}
			}
		}
	}
}
