// Stand-in for Minecraft's CreativeModeTab: a titled tab whose contents its generator and the mod bus fill.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    /** Runs the tab's own generator; the host then adds what BuildCreativeModeTabContentsEvent gives. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        displayItemsGenerator.accept(parameters, displayItems::add);
    }

    /**
     * The game's parameters also carry the enabled features and a registry lookup; only the
     * permission flag exists here.
     */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        public Builder title(Component title) {
            displayName = title;
            return this;
        }

        /** No icon is drawn here, so it is not kept. */
        public Builder icon(Supplier<ItemStack> icon) {
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            displayItemsGenerator = generator;
            return this;
        }

        /**
         * Ignored here; the game uses this to order tabs, and withSearchBar to add a search box.
         */
        public Builder withTabsBefore(ResourceLocation... tabs) {
            return this;
        }

        public Builder withSearchBar() {
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
