/*
 * Registers two creative-menu tabs under the "leveling_up" namespace through a deferred register.
 * One tab lists the four sharpening stones, and the other lists the sharpening table, the two
 * cores and the rough stone. The tab objects exist only after register has attached the deferred
 * register to the mod event bus, so the suppliers must not be read before that runs.
 */
package net.brimevan.levelingup.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "leveling_up");

    /**
     * The icon and the contents are lambdas, so the ModItems entries are looked up only when the
     * tab is built or drawn, after items are registered; items show in the order they are
     * accepted.
     */
    public static final Supplier<CreativeModeTab> SHARPENING_STONES_TAB =
            CREATIVE_MODE_TAB.register("sharpening_stones_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.SHARPENING_STONE.get()))
                    .title(Component.translatable("creativetab.leveling_up.sharpening_stones"))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.SHARPENING_STONE.get());
                        output.accept(ModItems.REINFORCED_SHARPENING_STONE.get());
                        output.accept(ModItems.SHARPENING_HELL_STONE.get());
                        output.accept(ModItems.INFUSED_SHARPENING_STONE.get());
                    }).build());

    public static final Supplier<CreativeModeTab> SHARPENING_MATERIALS_TAB =
            CREATIVE_MODE_TAB.register("sharpening_materials_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.ROUGH_SHARPENING_STONE.get()))
                    .withTabsBefore(ResourceLocation.fromNamespaceAndPath("leveling_up", "sharpening_stones_tab"))
                    .title(Component.translatable("creativetab.leveling_up.sharpening_materials"))
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.SHARPENING_TABLE.get());
                        output.accept(ModItems.HARDENED_SHARPENING_CORE.get());
                        output.accept(ModItems.BLAZING_SHARPENING_CORE.get());
                        output.accept(ModItems.ROUGH_SHARPENING_STONE.get());
                    }).build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
