/*
 * Starts the host and checks, by registry id in the leveling_up namespace, that the mod's content
 * is present with its settings. It covers the table block and its item, the stack size of the
 * plain materials, the uses and glint of the four stones, the contents and titles of the creative
 * tabs, the menu type, both recipe serializers and the levelingup command. Every check reads the
 * built-in registries or the command dispatcher after MinecraftServer.start returns.
 */
package net.brimevan.levelingup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.block.custom.SharpeningTable;
import net.brimevan.levelingup.screen.custom.SharpeningTableMenu;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The host loads the mod through its @Mod class and holds all it registers. */
class LevelingUpStartTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("leveling_up", path);
    }

    /**
     * Maps the tab's display items to their item id paths in display order, so equality checks
     * cover order as well as contents.
     */
    private static List<String> tabItems(ResourceLocation tab) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.get(tab).getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
    }

    @Test
    void loadedModHoldsItsContent() throws Exception {
        MinecraftServer server = MinecraftServer.start();

        assertInstanceOf(SharpeningTable.class, BuiltInRegistries.BLOCK.get(id("sharpening_table")));
        assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id("sharpening_table")));
        // These three plain materials stack to 16 instead of the default 64.
        for (String plain : List.of("rough_sharpening_stone", "hardened_sharpening_core", "blazing_sharpening_core"))
            assertEquals(16, new ItemStack(BuiltInRegistries.ITEM.get(id(plain))).getMaxStackSize());
        String[] stones = {"sharpening_stone", "reinforced_sharpening_stone", "sharpening_hell_stone", "infused_sharpening_stone"};
        // uses[i] is the expected max damage of stones[i]; only index 3, the infused stone,
        // carries a glint override of true, and the other three carry none.
        int[] uses = {4, 3, 3, 3};
        for (int i = 0; i < stones.length; i++) {
            Item stone = BuiltInRegistries.ITEM.get(id(stones[i]));
            assertEquals(uses[i], new ItemStack(stone).getMaxDamage(), stones[i]);
            assertEquals(i == 3 ? Boolean.TRUE : null, new ItemStack(stone).get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        }

        // The stones tab lists the four stones in exactly the order of the array.
        assertEquals(List.of(stones), tabItems(id("sharpening_stones_tab")));
        assertEquals(List.of("sharpening_table", "hardened_sharpening_core", "blazing_sharpening_core", "rough_sharpening_stone"),
                tabItems(id("sharpening_materials_tab")));
        assertEquals("Sharpening Stones", BuiltInRegistries.CREATIVE_MODE_TAB.get(id("sharpening_stones_tab")).getDisplayName().getString());
        // Six mod items must also appear in the vanilla ingredients tab; containsAll ignores their
        // order and the other entries there.
        assertTrue(tabItems(ResourceLocation.withDefaultNamespace("ingredients")).containsAll(List.of("sharpening_stone",
                "rough_sharpening_stone", "hardened_sharpening_core", "reinforced_sharpening_stone", "sharpening_hell_stone", "blazing_sharpening_core")));

        ServerPlayer player = new ServerPlayer(server.overworld());
        // The registered menu type's factory, given a container id and the player's inventory,
        // must build a SharpeningTableMenu.
        assertInstanceOf(SharpeningTableMenu.class, BuiltInRegistries.MENU.get(id("sharpening_table")).create(1, player.getInventory()));
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(id("star_upgrade")));
        assertNotNull(BuiltInRegistries.RECIPE_SERIALIZER.get(id("sharpening")));
        // Completing the input levelingup must yield exactly one suggestion, the command's own
        // name.
        assertEquals(List.of("levelingup"), server.getCommands().getDispatcher().getCompletionSuggestions("levelingup", player.createCommandSourceStack()).join().getList());
    }
}
