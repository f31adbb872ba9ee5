// Stand-in for Minecraft's ArmorItem: a piece for one slot with its armour and toughness modifiers.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.core.component.DataComponents;

public class ArmorItem extends Item {
    /**
     * Durability and defence are passed in directly here, while the game derives them from an
     * armour material and type.
     */
    public ArmorItem(EquipmentSlot slot, int defense, float toughness, int durability) {
        super(new Properties().durability(durability).component(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.builder()
                .add(Attributes.ARMOR, modifier(slot, defense), EquipmentSlotGroup.bySlot(slot))
                .add(Attributes.ARMOR_TOUGHNESS, modifier(slot, toughness), EquipmentSlotGroup.bySlot(slot))
                .build()));
    }

    private static AttributeModifier modifier(EquipmentSlot slot, double amount) {
        return new AttributeModifier(ResourceLocation.withDefaultNamespace("armor." + slot.getName()), amount, AttributeModifier.Operation.ADD_VALUE);
    }
}
