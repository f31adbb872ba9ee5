/*
 * Exercises the mod's crafting recipes by putting stacks into a CraftingMenu's craft slots and
 * reading either getResult, which only previews, or takeResult, which crafts and updates the grid.
 * Swords carry the mod's data as a CompoundTag that GameplayInitializationEvent.save writes and
 * getDataTags reads back, under keys such as tool_quality and tool_stars. Each test builds its own
 * player and grids through the private helpers. The tests then check the star upgrade and its
 * refusals, the sharpening result that stays hidden until taken, the stone's range and cap, and
 * the experience taken when the infused stone is crafted.
 */
package net.brimevan.levelingup.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

/** Star upgrade, sharpening and the infused stone, crafted in a grid of the loaded mod. */
class CraftingGridTest {
    /**
     * Returns a new player in the overworld of the started server; the experience test calls it
     * once per case so no level, points or game mode carry over.
     */
    private static ServerPlayer player() throws Exception {
        return new ServerPlayer(MinecraftServer.start().overworld());
    }

    /**
     * Stacks fill craft slots from index 0 in argument order, so the first argument sits in slot
     * 0; the sharpening test relies on this when it reads the stone from slot 1 and the paper from
     * slot 2.
     */
    private static CraftingMenu grid(ServerPlayer player, ItemStack... items) {
        CraftingMenu grid = new CraftingMenu(1, player);
        for (int i = 0; i < items.length; i++) grid.craftSlots.setItem(i, items[i]);
        return grid;
    }

    /**
     * Level 7 and 30 xp are fixed so the star-upgrade test can see them reset to 1 and 0; only
     * quality and stars vary per caller.
     */
    private static ItemStack sword(int quality, int stars) {
        ItemStack stack = new ItemStack(Items.IRON_SWORD);
        CompoundTag tag = new CompoundTag();
        tag.putInt("tool_level", 7);
        tag.putFloat("tool_xp", 30f);
        tag.putInt("tool_quality", quality);
        tag.putInt("tool_stars", stars);
        GameplayInitializationEvent.save(stack, tag);
        return stack;
    }

    private static CompoundTag data(ItemStack stack) {
        return GameplayInitializationEvent.getDataTags(stack);
    }

    /**
     * Matches only a tooltip line whose plain text equals the given text exactly; a line with more
     * text before or after does not count.
     */
    private static boolean shows(ServerPlayer player, ItemStack stack, String line) {
        return stack.getTooltipLines(player).stream().anyMatch(c -> c.getString().equals(line));
    }

    @Test
    void starUpgradeAddsAStarAndResetsLevel() throws Exception {
        ServerPlayer player = player();
        ItemStack sword = sword(10, 2);
        // Trace: the sword starts at 2 stars and each pass crafts the previous pass's output, so
        // stars go to 3, 4, then 5; the nether-star check below, labelled at 5 stars, holds only
        // if all three catalysts succeed.
        for (Item catalyst : new Item[]{Items.NETHER_STAR, Items.ECHO_SHARD, Items.ENCHANTED_GOLDEN_APPLE}) {
            int stars = data(sword).getInt("tool_stars");
            CraftingMenu grid = grid(player, sword, new ItemStack(catalyst));
            // takeResult crafts and uses up the inputs, as the slot check at the end of each pass
            // asserts; the returned sword feeds the next pass.
            sword = grid.takeResult();
            CompoundTag tag = data(sword);
            assertEquals(stars + 1, tag.getInt("tool_stars"));
            assertEquals(1, tag.getInt("tool_level"));
            assertEquals(0f, tag.getFloat("tool_xp"));
            assertFalse(tag.contains("sharpening_pending"));
            assertTrue(grid.craftSlots.getItem(0).isEmpty() && grid.craftSlots.getItem(1).isEmpty());
        }
        // One nether-star stack is reused across four grids; these checks read only getResult,
        // never takeResult.
        ItemStack star = new ItemStack(Items.NETHER_STAR);
        assertTrue(grid(player, sword, star).getResult().isEmpty(), "at 5 stars");
        assertTrue(grid(player, new ItemStack(Items.IRON_SWORD), star).getResult().isEmpty(), "without data");
        // A fresh 0-star sword makes the second catalyst, or the stick below, the only reason for
        // an empty result.
        assertTrue(grid(player, sword(10, 0), star, new ItemStack(Items.ECHO_SHARD)).getResult().isEmpty(), "two catalysts");
        assertTrue(grid(player, sword(10, 0), star, new ItemStack(Items.STICK)).getResult().isEmpty(), "stray item");
    }

