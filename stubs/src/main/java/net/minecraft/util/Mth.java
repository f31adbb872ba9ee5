// Stand-in for Minecraft's Mth: the random helper the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /** A whole number from min to max, both inclusive. */
    public static int nextInt(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }
}
