/*
 * Declares the mod's items in a deferred register: a block item for the sharpening table, three
 * crafting materials and four sharpening stones. Each item is created lazily by its supplier, and
 * none exist until register attaches ITEMS to the mod event bus.
 */
package net.brimevan.levelingup.item;

import net.brimevan.levelingup.block.ModBlocks;
import net.brimevan.levelingup.procedure.StoneAttribute;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("leveling_up");

    /**
     * The name and block come from the ModBlocks entry, so the block register must also be
     * attached for this item to resolve.
     */
    public static final DeferredItem<BlockItem> SHARPENING_TABLE =
            ITEMS.registerSimpleBlockItem(ModBlocks.SHARPENING_TABLE);

    /**
     * Materials are plain items with no behaviour, capped at 16 per stack.
     */
    public static final DeferredItem<Item> ROUGH_SHARPENING_STONE =
            ITEMS.register("rough_sharpening_stone",
                    () -> new Item(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<Item> BLAZING_SHARPENING_CORE =
            ITEMS.register("blazing_sharpening_core",
                    () -> new Item(new Item.Properties().stacksTo(16)));
    public static final DeferredItem<Item> HARDENED_SHARPENING_CORE =
            ITEMS.register("hardened_sharpening_core",
                    () -> new Item(new Item.Properties().stacksTo(16)));

    // Stone properties defined in StoneAttribute.
    public static final DeferredItem<Item> SHARPENING_STONE =
            ITEMS.register("sharpening_stone", () -> new StoneAttribute.Stone(4));
    /**
     * The integer is the stone's use count, set as its durability; sharpening and the crafting
     * remainder each add one damage per use.
     */
    public static final DeferredItem<Item> REINFORCED_SHARPENING_STONE =
            ITEMS.register("reinforced_sharpening_stone", () -> new StoneAttribute.Stone(3));
    public static final DeferredItem<Item> SHARPENING_HELL_STONE =
            ITEMS.register("sharpening_hell_stone", () -> new StoneAttribute.Stone(3));
    /**
     * This stone has the same three uses as the other upgraded stones; the glint override only
     * makes it render as enchanted.
     */
    public static final DeferredItem<Item> INFUSED_SHARPENING_STONE =
            ITEMS.register("infused_sharpening_stone",
                    () -> new StoneAttribute.Stone(3, new Item.Properties().component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
