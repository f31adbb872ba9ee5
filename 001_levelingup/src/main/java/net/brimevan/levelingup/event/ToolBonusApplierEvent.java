/*
 * Turns an item's stored tool data into one bonus number and applies it as attribute modifiers
 * when the game asks for the item's modifiers. getBonus computes the number, applyModifiers picks
 * the attributes by tool type and class, and addAttribute writes each under a fixed id so repeated
 * queries replace rather than stack. A damage handler adds berserker damage against wounded mobs,
 * and applySyncBonus keeps a player's transient multiplier at a given amount.
 */
package net.brimevan.levelingup.event;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "leveling_up")
public class ToolBonusApplierEvent {
    /**
     * Missing keys read as 0 or an empty string, so untagged items and levels below 2 get no
     * bonus. Example: level 4, quality 50, 2 stars and no smoothing: the log term is 1, so 4 × 1 ×
     * 1.2 / 1.16 ≈ 4.14, and the assassin class raises it 20% to about 4.97.
     */
    public static double getBonus(CompoundTag compoundTag) {
        double baseLevel = compoundTag.getInt("tool_level");
        if(baseLevel < 2) return 0;

        float baseStars = compoundTag.getInt("tool_stars");
        float baseQuality = compoundTag.getInt("tool_quality");
        int toolType = compoundTag.getInt("tool_type");

        final double baseMax = 4.0;
        // Log of the level in base 4, used to damp the result: level 16 gives 2 and a divisor of
        // 1.32.
        double levelPercentage = Math.log10(baseLevel) / Math.log10(baseMax);

        //Smooth the rarity for the armor
        if(toolType >= 3 && toolType <= 6) {
            // Each quality passes at most one step, since no output reaches a higher band: 40
            // becomes 34.75, 60 becomes 51, 80 becomes 69.
            if     (baseQuality  > 25.0f  && baseQuality <= 40.0f) baseQuality = 25.0f + 0.65f * (baseQuality - 25.0f);
            if     (baseQuality  > 40.0f  && baseQuality <= 60.0f) baseQuality = 40.0f + 0.55f * (baseQuality - 40.0f);
            if     (baseQuality  > 60.0f)									baseQuality = 60.0f + 0.45f * (baseQuality - 60.0f);
        }

        //Result.
        double bonus = (baseLevel * (baseQuality / 50.0f) * (1 + (baseStars / 10.0f))) / (1 + (.16 * levelPercentage));

        //Per-class bonus
        double classBonus = switch (compoundTag.getString("tool_class")) {
            case "assassin" -> 0.2;
            case "survivor", "veteran" -> 0.125;
            case "tank" -> 0.05;
            case "berserker" -> 0.065;
            case "duelist", "guardian" -> 0.075;
            case "bastion" -> 0.1;
            default -> 0;
        };

        bonus *= (1.0 + classBonus);

        return bonus;
    }

    /**
     * Zero, NaN and infinite amounts are dropped; replaceModifier overwrites the modifier with the
     * same id, keeping one copy per bonus.
     */
    static void addAttribute(ItemAttributeModifierEvent event, Holder<Attribute> attribute, String bonusId, double bonus, AttributeModifier.Operation operation, EquipmentSlotGroup slot) {
        if (bonus == 0) return;
        if (!Double.isFinite(bonus)) return;
        event.replaceModifier(
                attribute,
                new AttributeModifier(ResourceLocation.fromNamespaceAndPath("leveling_up", bonusId), bonus, operation),
                slot
        );
    }