    @Test
    void sharpeningShowsPendingAndRollsWhenTaken() throws Exception {
        ServerPlayer player = player();
        ItemStack stone = new ItemStack(ModItems.SHARPENING_STONE.get());
        // At damage 2 the stone survives this craft at damage 3, and the refill below is its last
        // use, after which slot 1 is empty.
        stone.setDamageValue(2);
        CraftingMenu grid = grid(player, sword(20, 1), stone, new ItemStack(Items.PAPER));
        // The preview hides the rolled number behind ???; the number shows only on the taken
        // sword.
        assertTrue(shows(player, grid.getResult(), "Quality: ???"));
        ItemStack taken = grid.takeResult();
        CompoundTag tag = data(taken);
        int quality = tag.getInt("tool_quality");
        // From 20 the allowed range is 19 to 21, one either side, which the message ties to tier
        // 0.
        assertTrue(quality >= 19 && quality <= 21, "tier 0 moves by 1: " + quality);
        assertFalse(tag.contains("sharpening_pending") || tag.contains("tier"));
        assertTrue(shows(player, taken, "Quality: " + quality));
        assertEquals(1, tag.getInt("tool_stars"));
        // The stone stays in slot 1 with one more point of damage instead of being consumed, while
        // the paper in slot 2 is used up.
        assertEquals(3, grid.craftSlots.getItem(1).getDamageValue());
        assertTrue(grid.craftSlots.getItem(2).isEmpty());

        // Refills only slots 0 and 2 of the same grid; slot 1 still holds the stone at damage 3.
        grid.craftSlots.setItem(0, sword(20, 1));
        grid.craftSlots.setItem(2, new ItemStack(Items.PAPER));
        grid.takeResult();
        assertTrue(grid.craftSlots.getItem(1).isEmpty(), "last use");
        assertTrue(grid(player, new ItemStack(Items.IRON_SWORD), new ItemStack(ModItems.SHARPENING_STONE.get()),
                new ItemStack(Items.PAPER)).getResult().isEmpty(), "without data");
    }

    /**
     * Puts paper, stone, then sword, the reverse of the layout above, and returns the quality
     * rolled on a fresh 0-star sword.
     */
    private static int sharpen(ServerPlayer player, Item stone, int quality) {
        return data(grid(player, new ItemStack(Items.PAPER), new ItemStack(stone), sword(quality, 0)).takeResult()).getInt("tool_quality");
    }

    @Test
    void sharpeningKeepsToTheStoneTierAndCap() throws Exception {
        ServerPlayer player = player();
        Item infused = ModItems.INFUSED_SHARPENING_STONE.get();
        // Below its cap of 80 a tier-3 roll leaves quality alone 20% of the time; 60 in a row do not happen.
        int quality = 79;
        // Re-rolls a fresh sword at 79 until one roll moves quality, at most 60 times; the check
        // then accepts 77 to 81 except 79, two either side.
        for (int i = 0; i < 60 && quality == 79; i++) quality = sharpen(player, infused, 79);
        assertTrue(quality >= 77 && quality <= 81 && quality != 79, "tier 3 from 79: " + quality);
        assertEquals(80, sharpen(player, infused, 80));
        // A plain stone leaves quality 30 unchanged; the table test shows 30 as that stone's
        // limit.
        assertEquals(30, sharpen(player, ModItems.SHARPENING_STONE.get(), 30));
    }

    @Test
    void craftingTheInfusedStoneCostsExperience() throws Exception {
        // {level, creative, level after, points after}
        for (int[] c : new int[][]{{13, 0, 12, 475}, {12, 0, 11, 500}, {0, 0, 0, 500}, {20, 1, 20, 500}}) {
            // Cases: level 13 with 500 points ends at 12 and 475, level 12 at 11 with points still
            // 500, level 0 stays at 0 and 500, and creative at level 20 keeps 20 and 500.
            ServerPlayer player = player();
            if (c[1] == 1) player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
            player.experienceLevel = c[0];
            player.totalExperience = 500;
            CraftingMenu grid = grid(player, new ItemStack(ModItems.BLAZING_SHARPENING_CORE.get()),
                    new ItemStack(ModItems.ROUGH_SHARPENING_STONE.get()), new ItemStack(ModItems.HARDENED_SHARPENING_CORE.get()));
            // Crafting succeeds in all four cases, so a level of 0 does not block the recipe; it
            // only leaves level and points unchanged.
            assertTrue(grid.takeResult().is(ModItems.INFUSED_SHARPENING_STONE.get()));
            assertEquals(c[2], player.experienceLevel, "level " + c[0]);
            assertEquals(c[3], player.totalExperience, "level " + c[0]);
        }
    }
}
