// Stand-in for Minecraft's Tiers: the tool materials the stand-in items use.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Only wood and iron exist here, of the game's six tiers.
 */
public enum Tiers implements Tier {
    WOOD(59, 2.0F, BlockTags.INCORRECT_FOR_WOODEN_TOOL),
    IRON(250, 6.0F, BlockTags.INCORRECT_FOR_IRON_TOOL);

    private final int uses;
    private final float speed;
    private final TagKey<Block> incorrect;

    Tiers(int uses, float speed, TagKey<Block> incorrect) {
        this.uses = uses;
        this.speed = speed;
        this.incorrect = incorrect;
    }

    public int getUses() {
        return uses;
    }

    public float getSpeed() {
        return speed;
    }

    public TagKey<Block> getIncorrectBlocksForDrops() {
        return incorrect;
    }
}
