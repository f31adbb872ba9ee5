/*
 * Tests the sharpening table through its block, menu and screen together. Before each test a
 * player is made, the table is placed at (0, 0, 2) and used, and the screen then open on the
 * client is kept in a field. The put helper fills menu slot 0 with equipment and slot 1 with a
 * stone, ticks the screen and returns its first widget as the Sharpen button. Tests press it or
 * send raw button ids, then read quality from the very stacks they placed.
 */
package net.brimevan.levelingup.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.block.ModBlocks;
import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The sharpening table's block, menu and screen. */
class SharpeningTableTest {
    private ServerPlayer player;
    private Screen screen;

    /**
     * The last test moves the player to (0, 0, 20), 18 blocks from this position, to leave the
     * table's reach.
     */
    @BeforeEach
    void openTable() throws Exception {
        MinecraftServer server = MinecraftServer.start();
        player = new ServerPlayer(server.overworld());
        BlockPos pos = new BlockPos(0, 0, 2);
        BlockState table = ModBlocks.SHARPENING_TABLE.get().defaultBlockState();
        server.overworld().setBlockAndUpdate(pos, table);
        table.useWithoutItem(server.overworld(), player, new BlockHitResult(pos));
        screen = Minecraft.getInstance().screen;
    }

    /**
     * The screen is ticked after the slots change so the button can update before the caller reads
     * active; the first renderable is taken as Sharpen, so the screen must add it first.
     */
    private Button put(ItemStack equipment, ItemStack stone) {
        player.containerMenu.getSlot(0).set(equipment);
        player.containerMenu.getSlot(1).set(stone);
        screen.tick();
        return screen.renderables.get(0);
    }

    private static ItemStack sword(int quality) {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        CompoundTag tag = new CompoundTag();
        tag.putInt("tool_quality", quality);
        GameplayInitializationEvent.save(sword, tag);
        return sword;
    }

    private static int quality(ItemStack stack) {
        return GameplayInitializationEvent.getDataTags(stack).getInt("tool_quality");
    }

    @Test
    void sharpenUntilTheStoneBreaksThenCloseGivesTheSwordBack() {
        ItemStack sword = sword(10);
        ItemStack stone = new ItemStack(ModItems.SHARPENING_STONE.get());
        Button sharpen = put(sword, stone);
        GuiGraphics graphics = new GuiGraphics();
        // For quality 10 on a plain stone the screen must show limit 30, 25% success and a
        // variance of 1 each way.
        screen.render(graphics, 0, 0, 0);
        assertTrue(graphics.drawnText.containsAll(List.of("Sharpening Table", "Equipment", "Stone", "Sharpen",
                "Quality: 10 / Limit: 30", "Success: 25% | Variance: -1 / +1")), graphics.drawnText::toString);

        // Damage after presses 1 to 3 equals the press count; the fourth press breaks the stone,
        // whose empty stack still reads damage 3, so a fresh stone gives four uses.
        for (int use = 1; use <= 4; use++) {
            assertTrue(sharpen.active);
            int before = quality(sword);
            sharpen.onPress();
            screen.tick();
            // Each press moves quality by at most 1 and may leave it unchanged.
            assertTrue(Math.abs(quality(sword) - before) <= 1);
            assertEquals(Math.min(use, 3), stone.getDamageValue());
            assertEquals(use == 4, stone.isEmpty());
        }
        assertFalse(sharpen.active);
        int quality = quality(sword);
        // Closing clears the screen and returns the sword with its quality to inventory slot 0;
        // slot 1 is empty because the stone broke.
        player.closeContainer();
        assertNull(Minecraft.getInstance().screen);
        assertTrue(player.getInventory().getItem(0).is(Items.IRON_SWORD));
        assertEquals(quality, quality(player.getInventory().getItem(0)));
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void buttonNeedsAStoneBelowItsLimitAndQualityStaysAtLeastOne() {
        ItemStack sword = sword(30);
        ItemStack stone = new ItemStack(ModItems.SHARPENING_STONE.get());
        // Inactive with no stone, with a rough stone, and with a plain stone when quality already
        // sits at that stone's limit of 30.
        assertFalse(put(sword, ItemStack.EMPTY).active);
        assertFalse(put(sword, new ItemStack(ModItems.ROUGH_SHARPENING_STONE.get())).active);
        assertFalse(put(sword, stone).active);
        // Clicks the screen would not send (at the limit, other ids) are refused by the menu too.
        var gameMode = Minecraft.getInstance().gameMode;
        gameMode.handleInventoryButtonClick(player.containerMenu.containerId, 0);
        assertEquals(30, quality(sword));
        // At 29 the button is active, yet id 1 is refused and the stone stays at damage 0, so only
        // id 0 sharpens.
        assertTrue(put(sword(29), stone).active);
        gameMode.handleInventoryButtonClick(player.containerMenu.containerId, 1);
        assertEquals(0, stone.getDamageValue());

        // Hell stones fall by 1 or 2 in 12% of rolls.
        for (int i = 0; i < 50; i++) {
            // Each of fifty fresh quality-1 swords gets one hell-stone press and must end at 1 or
            // more.
            sword = sword(1);
            put(sword, new ItemStack(ModItems.SHARPENING_HELL_STONE.get())).onPress();
            assertTrue(quality(sword) >= 1);
        }

        // Eighteen blocks from the table, a press leaves the stone undamaged.
        player.setPos(0, 0, 20);
        put(sword, stone).onPress();
        assertEquals(0, stone.getDamageValue(), "no sharpening away from the table");
    }
}
