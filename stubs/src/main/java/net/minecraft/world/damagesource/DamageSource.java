// Stand-in for Minecraft's DamageSource: who caused a hit and what struck directly.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public record DamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity) {
    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }

    @Nullable
    public Entity getDirectEntity() {
        return directEntity;
    }
}
