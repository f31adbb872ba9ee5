// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.player.levelup"));

    private SoundEvents() {
    }
}
