// Stand-in for Minecraft's BlockBehaviour: a block's hardness and what using it does.
package net.minecraft.world.level.block.state;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Sets only the destroy time; Minecraft's strength(float) also sets explosion resistance to the
 * same value.
 */
public abstract class BlockBehaviour {
    protected final float destroyTime;

    protected BlockBehaviour(Properties properties) {
        this.destroyTime = properties.destroyTime;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Nullable
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    public static class Properties {
        float destroyTime;

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float strength) {
            destroyTime = strength;
            return this;
        }
    }
}
