// Stand-in for NeoForge's ItemAttributeModifierEvent: listeners edit a stack's attribute modifiers.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> entries;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaults) {
        this.stack = stack;
        this.entries = new ArrayList<>(defaults.modifiers());
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public List<ItemAttributeModifiers.Entry> getModifiers() {
        return List.copyOf(entries);
    }

    /** Drops any modifier with the same id on the attribute, then adds this one. */
    public boolean replaceModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        boolean removed = entries.removeIf(e -> e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()));
        entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
        return removed;
    }

    public ItemAttributeModifiers build() {
        return new ItemAttributeModifiers(List.copyOf(entries));
    }
}
