// Stand-in for Minecraft's EquipmentSlotGroup: the slots a modifier applies in.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public enum EquipmentSlotGroup implements Predicate<EquipmentSlot> {
    /**
     * Minecraft also has a HAND group, matching either hand, and a BODY group.
     */
    ANY(s -> true), MAINHAND(s -> s == EquipmentSlot.MAINHAND), OFFHAND(s -> s == EquipmentSlot.OFFHAND),
    FEET(s -> s == EquipmentSlot.FEET), LEGS(s -> s == EquipmentSlot.LEGS), CHEST(s -> s == EquipmentSlot.CHEST),
    HEAD(s -> s == EquipmentSlot.HEAD), ARMOR(EquipmentSlot::isArmor);

    private final Predicate<EquipmentSlot> slots;

    EquipmentSlotGroup(Predicate<EquipmentSlot> slots) {
        this.slots = slots;
    }

    @Override
    public boolean test(EquipmentSlot slot) {
        return slots.test(slot);
    }

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return valueOf(slot.name());
    }
}
