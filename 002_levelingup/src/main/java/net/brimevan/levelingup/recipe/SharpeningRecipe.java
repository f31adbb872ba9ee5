/*
 * A shapeless crafting recipe that takes exactly one paper, one sharpening stone from the
 * leveling_up namespace and one item whose custom data holds a tool_level of at least 1.0. It
 * outputs a single copy of that item marked as pending sharpening at the stone's tier. matches
 * checks what is in the grid, assemble scans it again to build the result, and both use
 * getSharpeningTier to tell stones apart. The serializer is registered under ID on the mod event
 * bus when RegisterEvent fires.
 */
package net.brimevan.levelingup.recipe;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "leveling_up", bus = EventBusSubscriber.Bus.MOD)
public class SharpeningRecipe extends CustomRecipe {

    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("leveling_up", "sharpening");

    public static final RecipeSerializer<SharpeningRecipe> SERIALIZER =
            new SimpleCraftingRecipeSerializer<>(SharpeningRecipe::new);

    public SharpeningRecipe(CraftingBookCategory category) {
        super(category);
    }

    @SubscribeEvent
    public static void registerRecipes(RegisterEvent event) {
        event.register(
                Registries.RECIPE_SERIALIZER,
                helper -> helper.register(ID, SERIALIZER)
        );
    }

    /**
     * Maps the item's registry key to a tier from 0 to 3 for the four known stone paths in
     * leveling_up; empty stacks and every other item give -1.
     */
    private static int getSharpeningTier(ItemStack stack) {
        if (stack.isEmpty()) return -1;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id == null) return -1;
        if (!id.getNamespace().equals("leveling_up")) return -1;
        return switch (id.getPath()) {
            case "sharpening_stone"          -> 0;
            case "reinforced_sharpening_stone" -> 1;
            case "sharpening_hell_stone"     -> 2;
            case "infused_sharpening_stone"  -> 3;
            default                          -> -1;
        };
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int toolCount  = 0;
        int stoneCount = 0;
        int paperCount = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.is(Items.PAPER)) {
                paperCount++;
                // A second paper, stone or tool stops the check at once.
                if (paperCount > 1) return false;
            } else if (getSharpeningTier(stack) >= 0) {
                stoneCount++;
                if (stoneCount > 1) return false;
            } else {
                // Any item that is neither paper nor stone must be a leveled tool; a missing
                // tool_level reads as 0.0, and the negated form also rejects NaN.
                CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                double toolLevel = tag.getDouble("tool_level");
                if (!(toolLevel >= 1.0)) return false;
                toolCount++;
                if (toolCount > 1) return false;
            }
        }
        // All three counts must be exactly one, so a tool and stone without paper fail.
        return toolCount == 1 && stoneCount == 1 && paperCount == 1;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack tool      = ItemStack.EMPTY;
        int       tier      = -1;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            int t = getSharpeningTier(stack);
            // Stones are classified first so a stone is never taken as the tool.
            if (t >= 0) {
                tier = t;
                continue;
            }
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            if (tag.getDouble("tool_level") >= 1.0) {
                tool = stack.copy();
                // The result holds one item even when the grid stack holds more.
                tool.setCount(1);
            }
        }
        // Returns nothing if the grid lacks a leveled tool or a stone.
        if (tool.isEmpty() || tier < 0) return ItemStack.EMPTY;
        final int finalTier = tier;
        // Only the copy is changed; a reinforced stone stores tier 1 with sharpening_pending true.
        CustomData.update(DataComponents.CUSTOM_DATA, tool, tag -> {
            tag.putBoolean("sharpening_pending", true);
            tag.putInt("tier", finalTier);
        });
        return tool;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Three ingredients need at least three slots, so a 2x2 grid works but 1x2 does not.
        return width * height >= 3;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return SERIALIZER;
    }
}
