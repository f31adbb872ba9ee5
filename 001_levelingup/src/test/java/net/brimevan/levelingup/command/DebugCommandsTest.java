/*
 * Runs /levelingup subcommands as a player against a freshly started host. It reads back the last
 * chat line and the data on the stack in inventory slot 0. One test walks through the setters, the
 * kit and the class suggestions with an iron sword. The other covers the refusals: no supported
 * item, a class that does not fit the item, more than 5 stars, changing a survivor class, and too
 * low a permission level.
 */
package net.brimevan.levelingup.command;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.item.ModItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** /levelingup typed by a player. */
class DebugCommandsTest {
    private MinecraftServer server;
    private ServerPlayer player;

    /**
     * Each test gets a new player, so slot 0 starts with nothing that the commands could change.
     */
    @BeforeEach
    void join() throws Exception {
        server = MinecraftServer.start();
        player = new ServerPlayer(server.overworld());
    }

    /**
     * The stack is read back from slot 0 after setItem, so the caller holds the stack the commands
     * modify.
     */
    private ItemStack hold(Item item) {
        player.getInventory().setItem(0, new ItemStack(item));
        return player.getInventory().getItem(0);
    }

    /**
     * Results are read from the player's chat, so a refusal and a success are checked the same
     * way, through the last message.
     */
    private String run(String command) {
        server.getCommands().performCommand(player.createCommandSourceStack(), command);
        return player.chatMessages.getLast().getString();
    }

    private CompoundTag data() {
        return GameplayInitializationEvent.getDataTags(player.getInventory().getItem(0));
    }

    @Test
    void commandsSetTheHeldItem() {
        hold(Items.IRON_SWORD);
        assertEquals("Updated stars to 3", run("levelingup stars 3"));
        assertEquals("Updated level to 12", run("levelingup level 12"));
        // Reaching level 12 also assigns a class, since classes unlock at level 10; the class is
        // random, so any of the five weapon classes is accepted.
        assertTrue(List.of("assassin", "duelist", "veteran", "tank", "berserker").contains(data().getString("tool_class")));
        assertEquals("Added 120 XP", run("levelingup addXp 120"));
        // The stored XP is exactly 120, so it stays under the level 12 requirement and no level-up
        // consumes it.
        assertEquals(120f, data().getFloat("tool_xp"));
        assertEquals("Updated quality to 70", run("levelingup quality 70"));
        assertEquals("Updated class to duelist", run("levelingup class duelist"));
        CompoundTag data = data();
        assertEquals(List.of(3, 12, 70, "duelist"), List.of(data.getInt("tool_stars"), data.getInt("tool_level"),
                data.getInt("tool_quality"), data.getString("tool_class")));

        assertEquals("Kit delivered", run("levelingup kit"));
        // The kit is checked against the 36 storage and hotbar slots: each entry of the mod's item
        // register must be in one of them.
        List<Item> inventory = IntStream.range(0, 36).mapToObj(i -> player.getInventory().getItem(i).getItem()).toList();
        for (var item : ModItems.ITEMS.getEntries())
            assertTrue(inventory.contains(item.get()), item::toString);
        // Suggestions list all eight classes, the five weapon classes plus bastion, survivor and
        // guardian, even while a sword is held.
        assertEquals(Set.of("assassin", "duelist", "veteran", "tank", "berserker", "bastion", "survivor", "guardian"),
                Set.copyOf(server.getCommands().getDispatcher().getCompletionSuggestions("levelingup class ", player.createCommandSourceStack()).join().getList()));
    }

    @Test
    void commandsRefuseWhatTheyCannotDo() {
        String hold = "Hold supported equipment";
        String invalid = "Invalid class for this equipment";
        // With nothing held, and then with a stick, each subcommand gives the same refusal.
        assertEquals(hold, run("levelingup addXp 120"));
        ItemStack stick = hold(Items.STICK);
        assertEquals(hold, run("levelingup level 5"));
        assertEquals(hold, run("levelingup class duelist"));
        // Refused commands write no custom data to the stick.
        assertNull(stick.get(DataComponents.CUSTOM_DATA));
        hold(Items.IRON_PICKAXE);
        // A pickaxe accepts neither a weapon class nor an armour class such as bastion.
        assertEquals(invalid, run("levelingup class duelist"));
        assertEquals(invalid, run("levelingup class bastion"));
        ItemStack chestplate = hold(Items.IRON_CHESTPLATE);
        assertEquals(invalid, run("levelingup class duelist"));
        // The upper bound of 5 is enforced by the argument parser, so the reply is the parser's
        // own message.
        assertEquals("Integer must not be more than 5, found 6", run("levelingup stars 6"));
        // Neither the refused class nor the refused star count wrote data to the chestplate.
        assertNull(chestplate.get(DataComponents.CUSTOM_DATA));

        assertEquals("Updated class to survivor", run("levelingup class survivor"));
        // Choosing survivor raises the iron chestplate's max damage to 300.
        assertEquals(300, chestplate.getMaxDamage());
        // Once survivor is set, further class changes are refused and the stored class stays
        // survivor.
        assertTrue(run("levelingup class bastion").startsWith("Survivor durability is permanent"));
        assertEquals("survivor", data().getString("tool_class"));

        // At permission level 1, levelingup is hidden from the player, so the dispatcher reports
        // an unknown command instead of a permission error.
        player.permissionLevel = 1;
        assertEquals("Unknown or incomplete command", run("levelingup quality 5"));
    }
}
