/*
 * Calls the public static methods of the older procedure classes on stacks from TestData.tool and
 * checks what each writes or returns. It covers progression by a set XP amount, the item bonus and
 * its mining modifier, extra tooltip lines, data for a newly made weapon, and the tier stored on a
 * sharpening stone. The procedures share their data tags with the event code, and the checks read
 * the numbers back as doubles.
 */
package net.brimevan.levelingup.procedures;

import static net.brimevan.levelingup.TestData.data;
import static net.brimevan.levelingup.TestData.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.TestData;
import net.brimevan.levelingup.item.ModItems;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

/** The 002 procedures' public calls still work when called. */
class ProceduresTest {
    @Test
    void publicCallsStillWork() {
        ServerPlayer player = TestData.player();
        ItemStack sword = tool(Items.IRON_SWORD, 1, 0, 25, 0, "none");
        // 130 XP: 50 to level 2, 75 to level 3, 5 left
        CustomToolProgressionProcedure.execute(sword, 130);
        // Level 3 needs 100, so the 5 left stays as XP.
        assertEquals(List.of(3.0, 5.0, 100.0), List.of(data(sword).getDouble("tool_level"), data(sword).getDouble("tool_xp"), data(sword).getDouble("tool_max_xp")));
        // A level 3, quality 25 sword gets a bonus of 1.5.
        assertEquals(1.5, CustomItemBonusProcedure.execute(sword));

        // the mining bonus, applied to the holder, raises break speed to 1 x (1 + bonus / 100)
        ItemStack pickaxe = tool(Items.IRON_PICKAXE, 4, 0, 50, 0, "none");
        // The event starts with no modifiers, so the first entry after the procedure runs is the
        // mining bonus.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(pickaxe, ItemAttributeModifiers.EMPTY);
        ApplyBonusByToolTypesProcedure.addAttributeModifier(event);
        ItemAttributeModifiers.Entry mining = event.build().modifiers().getFirst();
        // The modifier is applied to the player's attribute to measure its effect; the expected
        // value is built from the procedure's own bonus.
        player.getAttribute(mining.attribute()).addTransientModifier(mining.modifier());
        assertEquals(1 + CustomItemBonusProcedure.execute(pickaxe) / 100, player.getAttributeValue(mining.attribute()), 1e-9);

        List<Component> lines = new ArrayList<>(List.of(Component.literal("Iron Sword")));
        // Shift is set only while the procedure runs and is reset to false afterwards, since the
        // flag is static.
        Screen.shiftDown = true;
        CustomItemTooltipsProcedure.execute(sword, lines);
        Screen.shiftDown = false;
        // The procedure appends quality, level and XP lines after the existing name line, with the
        // formatting codes kept in the text.
        assertEquals(List.of("Iron Sword", "§bQuality: §f25", "Level: §73", "Exp: §75/100"), lines.stream().map(Component::getString).toList());

        // A stack of two axes in slot 7 becomes one axe with level 1, type 1 and a quality from 1
        // to 25.
        ItemStack axes = new ItemStack(Items.IRON_AXE, 2);
        player.getInventory().setItem(7, axes);
        WhenWeaponCreatedProcedure.execute(player);
        ItemStack axe = player.getInventory().getItem(7);
        int quality = data(axe).getInt("tool_quality");
        assertEquals(List.of(1, 1.0, 1.0, true), List.of(axe.getCount(), data(axe).getDouble("tool_level"), data(axe).getDouble("tool_type"), quality > 0 && quality < 26));

        ItemStack stone = new ItemStack(ModItems.SHARPENING_HELL_STONE.get());
        // The hell stone returns 0 and stores a sharpness tier of 2 on the stone.
        assertEquals(0, SharpnessTierSetterProcedure.execute(stone));
        assertEquals(2.0, data(stone).getDouble("sharpness_tier"));
    }
}
