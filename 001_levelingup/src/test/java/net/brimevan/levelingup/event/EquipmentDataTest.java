/*
 * Follows one player through login, ticks, pick-up, crafting and equipping, and checks that each
 * route gives equipment a fresh record exactly once. The stick stays without data throughout.
 * Held, worn and off-hand items get data within 15 ticks, and login, pick-up, crafting and
 * equipping give it at once. Plain storage and the carried stack wait for the inventory pass that
 * the game runs every 150 ticks per player. A final round of ticks and re-equipping shows existing
 * records are kept.
 */
package net.brimevan.levelingup.event;

import static net.brimevan.levelingup.TestData.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.TestData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Equipment gets its data wherever the game hands it to the player, once. */
class EquipmentDataTest {
    /**
     * A fresh record is level 1 with 0 XP, max XP 50, class none and the given type; quality and
     * stars are rolled, so only their ranges are checked: quality 1 to 25, stars 0 to 2.
     */
    static void assertFresh(ItemStack stack, int type) {
        CompoundTag d = data(stack);
        int quality = d.getInt("tool_quality"), stars = d.getInt("tool_stars");
        assertEquals(List.of(1, 0f, 50, "none", type, true), List.of(d.getInt("tool_level"), d.getFloat("tool_xp"), d.getInt("tool_max_xp"),
                d.getString("tool_class"), d.getInt("tool_type"), quality > 0 && quality < 26 && stars >= 0 && stars < 3));
    }

    /**
     * Counts down after each test, so tick(player, 0) runs nothing.
     */
    static void tick(ServerPlayer player, int ticks) {
        while (ticks-- > 0) player.tick();
    }

    @Test
    void equipmentGetsItsDataOnce() throws Exception {
        ServerPlayer player = TestData.player();
        Inventory inv = player.getInventory();
        ItemStack atLogin = new ItemStack(Items.IRON_AXE), held = new ItemStack(Items.IRON_SWORD), worn = new ItemStack(Items.IRON_HELMET),
                stored = new ItemStack(Items.IRON_PICKAXE), carried = new ItemStack(Items.IRON_SHOVEL), stick = new ItemStack(Items.STICK), off = new ItemStack(Items.WOODEN_PICKAXE);
        inv.setItem(20, atLogin);
        // Joining the server gives data to items already in the inventory, here the axe in slot
        // 20, type 1.
        MinecraftServer.start().placeNewPlayer(player);
        assertFresh(atLogin, 1);

        // right after an inventory pass, so the next 149 ticks hold none
        do player.tick(); while ((player.tickCount + player.getId()) % 150 != 0);
        // Items are placed only after a pass, so the 15 ticks below can only reach the held, worn
        // and off-hand slots.
        inv.setItem(inv.selected, held);
        // Inventory index 39 is the head armour slot.
        inv.setItem(39, worn);
        inv.setItem(Inventory.SLOT_OFFHAND, off);
        inv.setItem(30, stick);
        inv.setItem(10, stored);
        player.containerMenu.setCarried(carried);
        tick(player, 15);
        assertFresh(held, 0);
        assertFresh(worn, 3);
        assertFresh(off, 2);
        // No pass has run yet, so the stored pickaxe and the carried shovel still have no data.
        assertTrue(data(stored).isEmpty() && data(carried).isEmpty());

        ItemStack picked = new ItemStack(Items.IRON_BOOTS), crafted = new ItemStack(Items.IRON_LEGGINGS), equipped = new ItemStack(Items.IRON_CHESTPLATE);
        // Touching the item entity puts the boots into inventory slot 1, and they get data on
        // pick-up.
        new ItemEntity(player.level(), 0, 0, 0, picked).playerTouch(player);
        assertFresh(inv.getItem(1), 6);
        // Posting the crafted event directly gives the leggings data without a crafting table.
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, new SimpleContainer(9)));
        assertFresh(crafted, 5);
        // Placing the chestplate in the chest slot gives it data at once, type 4.
        player.setItemSlot(EquipmentSlot.CHEST, equipped);
        assertFresh(equipped, 4);

        // 15 + 135 = 150 ticks after the last pass, the next pass reaches the stored pickaxe and
        // the carried shovel, both with type 2.
        tick(player, 135);
        assertFresh(stored, 2);
        assertFresh(carried, 2);
        // Three records are snapshotted after they were assigned.
        Map<ItemStack, CompoundTag> before = Map.of(held, data(held), stored, data(stored), equipped, data(equipped));
        tick(player, 150);
        // Another full pass and moving the sword to the off hand must leave each snapshot
        // unchanged.
        player.setItemSlot(EquipmentSlot.OFFHAND, held);
        before.forEach((stack, tag) -> assertEquals(tag, data(stack)));
        assertTrue(data(stick).isEmpty());
    }
}
