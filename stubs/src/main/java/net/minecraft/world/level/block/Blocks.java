// Stand-in for Minecraft's Blocks: the vanilla blocks the tests and tags name, with their hardness.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", 0);
    public static final Block STONE = register("stone", 1.5F);
    public static final Block DEEPSLATE = register("deepslate", 3);
    public static final Block OBSIDIAN = register("obsidian", 50);
    public static final Block COAL_ORE = register("coal_ore", 3);
    public static final Block IRON_ORE = register("iron_ore", 3);
    public static final Block DIAMOND_ORE = register("diamond_ore", 3);
    public static final Block DIRT = register("dirt", 0.5F);
    public static final Block OAK_LOG = register("oak_log", 2);

    private Blocks() {
    }

    /**
     * Only strength is set; the game also sets sounds, map colour and, for stone and ores,
     * required tools.
     */
    private static Block register(String name, float hardness) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of().strength(hardness)));
    }
}
