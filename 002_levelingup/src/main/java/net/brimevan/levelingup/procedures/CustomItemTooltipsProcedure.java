/*
 * For a stack with a positive tool_level, inserts the quality, the level and a Shift hint at
 * tooltip indices 1 to 3. The quality shows as "???" while "sharpening_pending" is set. Holding
 * Shift replaces the hint with xp over max xp. DecimalFormat("#") prints each value as a whole
 * number.
 */
package net.brimevan.levelingup.procedures;

import java.text.DecimalFormat;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Not subscribed to any bus: ClientToolTipRender builds the tooltip. execute stays callable.
 */
public class CustomItemTooltipsProcedure {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		execute(event, event.getItemStack(), event.getToolTip());
	}

	/**
	 * Passes a null event, which the private method never reads.
	 */
	public static void execute(ItemStack itemstack, List<Component> tooltip) {
		execute(null, itemstack, tooltip);
	}

	private static void execute(@Nullable Event event, ItemStack itemstack, List<Component> tooltip) {
		if (tooltip == null)
			return;
		if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") > 0) {
			if (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getBoolean("sharpening_pending")) {
				// Inserting at index 1 needs at least one existing line, normally the item name,
				// or add throws.
				tooltip.add(1, Component.literal("§bQuality: §f???"));
			} else {
				tooltip.add(1, Component.literal("§bQuality: " + ("§f" + new DecimalFormat("#").format(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_quality")))));
			}
			tooltip.add(2, Component.literal("Level: " + ("§7" + new DecimalFormat("#").format(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level")))));
			tooltip.add(3, Component.literal("§8Press Shift for info"));
			// Screen.hasShiftDown reads the client keyboard, so this path runs only on the client.
			if (Screen.hasShiftDown()) {
				tooltip.remove(3);
				// The hint at index 3 is replaced in place, giving a line such as "Exp: 12/75".
				tooltip.add(3, Component.literal("Exp: " + ("§7" + new DecimalFormat("#").format(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_xp")) + "/" + new DecimalFormat("#").format(itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_max_xp")))));
			}
		}
	}
}
