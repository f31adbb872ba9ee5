// Stand-in for NeoForge's Capabilities: the entity item handler.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Only ENTITY here; NeoForge also has BLOCK and ITEM handlers.
 */
public final class Capabilities {
    private Capabilities() {
    }

    public static final class ItemHandler {
        public static final EntityCapability<IItemHandler, Void> ENTITY =
                new EntityCapability<>(ResourceLocation.fromNamespaceAndPath("neoforge", "item_handler"));

        private ItemHandler() {
        }
    }
}
