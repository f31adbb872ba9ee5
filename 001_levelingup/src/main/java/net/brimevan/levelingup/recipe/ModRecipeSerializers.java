/*
 * Registers the serializer for the star upgrade crafting recipe under the leveling_up namespace
 * through a deferred register. Calling register attaches that register to the mod event bus, and
 * the entry is only created once that has happened.
 */
package net.brimevan.levelingup.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "leveling_up");

    /**
     * The serializer reads no recipe fields of its own and builds a StarUpgradeRecipe from the
     * crafting book category alone.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<StarUpgradeRecipe>> STAR_UPGRADE =
            SERIALIZERS.register("star_upgrade", () -> new SimpleCraftingRecipeSerializer<>(StarUpgradeRecipe::new));

    private ModRecipeSerializers() {
    }

    public static void register(IEventBus modEventBus) {
        SERIALIZERS.register(modEventBus);
    }
}
