// Stand-in for Minecraft's Player: inventory, open menu, experience, messages and ticking.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    /** What reached the player's chat and action bar. */
    public final List<Component> chatMessages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public abstract boolean isCreative();

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return inventory.getItem(inventorySlot(slot));
    }

    @Override
    protected void putItemInSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(inventorySlot(slot), stack);
    }

    private int inventorySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> Inventory.SLOT_OFFHAND;
            default -> 36 + slot.ordinal() - EquipmentSlot.FEET.ordinal();
        };
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    /** A melee hit with the player's attack damage. */
    public void attack(LivingEntity target) {
        // No attack cooldown, critical hit, enchantment bonus or AttackEntityEvent, unlike
        // Minecraft, so the full attribute value is dealt.
        target.hurt(new DamageSource(this, this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /**
     * Kept in the lists above instead of being sent to a client.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /**
     * No PlayerXpEvent.XpChange is posted, while NeoForge fires it first and lets it cancel or
     * change the points.
     */
    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        totalExperience = Math.clamp((long) totalExperience + points, 0, Integer.MAX_VALUE);
        while (experienceProgress < 0) {
            float left = experienceProgress * getXpNeededForNextLevel();
            if (experienceLevel > 0) {
                giveExperienceLevels(-1);
                experienceProgress = 1 + left / getXpNeededForNextLevel();
            } else {
                giveExperienceLevels(-1);
                experienceProgress = 0;
            }
        }
        while (experienceProgress >= 1) {
            experienceProgress = (experienceProgress - 1) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
        // Resets progress and total when the level lands on exactly 0 too, while Minecraft resets
        // them only when the sum goes below 0.
        if (experienceLevel == 0) {
            experienceProgress = 0;
            totalExperience = 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    @Nullable
    public <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
        return capability == Capabilities.ItemHandler.ENTITY ? (T) new IItemHandlerModifiable() {
            public int getSlots() {
                return inventory.getContainerSize();
            }

            public ItemStack getStackInSlot(int slot) {
                return inventory.getItem(slot);
            }

            public void setStackInSlot(int slot, ItemStack stack) {
                inventory.setItem(slot, stack);
            }
        } : null;
    }
}
