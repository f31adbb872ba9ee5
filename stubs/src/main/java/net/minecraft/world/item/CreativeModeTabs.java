// Stand-in for Minecraft's CreativeModeTabs: the vanilla Ingredients tab.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("ingredients"));

    private CreativeModeTabs() {
    }

    /**
     * Only the Ingredients tab is registered, holding paper alone, unlike the game's full set.
     */
    public static void bootstrap() {
        BuiltInRegistries.CREATIVE_MODE_TAB.register(INGREDIENTS.location(), CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.ingredients"))
                .displayItems((parameters, output) -> output.accept(Items.PAPER)).build());
    }
}
