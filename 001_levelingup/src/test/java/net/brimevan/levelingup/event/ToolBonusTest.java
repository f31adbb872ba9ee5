/*
 * Checks the attribute modifiers the mod puts on an item, by item type and class. It also checks
 * the set bonus a player gets from worn bastion and guardian pieces, and the berserker's extra
 * melee damage against wounded mobs.
 */
package net.brimevan.levelingup.event;

import static net.brimevan.levelingup.TestData.tool;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.brimevan.levelingup.TestData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Attribute bonuses of the item, the bastion and guardian set bonuses and the berserker hit. */
class ToolBonusTest {
    /** Modifiers on a level 4, quality 50 (45.5 on armour), starless item. */
    static Map<String, Double> mods(Item item, String toolClass) {
        // Vanilla modifiers are filtered out by namespace; rounding to four places makes the maps
        // compare exactly, and toMap throws if two modifiers share a path.
        return tool(item, 4, 0, 50, 0, toolClass).getAttributeModifiers().modifiers().stream()
                .filter(e -> e.modifier().id().getNamespace().equals("leveling_up"))
                .collect(Collectors.toMap(e -> e.modifier().id().getPath(), e -> Math.round(e.modifier().amount() * 1e4) / 1e4));
    }

    @Test
    void modifiersByTypeAndClass() {
        assertEquals(Map.of("damage_bonus", 0.0776), mods(Items.IRON_SWORD, "none"));
        // An axe gets both a damage and a mining bonus; duelist adds a flat 0.1 attack speed
        // modifier.
        assertEquals(Map.of("damage_bonus", 0.1297, "mining_bonus", 0.0371, "duelist_speed", 0.1), mods(Items.IRON_AXE, "duelist"));
        assertEquals(Map.of("mining_bonus", 0.0345), mods(Items.IRON_PICKAXE, "none"));
        // Armour gets armour and toughness modifiers whose names carry the slot.
        assertEquals(Map.of("armor_bonus_chest", 0.5021, "toughness_bonus_chest", 0.0628), mods(Items.DIAMOND_CHESTPLATE, "none"));
        // Tank and assassin change the sword's damage bonus from the classless 0.0776 and add
        // their own modifiers; assassin's weapon_health is negative.
        assertEquals(Map.of("damage_bonus", 0.0815, "weapon_health", 0.1, "tank_armor", 2.0), mods(Items.IRON_SWORD, "tank"));
        assertEquals(Map.of("damage_bonus", 0.0931, "weapon_health", -0.1), mods(Items.IRON_SWORD, "assassin"));
        // At level 1 no modifier is added, even with a class set.
        assertEquals(List.of(), tool(Items.IRON_SWORD, 1, 0, 50, 0, "duelist").getAttributeModifiers().modifiers());
    }

    @Test
    void bastionAndGuardianPiecesWornSetThePlayersBonus() {
        ServerPlayer player = TestData.player();
        // A base armour of 10 makes the bonus readable in the attribute value.
        player.getAttribute(Attributes.ARMOR).setBaseValue(10);
        player.setItemSlot(EquipmentSlot.HEAD, tool(Items.IRON_HELMET, 10, 0, 5, 0, "bastion"));
        player.setItemSlot(EquipmentSlot.CHEST, tool(Items.IRON_CHESTPLATE, 10, 0, 5, 0, "bastion"));
        player.setItemSlot(EquipmentSlot.LEGS, tool(Items.IRON_LEGGINGS, 10, 0, 5, 0, "guardian"));
        // With two bastion pieces and one guardian piece worn, armour reads 10.8 and max health
        // 21.
        assertEquals(List.of(10.8, 21.0), List.of(player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.MAX_HEALTH)));
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        player.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
        // After the chest and legs are removed only the bastion helmet remains, giving 10.4 and
        // the base 20, so the bonus follows what is currently worn.
        assertEquals(List.of(10.4, 20.0), List.of(player.getAttributeValue(Attributes.ARMOR), player.getAttributeValue(Attributes.MAX_HEALTH)));
    }

    @Test
    void berserkerHitsWoundedMobsHarderInMelee() {
        ServerPlayer player = TestData.player();
        player.setItemSlot(EquipmentSlot.MAINHAND, tool(Items.IRON_SWORD, 10, 0, 5, 0, "berserker"));
        // Health 20 of 20 is full, 15 is 75% and 10 is 50%, matching both thresholds; the fourth
        // zombie is at 50% but is hit by an arrow, so its 2 damage stays unscaled.
        float[] before = {20, 15, 10, 10}, lost = new float[4];
        for (int i = 0; i < 4; i++) {
            Zombie zombie = new Zombie(player.level());
            zombie.setHealth(before[i]);
            if (i < 3) player.attack(zombie);
            else zombie.hurt(new DamageSource(new Arrow(player.level(), player), player), 2);
            // Damage dealt is measured as health lost.
            lost[i] = before[i] - zombie.getHealth();
        }
        // the player's attack damage is 2: x1.15 at 75% health or less, x1.25 at 50% or less
        assertArrayEquals(new float[] {2, 2.3f, 2.5f, 2}, lost, 1e-4f);
    }
}
