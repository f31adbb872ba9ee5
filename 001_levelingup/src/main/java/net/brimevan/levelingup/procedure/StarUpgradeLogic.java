/*
 * Adds one star to equipment using a catalyst, which raises its level cap in ToolProgression and
 * resets its progress.
 */
package net.brimevan.levelingup.procedure;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class StarUpgradeLogic {
    private StarUpgradeLogic() {
    }

    public static boolean canUpgrade(ItemStack equipment, ItemStack catalyst) {
        if (equipment.isEmpty() || !StarCatalystData.isCatalyst(catalyst) ||
                GameplayInitializationEvent.getToolType(equipment) < 0) {
            return false;
        }
        CompoundTag tags = GameplayInitializationEvent.getDataTags(equipment);
        int stars = tags.getInt("tool_stars");
        // Missing tags read as 0, so unlevelled items fail; stars 0 to 4 pass, so five is the
        // most.
        return tags.getInt("tool_level") > 0 && stars >= 0 && stars < 5;
    }

    public static ItemStack upgrade(ItemStack equipment) {
        // Works on a copy and returns it, leaving the input as it was; canUpgrade is assumed to
        // have passed.
        ItemStack result = equipment.copy();
        CompoundTag tags = GameplayInitializationEvent.getDataTags(result);
        int targetStars = tags.getInt("tool_stars") + 1;
        // Since canUpgrade needs a level above 0, this sets the level to 1, which needs 50 XP at
        // any star count.
        int level = Math.min(tags.getInt("tool_level"), 1);
        tags.putInt("tool_stars", targetStars);
        tags.putInt("tool_level", level);
        tags.putFloat("tool_xp", Math.min(0f, tags.getFloat("tool_xp")));
        tags.putInt("tool_max_xp", ToolProgression.getRequiredXP(level, targetStars));
        GameplayInitializationEvent.save(result, tags);
        return result;
    }
}
