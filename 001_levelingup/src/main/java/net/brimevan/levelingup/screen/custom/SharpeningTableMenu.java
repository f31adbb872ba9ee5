/*
 * Menu for the sharpening table: a two-slot container, with equipment at index 0 and a stone at
 * index 1, followed by the player's 27 storage slots and 9 hotbar slots. The query methods read
 * the two container slots and pass them to SharpeningLogic. Button 0 runs the sharpening there
 * with the player's random source. The ContainerLevelAccess decides both whether the menu stays
 * valid and whether the slot contents go back to the player on close.
 */
package net.brimevan.levelingup.screen.custom;

import java.util.Optional;

import net.brimevan.levelingup.block.ModBlocks;
import net.brimevan.levelingup.procedure.SharpeningLogic;
import net.brimevan.levelingup.procedure.SharpeningStoneData;
import net.brimevan.levelingup.screen.ModMenuTypes;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the sharpening table: an equipment slot and a stone slot above the player's inventory,
 * at the positions SharpeningTableScreen draws. Button 0 sharpens.
 */
public class SharpeningTableMenu extends AbstractContainerMenu {
    private final Container container = new SimpleContainer(2);
    private final ContainerLevelAccess access;

    /**
     * With ContainerLevelAccess.NULL, execute runs nothing, so closing the menu hands back no
     * items, and stillValid falls back to its default of true.
     */
    public SharpeningTableMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public SharpeningTableMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(ModMenuTypes.SHARPENING_TABLE.get(), containerId);
        this.access = access;
        // Menu slot indices 0 and 1 are the container, 2 to 28 the player's storage, and 29 to 37
        // the hotbar.
        addSlot(new Slot(container, 0, 44, 33));
        addSlot(new Slot(container, 1, 116, 33));
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 9 to 35 are main storage; e.g. row 1, column 2 maps to
                // inventory slot 20, drawn at x 44, y 144.
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 126 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Inventory indices 0 to 8 are the hotbar, drawn in one row at y 184 below the storage
            // rows.
            addSlot(new Slot(inventory, column, 8 + column * 18, 184));
        }
    }

    public ItemStack getEquipment() {
        return container.getItem(0);
    }

    public Optional<SharpeningStoneData> getStoneData() {
        return SharpeningStoneData.from(container.getItem(1));
    }

    public boolean canSharpen() {
        return SharpeningLogic.canSharpen(getEquipment(), container.getItem(1));
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Any id other than 0 is refused without calling SharpeningLogic; otherwise the result is
        // whatever trySharpen returns.
        return id == 0 && SharpeningLogic.trySharpen(getEquipment(), container.getItem(1), player.getRandom());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY means shift-clicking moves no stack in this menu.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The player must stay near a sharpening table block at the access position; with the NULL
        // access this check passes.
        return stillValid(access, player, ModBlocks.SHARPENING_TABLE.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The two slots' items go back to the player when the menu closes.
        access.execute((level, pos) -> clearContainer(player, container));
    }
}
