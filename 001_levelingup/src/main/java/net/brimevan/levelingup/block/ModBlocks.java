/*
 * Holds the deferred block register for the leveling_up namespace and its one entry, the
 * sharpening table; register attaches the register to an event bus so the entry is created during
 * registration.
 */
package net.brimevan.levelingup.block;

import net.brimevan.levelingup.block.custom.SharpeningTable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("leveling_up");

    /**
     * The supplier runs only at registration, so SHARPENING_TABLE.get() works only after that;
     * strength 2.5 sets both hardness and blast resistance.
     */
    public static final DeferredBlock<Block> SHARPENING_TABLE =
            BLOCKS.register("sharpening_table",
                    () -> new SharpeningTable(BlockBehaviour.Properties.of().strength(2.5f)));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
