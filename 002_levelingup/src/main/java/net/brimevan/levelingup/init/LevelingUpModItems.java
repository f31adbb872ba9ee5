package net.brimevan.levelingup.init;

import net.brimevan.levelingup.item.ModItems;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LevelingUpModItems {
	/**
	 * The register and holders are ModItems' own, which registers them on the mod bus, so calling
	 * get() on the holders below works only after item registration.
	 */
	public static final DeferredRegister.Items REGISTRY = ModItems.ITEMS;
	/**
	 * The blasted core is ModItems' blazing sharpening core.
	 */
	public static final DeferredItem<Item> SHARPENING_STONE = ModItems.SHARPENING_STONE;
	public static final DeferredItem<Item> ROUGH_SHARPENING_STONE = ModItems.ROUGH_SHARPENING_STONE;
	public static final DeferredItem<Item> HARDENED_SHARPENING_CORE = ModItems.HARDENED_SHARPENING_CORE;
	public static final DeferredItem<Item> REINFORCED_SHARPENING_STONE = ModItems.REINFORCED_SHARPENING_STONE;
	public static final DeferredItem<Item> SHARPENING_HELL_STONE = ModItems.SHARPENING_HELL_STONE;
	public static final DeferredItem<Item> BLASTED_SHARPENING_CORE = ModItems.BLAZING_SHARPENING_CORE;
}
