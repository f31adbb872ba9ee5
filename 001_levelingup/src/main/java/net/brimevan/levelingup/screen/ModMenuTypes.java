/*
 * Registers the sharpening table menu type under the leveling_up namespace through a deferred
 * register, which register attaches to the mod event bus. The client screen reads SHARPENING_TABLE
 * to bind its screen to this type.
 */
package net.brimevan.levelingup.screen;

import net.brimevan.levelingup.screen.custom.SharpeningTableMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "leveling_up");

    /**
     * The menu is created through SharpeningTableMenu's constructor reference under the default
     * feature flags.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SharpeningTableMenu>> SHARPENING_TABLE =
            MENUS.register("sharpening_table", () -> new MenuType<>(SharpeningTableMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private ModMenuTypes() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
