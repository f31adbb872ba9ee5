// Stand-in for Minecraft's LivingEntity: attributes, health, equipment and taking damage.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;

    protected LivingEntity(Level level) {
        super(level);
        // Only these six attributes exist, while a real entity gets every attribute its type's
        // supplier defines.
        for (Holder<Attribute> attribute : List.of(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, Attributes.ATTACK_DAMAGE,
                Attributes.ATTACK_SPEED, Attributes.BLOCK_BREAK_SPEED, Attributes.MAX_HEALTH))
            attributes.put(attribute, new AttributeInstance(attribute.value()));
        health = getMaxHealth();
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    protected abstract void putItemInSlot(EquipmentSlot slot, ItemStack stack);

    /** Equips the stack; a different stack than before posts LivingEquipmentChangeEvent. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack from = getItemBySlot(slot);
        putItemInSlot(slot, stack);
        // Posted at once when the reference changes, while Minecraft posts it from the entity's
        // tick after comparing stack contents.
        if (from != stack) NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, stack));
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    /** Server side: LivingDamageEvent.Pre may change the damage; reaching 0 health posts LivingDeathEvent. */
    public boolean hurt(DamageSource source, float amount) {
        // No armour, invulnerability time or LivingIncomingDamageEvent here, so the event's damage
        // comes straight off health, unlike Minecraft.
        if (level().isClientSide || isDeadOrDying()) return false;
        LivingDamageEvent.Pre event = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
        setHealth(health - event.getNewDamage());
        if (isDeadOrDying() && NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled())
            health = 1;
        return true;
    }
}
