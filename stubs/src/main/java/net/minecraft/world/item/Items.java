// Stand-in for Minecraft's Items: the vanilla items the mod, its tests and its example name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * A plain item here, with no attack modifiers or sword behaviour, unlike the game's sword.
     */
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250)));
    public static final Item IRON_AXE = register("iron_axe", new DiggerItem(Tiers.IRON, BlockTags.MINEABLE_WITH_AXE, new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new DiggerItem(Tiers.IRON, BlockTags.MINEABLE_WITH_PICKAXE, new Item.Properties()));
    public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new DiggerItem(Tiers.WOOD, BlockTags.MINEABLE_WITH_PICKAXE, new Item.Properties()));
    public static final Item IRON_SHOVEL = register("iron_shovel", new DiggerItem(Tiers.IRON, BlockTags.MINEABLE_WITH_SHOVEL, new Item.Properties()));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, 2, 0, 165));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, 6, 0, 240));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, 5, 0, 225));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, 2, 0, 195));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ArmorItem(EquipmentSlot.CHEST, 8, 2, 528));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item PAPER = register("paper", new Item(new Item.Properties()));
    public static final Item NETHER_STAR = register("nether_star", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
    /**
     * A plain item here, without the food component and rarity the game gives it.
     */
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties()));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
