/*
 * Holds each stone's sharpening table and picks a random quality change from it. Each stone item
 * maps to one fixed constant, and its outcomes give deltas with percent chances; any percent not
 * covered gives no change.
 */
package net.brimevan.levelingup.procedure;

import java.util.List;
import java.util.Optional;

import net.brimevan.levelingup.item.ModItems;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public record SharpeningStoneData(
        int qualityLimit,
        int successChance,
        int minimumDelta,
        int maximumDelta,
        List<Outcome> outcomes
) {
    /**
     * Basic stone: quality up to 30; +1 on 25% of rolls, -1 on 10%, and unchanged on the other
     * 65%.
     */
    private static final SharpeningStoneData BASIC =
            new SharpeningStoneData(30, 25, -1, 1, List.of(
                    new Outcome(1, 25),
                    new Outcome(-1, 10)
            ));

    private static final SharpeningStoneData REINFORCED =
            new SharpeningStoneData(45, 35, -1, 2, List.of(
                    new Outcome(2, 5),
                    new Outcome(1, 30),
                    new Outcome(-1, 5)
            ));

    private static final SharpeningStoneData HELL =
            new SharpeningStoneData(60, 40, -2, 2, List.of(
                    new Outcome(2, 10),
                    new Outcome(1, 30),
                    new Outcome(-1, 10),
                    new Outcome(-2, 2)
            ));

    private static final SharpeningStoneData INFUSED =
            new SharpeningStoneData(80, 50, -2, 2, List.of(
                    new Outcome(2, 15),
                    new Outcome(1, 35),
                    new Outcome(-2, 5)
            ));

    public SharpeningStoneData {
        // The list is copied so the record cannot change later, and the check lets the chances
        // total at most 100, leaving a zero-change remainder.
        outcomes = List.copyOf(outcomes);
        int totalChance = outcomes.stream().mapToInt(Outcome::chance).sum();
        if (totalChance > 100) {
            throw new IllegalArgumentException("Sharpening outcomes cannot exceed 100%");
        }
    }

    public int rollDelta(RandomSource random) {
        // Outcomes are laid end to end over 0 to 99 in list order; for REINFORCED, rolls 0–4 give
        // +2, 5–34 give +1, 35–39 give -1 and 40–99 give 0.
        int roll = random.nextInt(100);
        int threshold = 0;
        for (Outcome outcome : outcomes) {
            threshold += outcome.chance();
            if (roll < threshold) {
                return outcome.delta();
            }
        }
        return 0;
    }

    /**
     * Matching is by item type only, so damage or components on the stack do not change the table.
     */
    public static Optional<SharpeningStoneData> from(ItemStack stack) {
        if (stack.is(ModItems.SHARPENING_STONE.get())) return Optional.of(BASIC);
        if (stack.is(ModItems.REINFORCED_SHARPENING_STONE.get())) return Optional.of(REINFORCED);
        if (stack.is(ModItems.SHARPENING_HELL_STONE.get())) return Optional.of(HELL);
        if (stack.is(ModItems.INFUSED_SHARPENING_STONE.get())) return Optional.of(INFUSED);
        return Optional.empty();
    }

    public record Outcome(int delta, int chance) {
    }
}
