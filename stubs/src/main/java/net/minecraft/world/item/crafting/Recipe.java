// Stand-in for Minecraft's Recipe: matching, the result, and what stays in the grid.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(HolderLookup.Provider registries);

    RecipeSerializer<?> getSerializer();

    /** For each slot, the item's crafting remainder, or empty. */
    default List<ItemStack> getRemainingItems(T input) {
        List<ItemStack> remainders = new ArrayList<>();
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            remainders.add(stack.getItem().hasCraftingRemainingItem(stack) ? stack.getItem().getCraftingRemainingItem(stack) : ItemStack.EMPTY);
        }
        return remainders;
    }
}
