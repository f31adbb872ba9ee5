package net.brimevan.levelingup.init;

import net.brimevan.levelingup.item.BlastedSharpeningCoreItem;
import net.brimevan.levelingup.item.HardenedSharpeningCoreItem;
import net.brimevan.levelingup.item.ReinforcedSharpeningStoneItem;
import net.brimevan.levelingup.item.RoughSharpeningStoneItem;
import net.brimevan.levelingup.item.SharpeningHellStoneItem;
import net.brimevan.levelingup.item.SharpeningStoneItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LevelingUpModItems {
	/**
	 * Items are built only when this register fires on the mod bus, so calling get() on the
	 * holders below works only after item registration.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("leveling_up");
	/**
	 * Each registry name becomes the item id under "leveling_up", so renaming one changes the id
	 * that saved stacks refer to.
	 */
	public static final DeferredItem<Item> SHARPENING_STONE = REGISTRY.register("sharpening_stone", SharpeningStoneItem::new);
	public static final DeferredItem<Item> ROUGH_SHARPENING_STONE = REGISTRY.register("rough_sharpening_stone", RoughSharpeningStoneItem::new);
	public static final DeferredItem<Item> HARDENED_SHARPENING_CORE = REGISTRY.register("hardened_sharpening_core", HardenedSharpeningCoreItem::new);
	public static final DeferredItem<Item> REINFORCED_SHARPENING_STONE = REGISTRY.register("reinforced_sharpening_stone", ReinforcedSharpeningStoneItem::new);
	public static final DeferredItem<Item> SHARPENING_HELL_STONE = REGISTRY.register("sharpening_hell_stone", SharpeningHellStoneItem::new);
	public static final DeferredItem<Item> BLASTED_SHARPENING_CORE = REGISTRY.register("blasted_sharpening_core", BlastedSharpeningCoreItem::new);
}
