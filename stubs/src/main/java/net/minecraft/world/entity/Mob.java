// Stand-in for Minecraft's Mob: a living entity that keeps its equipment by slot.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected Mob(Level level) {
        super(level);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    protected void putItemInSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }
}
