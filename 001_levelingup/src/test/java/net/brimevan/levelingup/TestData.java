/*
 * Test helpers that start the host and build equipment stacks carrying a chosen progression
 * record. tool writes that record through GameplayInitializationEvent.save, and data reads it back
 * through getDataTags, so tests see the same tag the mod reads.
 */
package net.brimevan.levelingup;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.procedure.ToolProgression;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Test helpers: a fresh player in the loaded host and stacks carrying set item data. */
public final class TestData {
    static {
        // Loading the class starts the host, so the statically imported tool and data can run
        // before any test asks for a player.
        player();
    }

    public static ServerPlayer player() {
        try {
            // A checked start failure is rethrown unchecked, so callers need no throws clause.
            return new ServerPlayer(MinecraftServer.start().overworld());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ItemStack tool(Item item, int level, float xp, int quality, int stars, String toolClass) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = new CompoundTag();
        tag.putInt("tool_level", level);
        tag.putFloat("tool_xp", xp);
        // tool_max_xp is computed from the level and stars as the mod does; e.g. level 1 with no
        // stars gives 50.
        tag.putInt("tool_max_xp", ToolProgression.getRequiredXP(level, stars));
        tag.putInt("tool_quality", quality);
        tag.putInt("tool_stars", stars);
        tag.putString("tool_class", toolClass);
        // The type code comes from the item itself, not from the caller.
        tag.putInt("tool_type", GameplayInitializationEvent.getToolType(stack));
        GameplayInitializationEvent.save(stack, tag);
        return stack;
    }

    public static CompoundTag data(ItemStack stack) {
        return GameplayInitializationEvent.getDataTags(stack);
    }
}
