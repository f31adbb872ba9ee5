// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hotbar), 4 armour slots, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.Objects;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    private final SimpleContainer slots = new SimpleContainer(41);
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return slots.getContainerSize();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slots.getItem(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        slots.setItem(slot, stack);
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    /** Tops up stacks of the same item and data, then fills the first empty main slot. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            ItemStack held = getItem(i);
            // Only CUSTOM_DATA is compared, and the selected and offhand slots get no priority,
            // while Minecraft matches all components and tries those slots first.
            if (!held.isEmpty() && held.is(stack.getItem()) && held.getCount() < held.getMaxStackSize()
                    && Objects.equals(held.get(DataComponents.CUSTOM_DATA), stack.get(DataComponents.CUSTOM_DATA))) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.isEmpty();
    }

    /**
     * A leftover stays in the stack, while Minecraft drops whatever does not fit.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
