/*
 * Wires the mod's deferred registers for blocks, items, creative tabs, menu types and recipe
 * serializers to the mod event bus passed to the constructor. Each register then creates its
 * entries when that bus fires registration.
 */
package net.brimevan.levelingup;

import net.brimevan.levelingup.block.ModBlocks;
import net.brimevan.levelingup.item.ModCreativeTab;
import net.brimevan.levelingup.item.ModItems;
import net.brimevan.levelingup.recipe.ModRecipeSerializers;
import net.brimevan.levelingup.screen.ModMenuTypes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("leveling_up")
public class LevelingUp {
    public LevelingUp(IEventBus modEventBus) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
    }
}
