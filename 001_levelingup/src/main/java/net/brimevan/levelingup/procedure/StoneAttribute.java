package net.brimevan.levelingup.procedure;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StoneAttribute {
    public static class Stone extends Item {

        // Default stone constructor
        public Stone(int maxUses) {
            this(maxUses, new Item.Properties());
        }

        // Allow to send stone properties and create an aesthetic variation of a stone
        public Stone(int maxUses, Item.Properties properties) {
            super(properties.durability(maxUses));
        }

        // Stones always leave a remainder after crafting
        @Override
        public boolean hasCraftingRemainingItem(ItemStack itemStack) {
            return true;
        }

        // Handle durability degradation on crafting
        @Override
        public ItemStack getCraftingRemainingItem(ItemStack itemStack) {
            // Constrain to 1 usage per craft
            ItemStack usedStone = itemStack.copyWithCount(1);
            usedStone.setDamageValue(usedStone.getDamageValue() + 1);

            // Return empty if broken
            if (usedStone.getDamageValue() >= usedStone.getMaxDamage()) {
                return ItemStack.EMPTY;
            } else {
                return usedStone;
            }
        }

        @Override
        public boolean isRepairable(ItemStack stack) {
            return false;
        }

    }
}
