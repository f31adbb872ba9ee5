/*
 * Decides whether a stack is a star catalyst: a nether star, an echo shard or an enchanted golden
 * apple.
 */
package net.brimevan.levelingup.procedure;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class StarCatalystData {
    private StarCatalystData() {
    }

    public static boolean isCatalyst(ItemStack stack) {
        return stack.is(Items.NETHER_STAR) ||
                stack.is(Items.ECHO_SHARD) ||
                stack.is(Items.ENCHANTED_GOLDEN_APPLE);
    }
}
