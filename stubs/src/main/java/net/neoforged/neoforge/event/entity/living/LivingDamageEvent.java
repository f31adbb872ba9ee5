// Stand-in for NeoForge's LivingDamageEvent: Pre fires before the damage is taken, which listeners may change.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
    protected LivingDamageEvent(LivingEntity entity) {
        super(entity);
    }

    /**
     * Keeps damage in its own fields; NeoForge's Pre works through a DamageContainer, which it
     * also exposes.
     */
    public static class Pre extends LivingDamageEvent {
        private final DamageSource source;
        private final float originalDamage;
        private float newDamage;

        public Pre(LivingEntity entity, DamageSource source, float damage) {
            super(entity);
            this.source = source;
            this.originalDamage = damage;
            this.newDamage = damage;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getOriginalDamage() {
            return originalDamage;
        }

        public float getNewDamage() {
            return newDamage;
        }

        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }
    }
}
