/*
 * Drives XP gain through the game's own paths: killing a zombie, the player taking damage, and
 * breaking blocks through the player's game mode. It then checks tool_xp, level-ups and class
 * rolls in the stored data. Stacks start at a chosen level and XP through TestData.tool, so each
 * case begins from known numbers. The level-up test also checks the surplus carried to the next
 * level, the cap of 30 with one star, and a survivor helmet whose durability grows.
 */
package net.brimevan.levelingup.event;

import static net.brimevan.levelingup.TestData.data;
import static net.brimevan.levelingup.TestData.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.TestData;
import net.brimevan.levelingup.procedure.ToolProgression;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Kills, hits taken and mining give XP; levels carry the surplus up to the cap. */
class ToolXpTest {
    static float xp(ItemStack stack) {
        return data(stack).getFloat("tool_xp");
    }

    /**
     * The source names the player as both cause and direct entity, and 99 damage is enough to kill
     * the zombie, so the kill counts for the player's gear.
     */
    static void kill(ServerPlayer player) {
        new Zombie(player.level()).hurt(new DamageSource(player, player), 99);
    }

    /**
     * Health is reset to 20 so each hit starts from full health; the damage source has no entity.
     */
    static void hit(ServerPlayer player, float damage) {
        player.setHealth(20);
        player.hurt(new DamageSource(null, null), damage);
    }

    /**
     * Each call puts a new level 1, quality 1 stack in slot 0, so the result is the XP from that
     * one break.
     */
    static float mine(ServerPlayer player, Item item, Block block) {
        ItemStack stack = tool(item, 1, 0, 1, 0, "none");
        player.getInventory().setItem(0, stack);
        player.level().setBlockAndUpdate(BlockPos.ZERO, block.defaultBlockState());
        // Breaking through the game mode means both the held tool and the game mode affect the
        // result.
        player.gameMode.destroyBlock(BlockPos.ZERO);
        return xp(stack);
    }

    @Test
    void killsHitsAndMiningGiveXp() {
        ServerPlayer player = TestData.player();
        ItemStack sword = tool(Items.IRON_SWORD, 1, 0, 1, 0, "none"), helmet = tool(Items.IRON_HELMET, 1, 0, 1, 0, "none");
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        kill(player);
        // zombie: (20 x 0.45 + 3 x 0.7 + 2) x 0.95
        assertEquals(12.445f, xp(sword), 1e-4);
        // Worn armour gets half the kill XP: 12.445 / 2 = 6.2225.
        assertEquals(6.2225f, xp(helmet), 1e-4);
        hit(player, 10);
        // Taking 10 damage adds 6 XP to the helmet: 6.2225 + 6 = 12.2225.
        assertEquals(12.2225f, xp(helmet), 1e-4);
        hit(player, 6666);
        // A hit of 6666 leaves the helmet's XP unchanged.
        assertEquals(12.2225f, xp(helmet), 1e-4);
        // Diamond ore gives a fresh pickaxe 10 XP.
        assertEquals(10f, mine(player, Items.IRON_PICKAXE, Blocks.DIAMOND_ORE));

        ItemStack stick = new ItemStack(Items.STICK);
        player.setItemSlot(EquipmentSlot.MAINHAND, stick);
        kill(player);
        // A stick gets no data, even when it is held for the kill.
        assertTrue(data(stick).isEmpty());
    }

    @Test
    void miningXpByOreTagHardnessToolAndMode() {
        // In the list below, iron ore gives 4.5, coal ore 2.5, deepslate 2, and an oak log broken
        // with an axe 0.75.
        ServerPlayer player = TestData.player();
        // then: wrong tool for drops, a hand breaks dirt as fast, a sword is no digging tool
        assertEquals(List.of(4.5f, 2.5f, 2f, 0.75f, 0f, 0f, 0f), List.of(mine(player, Items.IRON_PICKAXE, Blocks.IRON_ORE),
                mine(player, Items.IRON_PICKAXE, Blocks.COAL_ORE), mine(player, Items.IRON_PICKAXE, Blocks.DEEPSLATE), mine(player, Items.IRON_AXE, Blocks.OAK_LOG),
                mine(player, Items.IRON_PICKAXE, Blocks.OBSIDIAN), mine(player, Items.IRON_PICKAXE, Blocks.DIRT), mine(player, Items.IRON_SWORD, Blocks.STONE)));
        // In creative mode the same diamond ore that gave 10 XP gives none.
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        assertEquals(0f, mine(player, Items.IRON_PICKAXE, Blocks.DIAMOND_ORE));
    }

    @Test
    void levelUpsCarryStopAtCapAndGiveClass() {
        ServerPlayer player = TestData.player();
        // Level 9 with 320 XP; one kill adds 12.445, enough to pass the level 9 requirement.
        ItemStack sword = tool(Items.IRON_SWORD, 9, 320, 1, 0, "none");
        player.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Cleared so the only recorded sound is the one from the level-up.
        player.level().playedSounds.clear();
        kill(player);
        // The surplus carries over: 320 + 12.445 = 332.445, and at level 9 the requirement is
        // 332.445 - 7.445 = 325, so 7.445 remains at level 10, whose requirement is 350.
        assertEquals(List.of(10, 350), List.of(data(sword).getInt("tool_level"), data(sword).getInt("tool_max_xp")));
        assertEquals(7.445f, xp(sword), 1e-3);
        // Reaching level 10 rolls one of the weapon classes.
        assertTrue(List.of(ToolProgression.WEAPONS).contains(data(sword).getString("tool_class")));
        // The level-up also shows an action bar message and plays the level-up sound once.
        assertEquals("Iron Sword reached level 10!", player.actionBarMessages.getFirst().getString());
        assertEquals(List.of(SoundEvents.PLAYER_LEVELUP), player.level().playedSounds);

        // one star: cap 30, the surplus is dropped there and no more XP is taken
        ItemStack chest = tool(Items.IRON_CHESTPLATE, 29, 0, 1, 1, "none");
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        // Two hits are used so the second one lands when the chestplate is already at the cap.
        hit(player, 5000);
        hit(player, 5000);
        assertEquals(List.of(30, 0f), List.of(data(chest).getInt("tool_level"), xp(chest)));
        assertTrue(List.of(ToolProgression.ARMORS).contains(data(chest).getString("tool_class")));

        ItemStack helmet = null;
        // The class roll is random, so a helmet one XP short of 325 is rebuilt and hit up to 200
        // times until survivor comes up; a 5 damage hit supplies the missing XP.
        for (int i = 0; i < 200 && (helmet == null || !data(helmet).getString("tool_class").equals("survivor")); i++) {
            helmet = tool(Items.IRON_HELMET, 9, 324, 1, 0, "none");
            // Damage of 33 is set before the level-up to show what survivor does to damage already
            // taken.
            helmet.setDamageValue(33);
            player.setItemSlot(EquipmentSlot.HEAD, helmet);
            hit(player, 5);
        }
        // A hit of 1000 takes the helmet to level 11.
        hit(player, 1000);
        // Max damage grows to 206, and the 33 damage taken becomes 41, keeping about the same worn
        // fraction.
        assertEquals(List.of(11, 206, 41), List.of(data(helmet).getInt("tool_level"), helmet.getMaxDamage(), helmet.getDamageValue()));
    }
}