    @SubscribeEvent
    public static void applyModifiers(ItemAttributeModifierEvent event) {
        ItemStack item = event.getItemStack();
        if(item.isEmpty()) return;

        CompoundTag compoundTag = GameplayInitializationEvent.getDataTags(item);
        if(compoundTag.getInt("tool_level") < 2) return;

        double bonus = getBonus(compoundTag);
        int toolType = compoundTag.getInt("tool_type");
        String toolClass = compoundTag.getString("tool_class");

        // With the 4.97 bonus from the getBonus example, type 1 gets 4.97 × 0.035 ≈ +17% total
        // attack damage.
        if (toolType == 1 || toolType == 0) {
            addAttribute(event, Attributes.ATTACK_DAMAGE,"damage_bonus", bonus * (toolType == 0 ? .0225 : .035), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, EquipmentSlotGroup.MAINHAND);

            if (toolClass.equals("duelist")) {
                addAttribute(event, Attributes.ATTACK_SPEED, "duelist_speed", toolType == 0 ? 0.125 : 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, EquipmentSlotGroup.MAINHAND);
            }
            if (toolClass.equals("assassin") || toolClass.equals("tank")) {
                addAttribute(event, Attributes.MAX_HEALTH, "weapon_health", toolClass.equals("assassin") ? -.1 : .1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, EquipmentSlotGroup.MAINHAND);
            }
            if (toolClass.equals("tank")) {
                addAttribute(event, Attributes.ARMOR, "tank_armor", 2, AttributeModifier.Operation.ADD_VALUE, EquipmentSlotGroup.MAINHAND);
            }
        }

        // Type 1 gets both this and the damage bonus above.
        if (toolType == 1 || toolType == 2) {
            addAttribute(event, Attributes.BLOCK_BREAK_SPEED, "mining_bonus", bonus * .01, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, EquipmentSlotGroup.MAINHAND);
        }

        if (toolType >= 3 && toolType <= 6) {
            // Types 3 to 6 index the armor slot array in GameplayInitializationEvent.
            EquipmentSlot armorSlot = GameplayInitializationEvent.ARMOR[toolType - 3];
            EquipmentSlotGroup slotGroup = EquipmentSlotGroup.bySlot(armorSlot);

            for (Holder<Attribute> attribute : List.of(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS)) {
                double baseValue = 0.0;
                // Sums flat modifiers already on the item for this attribute and slot, so the
                // bonus scales with the piece's own stats: 8 armor with bonus 5 gives 8 × 5 × 0.02
                // = 0.8 extra. Armor's bonus is added after its sum and toughness skips armor
                // entries, so neither bonus feeds a sum.
                for (ItemAttributeModifiers.Entry entry : event.getModifiers()) {
                    if (!entry.attribute().equals(attribute)) continue;
                    if (!entry.slot().test(armorSlot)) continue;
                    if (entry.modifier().operation() != AttributeModifier.Operation.ADD_VALUE) continue;

                    baseValue += entry.modifier().amount();
                }

                double mult = attribute.equals(Attributes.ARMOR) ? 0.02D : 0.01D;
                // The slot name keeps each piece's modifier id separate.
                String id = (attribute.equals(Attributes.ARMOR) ? "armor_bonus_" : "toughness_bonus_") + armorSlot.getName();

                addAttribute(event, attribute, id, baseValue * bonus * mult, AttributeModifier.Operation.ADD_VALUE, slotGroup);
            }
        }
    }


    /**
     * A matching amount is left in place; a changed amount replaces it, and 0 just removes it.
     */
    static void applySyncBonus(Player player, Holder<Attribute> attribute, String bonusId, double amount) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) return;

        ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("leveling_up", bonusId);
        AttributeModifier old = instance.getModifier(modifierId);
        if (old != null && old.amount() == amount) return;
        if (old != null) instance.removeModifier(modifierId);

        if (amount != 0D)
            instance.addTransientModifier(new AttributeModifier(modifierId, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }

    @SubscribeEvent
    public static void onDamageDealt(LivingDamageEvent.Pre event) {
        if (event.getEntity().level().isClientSide) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(event.getSource().getEntity() instanceof Player player)) return;
        // Only direct hits count, not the player's projectiles.
        if (event.getSource().getDirectEntity() != player) return;

        ItemStack weapon = player.getMainHandItem();
        if (weapon.isEmpty()) return;

        CompoundTag tags = GameplayInitializationEvent.getDataTags(weapon);
        if (!tags.getString("tool_class").equals("berserker")) return;

        float maxHealth = mob.getMaxHealth();
        if (maxHealth <= 0) return;
        // Health before this hit; the guard above avoids dividing by zero.
        float percent = mob.getHealth() / maxHealth;

        // A 20-health mob at 8 health (0.4) takes 25% more, at 14 (0.7) 15% more, at 16 (0.8)
        // unchanged.
        float mult = percent <= 0.5f ? 1.25f : percent <= 0.75f ? 1.15f : 1f;
        if (mult > 1f) event.setNewDamage(event.getNewDamage() * mult);
    }
}
