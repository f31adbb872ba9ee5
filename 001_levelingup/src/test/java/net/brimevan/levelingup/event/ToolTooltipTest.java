/*
 * Reads the text of the tooltip lines of stacks built through TestData.tool, with Screen.shiftDown
 * toggled for the short and the shifted views. It covers a classed sword, a fresh classless sword,
 * a max-level helmet with a pending sharpening, and an item without data, which shows only its
 * name.
 */
package net.brimevan.levelingup.event;

import static net.brimevan.levelingup.TestData.tool;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The tooltip lines ClientToolTipRender adds for an item's data. */
class ToolTooltipTest {
    static List<String> lines(ItemStack stack) {
        // A null player is passed, so the lines depend only on the stack's data and the shift
        // flag.
        return stack.getTooltipLines(null).stream().map(Component::getString).toList();
    }

    @Test
    void tooltipShowsTheItemsData() {
        ItemStack sword = tool(Items.IRON_SWORD, 4, 10.5f, 30, 1, "duelist");
        Screen.shiftDown = false;
        List<Component> shown = sword.getTooltipLines(null);
        // At level 4 with one star the cap is 30 and the next level needs 119 XP; one of five
        // stars is filled.
        assertEquals(List.of("Iron Sword | Duelist", "★☆☆☆☆", "Level: 4/30", "XP: 10.5/119", "Quality: 30", "Press Shift for more info"),
                shown.stream().map(Component::getString).toList());
        // The first line of this sword is coloured green.
        assertEquals(ChatFormatting.GREEN, ((MutableComponent) shown.get(0)).getColor());
        Screen.shiftDown = true;
        assertEquals(List.of("Class bonus:", "+10% attack speed | +7.5% level bonus"), lines(sword).subList(5, 7));
        // The flag is static, so it is reset to false before the next checks.
        Screen.shiftDown = false;

        // Without stars the cap is 25 and level 1 needs 50; with no class, the last line says when
        // a class unlocks.
        assertEquals(List.of("Iron Sword", "☆☆☆☆☆", "Level: 1/25", "XP: 0.0/50", "Quality: 3", "Class unlocks at level 10"),
                lines(tool(Items.IRON_SWORD, 1, 0, 3, 0, "none")));

        ItemStack capped = tool(Items.IRON_HELMET, 30, 0, 90, 1, "bastion");
        CompoundTag data = GameplayInitializationEvent.getDataTags(capped);
        // A pending sharpening shows the quality as ???; the edited data is saved back so the
        // tooltip reads it.
        data.putBoolean("sharpening_pending", true);
        GameplayInitializationEvent.save(capped, data);
        // At the cap the XP line is left out, [MAX] is added, and the last line tells how to add a
        // star.
        assertEquals(List.of("Iron Helmet | Bastion", "★☆☆☆☆", "Level: 30/30[MAX]", "Quality: ???", "Press Shift for more info",
                "Combine with a Nether Star, Echo Shard or Enchanted Golden Apple to add a star"), lines(capped));
        assertEquals(List.of("Iron Sword"), lines(new ItemStack(Items.IRON_SWORD)));
    }
}
