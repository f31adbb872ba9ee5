// Stand-in for Minecraft's ShapelessRecipe: one item per ingredient, in any slots.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe extends CustomRecipe {
    /**
     * Each ingredient is one exact item here, whereas the game's ingredients can match several
     * items or a tag.
     */
    private final List<Item> ingredients;
    private final ItemStack result;

    public ShapelessRecipe(CraftingBookCategory category, List<Item> ingredients, ItemStack result) {
        super(category);
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<Item> left = new ArrayList<>(ingredients);
        for (ItemStack stack : input.items())
            if (!stack.isEmpty() && !left.remove(stack.getItem())) return false;
        return left.isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width * height >= ingredients.size();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.withDefaultNamespace("crafting_shapeless"));
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe fromJson(JsonObject json) {
            List<Item> ingredients = new ArrayList<>();
            for (JsonElement ingredient : json.getAsJsonArray("ingredients"))
                ingredients.add(item(ingredient.getAsJsonObject().get("item").getAsString()));
            JsonObject result = json.getAsJsonObject("result");
            int count = result.has("count") ? result.get("count").getAsInt() : 1;
            // The file's category and group are ignored and every recipe is MISC, unlike the game,
            // which reads them.
            return new ShapelessRecipe(CraftingBookCategory.MISC, ingredients, new ItemStack(item(result.get("id").getAsString()), count));
        }

        private static Item item(String id) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
            if (item == null) throw new IllegalArgumentException("Unknown item " + id);
            return item;
        }
    }
}
