/*
 * Rewrites the tooltip of each item whose custom data has tool_level of at least 1, on the client
 * only. The name line is recolored by quality and gets the class as a suffix. Star, level, XP,
 * quality and class lines are then inserted from index 1 downward, with pos tracking the next
 * slot. Values come from the tag copy returned by GameplayInitializationEvent.getDataTags, and
 * caps come from ToolProgression.
 */
package net.brimevan.levelingup.event;

import java.util.List;
import java.util.Locale;

import net.brimevan.levelingup.procedure.ToolProgression;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

// Tooltip:
@EventBusSubscriber(modid = "leveling_up", value = Dist.CLIENT)
public class ClientToolTipRender {

    static String classTitle(String className) {
        // Capitalizes only the first letter, so "assassin" shows as "Assassin"; the empty check
        // keeps substring(0, 1) from throwing on an empty name.
        return className.isEmpty() ? className : className.substring(0, 1).toUpperCase(Locale.ROOT) + className.substring(1);
    }

    static ChatFormatting rarityColor(int quality) {
        // Bands are tested in rising order: below 0 dark red, 0..14 gray, 15..24 white, 25..34
        // green, 35..54 blue, 55..79 light purple, and 80 and up gold. A quality of 30 is not
        // below 25 but is below 35, so it is green.
        return quality < 0 ? ChatFormatting.DARK_RED : quality < 15 ? ChatFormatting.GRAY : quality < 25 ? ChatFormatting.WHITE : quality < 35 ? ChatFormatting.GREEN : quality < 55 ? ChatFormatting.BLUE : quality < 80 ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.GOLD;
    }

    @SubscribeEvent
    private static void toolTipRender(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        CompoundTag data = GameplayInitializationEvent.getDataTags(stack);
        int level = data.getInt("tool_level");
        // Missing custom data reads as level 0, so items that were never initialized keep their
        // vanilla tooltip.
        if(level < 1) return;

        int quality = data.getInt("tool_quality");
        float xp = data.getFloat("tool_xp");
        String className = data.getString("tool_class");

        // Color name with rarity color
        List<Component> lines = event.getToolTip();
        if (!lines.isEmpty()) {
            // Replaces the vanilla name line; a class of "none" or an empty class adds no suffix.
            lines.set(0, stack.getHoverName().copy().withStyle(rarityColor(quality)).append(className.isEmpty() || className.equals("none") ? Component.empty() : Component.literal(" | " + classTitle(className)).withStyle(ChatFormatting.GOLD)));
        }

        // setting location of the UI when stats are loaded in
        int pos = 1;

        // stars are read from the data tags
        int stars = Math.clamp(data.getInt("tool_stars"), 0, 5);

        // Star Rarity
        lines.add(pos++, Component.literal("★".repeat(stars) + "☆".repeat(5 - stars)).withStyle(ChatFormatting.GOLD));

        // Tool Level
        lines.add(pos++, Component.literal("Level: " + level + "/" + ToolProgression.getLevelCap(stars) + (level >= ToolProgression.getLevelCap(stars) ? "[MAX]" : "")).withStyle(ChatFormatting.AQUA));

        // Tool XP
        if(level < ToolProgression.getLevelCap(stars)) {
            // The required amount comes from getRequiredXP, not the stored tool_max_xp, and this
            // line is skipped at the level cap.
            String xpText = String.format(Locale.ROOT, "XP: %.1f/%d", xp, ToolProgression.getRequiredXP(level, stars));
            lines.add(pos++, Component.literal(xpText).withStyle(ChatFormatting.GRAY));
        }

        // Quality tier
        lines.add(pos++, Component.literal("Quality: " + (data.getBoolean("sharpening_pending")?"???":quality)).withStyle(rarityColor(quality)));

        // Class effect
        String description = switch (className) {
            // Class names not listed here, including "none", fall to the empty default and take
            // the unlock-hint branch below.
            case "assassin" -> "-10% max health | +20% level bonus";
            case "duelist" -> "+10% attack speed | +7.5% level bonus";
            case "veteran" -> "+12.5% level bonus";
            case "tank" -> "+10% max health, +2 armor | +5% level bonus";
            case "berserker" -> "+15/25% damage below 75/50% enemy HP";
            case "bastion" -> "+4% total armor | +10% level bonus";
            case "survivor" -> "+25% durability | +12.5% level bonus";
            case "guardian" -> "+5% max health | +7.5% level bonus";
            default -> "";
        };
        // Type 2 (pickaxe/shovel) never gets a class, so it shows neither the unlock hint nor the
        // class bonus. pos is not advanced for the hint, so a later insert lands above it.
        if (description.isEmpty()) {
            if (data.getInt("tool_type") != 2) lines.add(pos, Component.literal("Class unlocks at level 10").withStyle(ChatFormatting.DARK_GRAY));
        } else if (Screen.hasShiftDown()) {
            lines.add(pos++, Component.literal("Class bonus:").withStyle(ChatFormatting.DARK_GREEN));
            lines.add(pos++, Component.literal(description).withStyle(ChatFormatting.DARK_GREEN));
        } else {
            lines.add(pos++, Component.literal("Press Shift for more info").withStyle(ChatFormatting.GRAY));
        }
        // Shown only at exactly the level cap with fewer than 5 stars; inserting at pos puts it
        // above the unlock hint when that hint was added.
        if (level == ToolProgression.getLevelCap(stars) && stars < 5)
            lines.add(pos, Component.translatable("tooltip.leveling_up.star_upgrade").withStyle(ChatFormatting.YELLOW));
    }
}
