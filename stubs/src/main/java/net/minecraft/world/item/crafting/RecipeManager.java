// Stand-in for Minecraft's RecipeManager: the loaded crafting recipes, matched in load order.
package net.minecraft.world.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, CraftingRecipe> recipes = new LinkedHashMap<>();

    /** Reads the file through the serializer its type names; a type with no registered serializer is skipped. */
    public void load(ResourceLocation id, JsonObject json) {
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
        if (serializer != null && serializer.fromJson(json) instanceof CraftingRecipe recipe) recipes.put(id, recipe);
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        return recipes.values().stream()
                .filter(r -> r.canCraftInDimensions(input.width(), input.height()) && r.matches(input, level)).findFirst();
    }
}
