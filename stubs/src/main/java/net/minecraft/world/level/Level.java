// Stand-in for Minecraft's Level: side, placed blocks, recipes and the sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RecipeManager recipeManager;
    /** Every sound played here, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public Level(boolean isClientSide, RecipeManager recipeManager) {
        this.isClientSide = isClientSide;
        this.recipeManager = recipeManager;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only stores the state and returns true; the game also notifies neighbours, updates clients
     * and may refuse the change.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only recorded; nothing is played or sent.
        playedSounds.add(sound);
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public HolderLookup.Provider registryAccess() {
        return new HolderLookup.Provider() {
        };
    }
}
