/*
 * Implements a crafting recipe that upgrades one stack with a tool type of zero or more using one
 * star catalyst. matches rejects any other item, a second tool or a second catalyst, then leaves
 * the final decision to StarUpgradeLogic.canUpgrade. assemble returns StarUpgradeLogic.upgrade
 * applied to that tool stack.
 */
package net.brimevan.levelingup.recipe;

import net.brimevan.levelingup.event.GameplayInitializationEvent;
import net.brimevan.levelingup.procedure.StarCatalystData;
import net.brimevan.levelingup.procedure.StarUpgradeLogic;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public final class StarUpgradeRecipe extends CustomRecipe {
    public StarUpgradeRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        ItemStack equipment = ItemStack.EMPTY;
        ItemStack catalyst = ItemStack.EMPTY;
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            // The tool test runs before the catalyst test, so a stack that passes both is counted
            // as equipment.
            if (GameplayInitializationEvent.getToolType(stack) >= 0) {
                if (!equipment.isEmpty()) return false;
                equipment = stack;
            } else if (StarCatalystData.isCatalyst(stack)) {
                if (!catalyst.isEmpty()) return false;
                catalyst = stack;
            } else {
                return false;
            }
        }
        return !equipment.isEmpty() && !catalyst.isEmpty() && StarUpgradeLogic.canUpgrade(equipment, catalyst);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Takes the first tool stack found; matches has already made sure there is exactly one.
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty() && GameplayInitializationEvent.getToolType(stack) >= 0) {
                return StarUpgradeLogic.upgrade(stack);
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // The result depends on the input stack, so no fixed preview item exists.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Two slots is enough for one tool plus one catalyst, so for example a 2x1 grid (2 slots)
        // is accepted and 1x1 is not.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeSerializers.STAR_UPGRADE.get();
    }
}
