/*
 * Registers one creative tab in the "leveling_up" namespace that holds three of the mod's items.
 * It also adds all six items to the vanilla Ingredients tab while that tab's contents are built.
 * The icon and display lambdas call get() on the item holders, so they run only when the tab is
 * built, not when the class loads.
 */
package net.brimevan.levelingup.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class LevelingUpModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "leveling_up");
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> LEVELING_UP = REGISTRY.register("leveling_up",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.leveling_up.leveling_up")).icon(() -> new ItemStack(LevelingUpModItems.SHARPENING_STONE.get())).displayItems((parameters, tabData) -> {
				// The rough stone and both cores are left out of this tab and appear only in
				// Ingredients.
				tabData.accept(LevelingUpModItems.SHARPENING_STONE.get());
				tabData.accept(LevelingUpModItems.REINFORCED_SHARPENING_STONE.get());
				tabData.accept(LevelingUpModItems.SHARPENING_HELL_STONE.get());
			}).withSearchBar().build());

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent event) {
		// The event fires for each tab that is built, and every tab other than Ingredients gets
		// nothing.
		if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
			event.accept(LevelingUpModItems.SHARPENING_STONE.get());
			event.accept(LevelingUpModItems.ROUGH_SHARPENING_STONE.get());
			event.accept(LevelingUpModItems.HARDENED_SHARPENING_CORE.get());
			event.accept(LevelingUpModItems.REINFORCED_SHARPENING_STONE.get());
			event.accept(LevelingUpModItems.SHARPENING_HELL_STONE.get());
			event.accept(LevelingUpModItems.BLASTED_SHARPENING_CORE.get());
		}
	}
}
