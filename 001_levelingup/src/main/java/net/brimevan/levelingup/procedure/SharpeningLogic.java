/*
 * Applies a sharpening stone to equipment: it checks the stone kind and the quality cap, rolls a
 * change from the stone's table, stores the clamped "tool_quality" and spends one stone use. A
 * missing quality key reads as 0.
 */
package net.brimevan.levelingup.procedure;

import java.util.Optional;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class SharpeningLogic {
    private static final int MINIMUM_QUALITY = 1;

    private SharpeningLogic() {
    }

    public static boolean canSharpen(ItemStack equipment, ItemStack stone) {
        // A negative tool type returns false, and stones unknown to SharpeningStoneData give an
        // empty Optional and fail.
        if (equipment.isEmpty() || GameplayInitializationEvent.getToolType(equipment) < 0) {
            return false;
        }
        return SharpeningStoneData.from(stone)
                .map(data -> getQuality(equipment) < data.qualityLimit())
                .orElse(false);
    }

    public static boolean trySharpen(ItemStack equipment, ItemStack stone, RandomSource random) {
        Optional<SharpeningStoneData> stoneData = SharpeningStoneData.from(stone);
        if (stoneData.isEmpty() || !canSharpen(equipment, stone)) {
            return false;
        }

        CompoundTag tags = GameplayInitializationEvent.getDataTags(equipment);
        // The result is clamped to the range 1 to the limit: with a basic stone (limit 30),
        // quality 0 rolling -1 becomes 1.
        int newQuality = Math.clamp(tags.getInt("tool_quality") + stoneData.get().rollDelta(random), MINIMUM_QUALITY, stoneData.get().qualityLimit());
        tags.putInt("tool_quality", newQuality);
        GameplayInitializationEvent.save(equipment, tags);
        consumeStoneUse(stone);
        return true;
    }

    public static int getQuality(ItemStack equipment) {
        return GameplayInitializationEvent.getDataTags(equipment).getInt("tool_quality");
    }

    private static void consumeStoneUse(ItemStack stone) {
        int nextDamage = stone.getDamageValue() + 1;
        // A stone with durability 4 goes from 0 to 3 damage over three uses; the fourth use
        // reaches 4 and removes one from the stack instead.
        if (nextDamage >= stone.getMaxDamage()) {
            stone.shrink(1);
            return;
        }
        stone.setDamageValue(nextDamage);
    }
}
