/*
 * A block that opens the sharpening table menu when a player uses it. useWithoutItem gets its
 * provider from getMenuProvider, which builds a SharpeningTableMenu tied to this block's level and
 * position and titles it from a translation key; only the server opens the screen.
 */
package net.brimevan.levelingup.block.custom;

import net.brimevan.levelingup.screen.custom.SharpeningTableMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class SharpeningTable extends Block {

    public SharpeningTable(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // A new provider is built on each call, and the lambda captures level and pos so the
        // menu's ContainerLevelAccess points at this table.
        return new SimpleMenuProvider(
                ((containerId, playerInventory, player) -> new SharpeningTableMenu(containerId,
                        playerInventory, ContainerLevelAccess.create(level, pos))),
                Component.translatable("container.leveling_up.sharpening_table"));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        // Only the server opens menus; on the client this does nothing and waits for the server to
        // open the screen.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(getMenuProvider(state, level, pos));
        }
        // Returns SUCCESS on the client so the hand swings, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
