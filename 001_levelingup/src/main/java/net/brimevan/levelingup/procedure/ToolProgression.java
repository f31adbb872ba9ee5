/*
 * Tracks a piece of equipment's level, XP and class in its data tag. addXP turns incoming XP into
 * levels using a per-level cost that grows with level and falls with stars. Levelling stops at a
 * cap that depends on stars, a random class is given once level 10 is reached, and levels that are
 * multiples of 5 are announced.
 */
package net.brimevan.levelingup.procedure;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ToolProgression {
    /**
     * Class names drawn for tool types 0 and 1; ARMORS is used for type 3 and above.
     */
    public static final String[] WEAPONS = new String[]{
            "assassin",
            "duelist",
            "veteran",
            "tank",
            "berserker",
    };

    public static final String[] ARMORS = new String[]{
            "bastion",
            "survivor",
            "guardian",
    };

    public static int getLevelCap(ItemStack itemStack) {
        // Caps run from 25 at zero stars to 50 at five; star counts outside 0 to 5 are clamped.
        return 25 + (5 * Math.clamp(GameplayInitializationEvent.getDataTags(itemStack).getInt("tool_stars"), 0, 5));
    }

    public static int getLevelCap(int itemStars) {
        return 25 + (5 * Math.clamp(itemStars, 0, 5));
    }

    /**
     * Each level adds 25 minus 2×stars, and every fifth level adds a further 75 minus 3×stars; at
     * zero stars, level 1 needs 50, level 5 needs 150 and level 6 needs 250.
     */
    public static int getRequiredXP(int itemLevel, int itemStars) {
        return 50 +
                        ((itemLevel - 1) * (25 - (2 * itemStars))) +
                        (((itemLevel - 1) / 5) * (75 - (3 * itemStars)));
    }

    public static void addXP(ItemStack itemStack, float xp, RandomSource random, Player player) {
        if(itemStack.isEmpty())
            return;

        CompoundTag compoundTag = GameplayInitializationEvent.getDataTags(itemStack);

        int newLevel = compoundTag.getInt("tool_level");
        float initialXP = compoundTag.getFloat("tool_xp");

        int initialLevel = newLevel;
        int itemStars = compoundTag.getInt("tool_stars");

        // Items below level 1, such as those with no tag yet, items at the cap, and XP that is not
        // positive leave the item untouched.
        if (initialLevel >= ToolProgression.getLevelCap(itemStars) || initialLevel < 1 || xp <= 0)
            return;

        float totalXp = initialXP + xp;
        String itemClass = compoundTag.getString("tool_class");

        // Example at zero stars: level 1 with 0 XP gaining 130 spends 50 to reach level 2 and 75
        // to reach level 3, keeping 5 toward the next 100.
        while (totalXp >= getRequiredXP(newLevel, itemStars) &&
                newLevel < getLevelCap(itemStars)) {
            totalXp -= getRequiredXP(newLevel, itemStars);
            ++newLevel;
        }

        // If leveling up to cap, set to 0 all XP points remaining
        if (newLevel == getLevelCap(itemStars))
            totalXp = 0;

        // The new level is stored first, since assignClass reads it from the tag.
        compoundTag.putInt("tool_level", newLevel);
        // Check if item class ability exist and assign a random one if it doesn't already exist
        if (newLevel >= 10 && (itemClass.isEmpty() || itemClass.equals("none")))
            assignClass(itemStack, compoundTag, player.getRandom());

        // Save all variables in item NBT
        compoundTag.putFloat("tool_xp", totalXp);
        compoundTag.putInt("tool_max_xp", getRequiredXP(newLevel, itemStars));
        GameplayInitializationEvent.save(itemStack, compoundTag);

        boolean isLevelUp = initialLevel < newLevel;
        // Only the final level is checked, so one gain from level 4 to 6 plays nothing, while one
        // ending on 5 does.
        if (isLevelUp && newLevel % 5 == 0) {
            levelUpSFX(player, itemStack, newLevel);
        }
    }

    public static void assignClass(ItemStack itemStack, CompoundTag compoundTag, RandomSource random) {
        if (compoundTag.getInt("tool_level") < 10 && !compoundTag.getString("tool_class").equals("none"))
            return;

        int itemType = compoundTag.getInt("tool_type");
        // Type 2 gets "none", which a later addXP call at level 10 or above treats as unassigned
        // and passes here again.
        String newClass = (itemType <= 1) ?
                WEAPONS[random.nextInt(WEAPONS.length)] :
                (itemType >= 3 ?
                        ARMORS[random.nextInt(ARMORS.length)] :
                        "none");
        compoundTag.putString("tool_class", newClass);

        // Special case for survivor: scale max durability by 25% once, keeping the damage ratio
        if (newClass.equals("survivor") && itemStack.isDamageableItem() && !compoundTag.getBoolean("survivor_applied")) {
            int initialDurability = itemStack.getMaxDamage();
            int initialDmg = itemStack.getDamageValue();
            // Example: a maximum of 240 with 60 damage becomes 300 with 75 damage, keeping the
            // item a quarter worn.
            int newDurability = (int) Math.round(initialDurability * 1.25);

            itemStack.set(DataComponents.MAX_DAMAGE, newDurability);
            itemStack.setDamageValue((int) Math.round((double) initialDmg / initialDurability * newDurability));

            // The flag stops a later call on this item from boosting its durability a second time.
            compoundTag.putBoolean("survivor_applied", true);
        }
    }

    private static void levelUpSFX(Player player, ItemStack itemStack, int level) {
        player.displayClientMessage(Component.literal(itemStack.getHoverName().getString() + " reached level " + level + "!"), true);
        // A null player plays the sound for everyone nearby, including this player; the message is
        // shown on the action bar.
        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.25f, 1.5f);
    }
}
