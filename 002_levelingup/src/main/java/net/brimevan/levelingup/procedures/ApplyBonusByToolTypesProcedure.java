/*
 * Turns a stack's custom-data "tool_level" and "tool_type", together with the bonus from
 * CustomItemBonusProcedure, into attribute modifiers on an ItemAttributeModifierEvent. Types 0 to
 * 2 get percentage multipliers on attack damage and/or mining speed in the main hand. Types 3 to 6
 * map to armor slots and get flat armor and toughness, sized from the modifiers already on the
 * event for that slot. Because the modifier ids are fixed, replaceModifier overwrites an earlier
 * bonus instead of stacking another one.
 */
package net.brimevan.levelingup.procedures;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/**
 * Not subscribed to any bus: ToolBonusApplierEvent applies the attribute bonuses.
 */
public class ApplyBonusByToolTypesProcedure {
	/**
	 * One id per attribute, shared by all tool types, so each stack carries at most one damage
	 * bonus and one mining bonus.
	 */
	private static final ResourceLocation DAMAGE_BONUS = ResourceLocation.fromNamespaceAndPath("leveling_up", "damage_bonus");
	private static final ResourceLocation MINING_SPEED_BONUS = ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_speed_bonus"); 

	/**
	 * LOWEST priority would make this run after other listeners have added their modifiers, which
	 * the armor bonus reads to size its extra.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void addAttributeModifier(ItemAttributeModifierEvent event) {
		execute(event);
	}

	private static void execute(ItemAttributeModifierEvent event) {
		ItemStack itemstack = event.getItemStack();
		CustomData customData = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
		CompoundTag tag = customData.copyTag();

		// A missing key reads as 0, so stacks without tool data stop here, as do stacks at level
		// 1.
		final double level = tag.getDouble("tool_level");
		if (level <= 1.0) return;

		// The type is stored as a double and truncated. A levelled stack with no "tool_type" reads
		// as 0 and gets the damage bonus.
		final int toolType   = (int) tag.getDouble("tool_type");
		final double bonus   = CustomItemBonusProcedure.execute(itemstack);

		if (toolType == 0) {
			// Example: level 10 and quality 40 give a bonus of 8, and 8 × 0.0225 = 0.18, so the
			// final attack damage is multiplied by 1.18.
			event.replaceModifier(Attributes.ATTACK_DAMAGE,
					new AttributeModifier(DAMAGE_BONUS, bonus * 0.0225,
							AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					EquipmentSlotGroup.MAINHAND);
			return;
		}

		if (toolType == 1) {
			event.replaceModifier(Attributes.BLOCK_BREAK_SPEED,
					new AttributeModifier(MINING_SPEED_BONUS, bonus * 0.01,
							AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					EquipmentSlotGroup.MAINHAND);
			// With a bonus of 8, mining speed is multiplied by 1.08 and damage by 1.28.
			event.replaceModifier(Attributes.ATTACK_DAMAGE,
					new AttributeModifier(DAMAGE_BONUS, bonus * 0.035,
							AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					EquipmentSlotGroup.MAINHAND);
			return;
		}

		if (toolType == 2) {
			event.replaceModifier(Attributes.BLOCK_BREAK_SPEED,
					new AttributeModifier(MINING_SPEED_BONUS, bonus * 0.01,
							AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
					EquipmentSlotGroup.MAINHAND);
			return;
		}

		// Types above 6 or below 0 get no modifier.
		final EquipmentSlot armorSlot = getArmorSlot(toolType);
		if (armorSlot == null) return;
		applyArmorBonus(event, armorSlot, bonus);
	}

	private static EquipmentSlot getArmorSlot(int toolType) {
		return switch (toolType) {
			case 3 -> EquipmentSlot.HEAD;
			case 4 -> EquipmentSlot.CHEST;
			case 5 -> EquipmentSlot.LEGS;
			case 6 -> EquipmentSlot.FEET;
			default -> null;
		};
	}

	/**
	 * The id includes the slot name, so each armor piece keeps its own modifier.
	 */
	private static ResourceLocation getArmorBonusId(EquipmentSlot slot) {
		return ResourceLocation.fromNamespaceAndPath("leveling_up", "armor_bonus_" + slot.getName());
	}

	private static ResourceLocation getToughnessBonusId(EquipmentSlot slot) {
		return ResourceLocation.fromNamespaceAndPath("leveling_up", "armor_toughness_bonus_" + slot.getName());
	}

	private static void applyArmorBonus(ItemAttributeModifierEvent event, EquipmentSlot armorSlot, double bonus) {
		final EquipmentSlotGroup slotGroup = EquipmentSlotGroup.bySlot(armorSlot);

		// Totals are read before this bonus is added, so modifiers from earlier listeners count
		// toward the base.
		final double finalArmor     = getFinalAttributeForSlot(event, Attributes.ARMOR, armorSlot);
		final double finalToughness = getFinalAttributeForSlot(event, Attributes.ARMOR_TOUGHNESS, armorSlot);

		final double armorPercent     = bonus * 0.02;
		final double toughnessPercent = bonus * 0.01;

		// Example: 8 armor and 2 toughness with a bonus of 8 give 16% and 8%, which is 1.28 extra
		// armor and 0.16 extra toughness.
		final double extraArmor     = finalArmor * armorPercent;
		final double extraToughness = finalToughness * toughnessPercent;

		// A piece with no armor, or a bonus of 0, adds no modifier.
		if (extraArmor != 0) {
			event.replaceModifier(Attributes.ARMOR,
					new AttributeModifier(getArmorBonusId(armorSlot), extraArmor, AttributeModifier.Operation.ADD_VALUE),
					slotGroup);
		}

		if (extraToughness != 0) {
			event.replaceModifier(Attributes.ARMOR_TOUGHNESS,
					new AttributeModifier(getToughnessBonusId(armorSlot), extraToughness, AttributeModifier.Operation.ADD_VALUE),
					slotGroup);
		}
	}

	/**
	 * Estimates the attribute from the item's modifiers alone, starting from 0.
	 * ADD_MULTIPLIED_BASE therefore scales the summed ADD_VALUE. Example: 6 + 2 = 8, then ×1.5 =
	 * 12, then ×1.1 = 13.2.
	 */
	private static double getFinalAttributeForSlot(ItemAttributeModifierEvent event, Holder<Attribute> attribute, EquipmentSlot equipmentSlot) {
		double addValue = 0.0;
		double addMultipliedBase = 0.0;
		double multiplyTotal = 1.0;

		for (ItemAttributeModifiers.Entry entry : event.getModifiers()) {
			// test matches any slot group that contains the slot, not just the exact group.
			if (entry.attribute().equals(attribute) && entry.slot().test(equipmentSlot)) {
				AttributeModifier modifier = entry.modifier();
				switch (modifier.operation()) {
					case ADD_VALUE -> addValue += modifier.amount();
					case ADD_MULTIPLIED_BASE -> addMultipliedBase += modifier.amount();
					case ADD_MULTIPLIED_TOTAL -> multiplyTotal *= (1.0 + modifier.amount());
				}
			}
		}

		final double valueAfterBaseModifiers = addValue * (1.0 + addMultipliedBase);
		return valueAfterBaseModifiers * multiplyTotal;
	}
}
