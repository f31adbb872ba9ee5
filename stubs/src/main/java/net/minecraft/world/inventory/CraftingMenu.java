// Stand-in for Minecraft's crafting table menu: a 3 x 3 grid, its result and taking it.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class CraftingMenu extends AbstractContainerMenu {
    public final SimpleContainer craftSlots = new SimpleContainer(9);
    private final Player player;

    public CraftingMenu(int containerId, Player player) {
        super(null, containerId);
        this.player = player;
    }

    private CraftingInput input() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) items.add(craftSlots.getItem(i));
        return CraftingInput.of(3, 3, items);
    }

    private Optional<CraftingRecipe> recipe() {
        return player.level().getRecipeManager().getRecipeFor(input(), player.level());
    }

    /** What the result slot shows: the first matching recipe's assembled stack. */
    public ItemStack getResult() {
        return recipe().map(r -> r.assemble(input(), player.level().registryAccess())).orElse(ItemStack.EMPTY);
    }

    /** Takes the result: posts ItemCraftedEvent, then each slot shrinks by one or becomes its remainder. */
    public ItemStack takeResult() {
        Optional<CraftingRecipe> recipe = recipe();
        if (recipe.isEmpty()) return ItemStack.EMPTY;
        CraftingInput input = input();
        ItemStack result = recipe.get().assemble(input, player.level().registryAccess());
        NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, craftSlots));
        List<ItemStack> remainders = recipe.get().getRemainingItems(input);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = craftSlots.getItem(i);
            if (!stack.isEmpty()) stack.shrink(1);
            if (!remainders.get(i).isEmpty()) {
                // A remainder that matches the shrunk stack is not merged into it, and one that
                // does not fit is not dropped, as Minecraft would do.
                if (craftSlots.getItem(i).isEmpty()) craftSlots.setItem(i, remainders.get(i));
                else player.getInventory().placeItemBackInInventory(remainders.get(i));
            }
        }
        return result;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Always true, while Minecraft's crafting menu closes once the table is gone or the player
        // walks away.
        return true;
    }
}
