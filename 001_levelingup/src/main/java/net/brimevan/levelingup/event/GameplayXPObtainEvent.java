/*
 * Awards tool XP to a player's gear on three events: killing a mob, taking damage and breaking a
 * block. Each handler works out an amount and passes it, with the stack, the player's random
 * source and the player, to ToolProgression.addXP. Kills feed the main hand and each worn armor
 * piece, damage feeds only armor, and block breaks feed only a main-hand item of stored tool type
 * 1 or 2. Block amounts come from the mod's block tags through getBlockXP.
 */
package net.brimevan.levelingup.event;

import java.util.Map;

import net.brimevan.levelingup.procedure.ToolProgression;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "leveling_up")
public class GameplayXPObtainEvent {
    /**
     * Reads the base value, so modifiers on the mob do not change the XP; a missing attribute
     * counts as 0.
     */
    static double getBaseAttribute(LivingEntity entity, Holder<Attribute> attribute) {
        AttributeInstance instance = entity.getAttribute(attribute);
        return instance == null ? 0.0 : instance.getBaseValue();
    }

    /**
     * Worn slots checked by the kill and damage handlers; the main hand is handled on its own.
     */
    private static final EquipmentSlot[] ARMOR = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    @SubscribeEvent
    public static void onKillingMob(LivingDeathEvent event) {
        // Only a Mob credited to a player counts; the source entity is the one credited, so a
        // player's projectiles also count.
        if (!(event.getEntity() instanceof Mob mob) || !(event.getSource().getEntity() instanceof Player player)) return;

        // Example: base health 20, attack 3 and armor 2 give 9 + 2.1 + 2 = 13.1, about 12.45 after
        // the 0.95 scale; the main hand gets 12.45 and each armor piece about 6.22.
        float xpAmount = (float)((getBaseAttribute(mob, Attributes.MAX_HEALTH) * .45F) + (getBaseAttribute(mob, Attributes.ATTACK_DAMAGE) * .7F) + (getBaseAttribute(mob, Attributes.ARMOR)));

        xpAmount *= .95F;

        // For every piece of the tool
        // Weapons
        if(!player.getMainHandItem().isEmpty()) ToolProgression.addXP(player.getMainHandItem(), xpAmount, player.getRandom(), player);
        // Armor
        for (EquipmentSlot slot : ARMOR) {
            if(!player.getItemBySlot(slot).isEmpty()) {
                ToolProgression.addXP(player.getItemBySlot(slot), xpAmount / 2, player.getRandom(), player);
            }
        }
    }

    @SubscribeEvent
    public static void onDamageTaken(LivingDamageEvent.Pre event) {
        if (event.getEntity().level().isClientSide) return;
        if (event.getEntity() instanceof Player player) {
            // Each worn piece gets the full 60%, so a 10-damage hit gives 6 XP to every piece.
            float xpAmount = event.getOriginalDamage() * 0.6F;

            // Only Armor
            for (EquipmentSlot slot : ARMOR) {
                // Hits of 6666 or more give armor no XP.
                if (!player.getItemBySlot(slot).isEmpty() && event.getOriginalDamage() < 6666.0F)
                    ToolProgression.addXP(player.getItemBySlot(slot), xpAmount, player.getRandom(), player);
            }
        }
    }

    /**
     * Lowest priority lets other handlers run first, so the canceled check below sees their
     * cancellations.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        final Player player = event.getPlayer();

        if (player.level().isClientSide) return;
        if (player.isCreative()) return;
        if (event.isCanceled()) return;

        final ItemStack itemStack = player.getMainHandItem();
        if (itemStack.isEmpty()) return; // Item isn't a tool

        // Runs before getToolType, so the type is read from the stack after this step.
        GameplayInitializationEvent.initializeItem(itemStack, player.getRandom());

        final int toolType = GameplayInitializationEvent.getToolType(itemStack);
        if (toolType != 1 && toolType != 2) return; // Item isn't a tool

        final BlockState blockState = event.getState();
        // A speed of 1.0 or less means the tool breaks this block no faster than an empty hand.
        if (itemStack.getDestroySpeed(blockState) <= 1.0F) return; // Block is supposed to be mined by hand
        if (!itemStack.isCorrectToolForDrops(blockState)) return; // Item can't give the drops

        final float xpAmount = getBlockXP(blockState, event);
        if (xpAmount <= 0) return;

        ToolProgression.addXP(itemStack, xpAmount, player.getRandom(), player);
    }

    /**
     * Ore tags are checked first, then the stone tag scales with hardness, and any other block
     * gives 0.75. Map.of defines no iteration order, so a block in several ore tags gets whichever
     * match comes first.
     */
    private static float getBlockXP(BlockState blockState, BlockEvent.BreakEvent event) {
        for (final Map.Entry<Float, TagKey<Block>> entry : ORE_XP_TAGS.entrySet()) {
            if (blockState.is(entry.getValue())) return entry.getKey();
        }

        if (blockState.is(MINING_XP_STONES)) {
            final float blockHardness = blockState.getDestroySpeed(event.getLevel(), event.getPos());
            // Hardness 1.5 gives 1, hardness 3 gives 2, hardness 50 gives 34 clamped to 5, and
            // hardness 0 or below clamps up to 0.5.
            return Math.clamp((float) Math.ceil(blockHardness / 1.5f), 0.5f, 5f);
        }

        return 0.75f;
    }

    private static final TagKey<Block> ORE_10 = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/ore_10"));
    private static final TagKey<Block> ORE_7 = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/ore_7"));
    private static final TagKey<Block> ORE_4 = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/ore_4"));
    private static final TagKey<Block> ORE_3 = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/ore_3"));
    private static final TagKey<Block> ORE_2 = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/ore_2"));
    private static final TagKey<Block> MINING_XP_STONES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("leveling_up", "mining_xp/stones"));

    /**
     * XP amount per tag; Map.of rejects duplicate keys, so the amounts must stay distinct.
     */
    private static final Map<Float, TagKey<Block>> ORE_XP_TAGS = Map.of(
            10.0f, ORE_10,
            7.0f, ORE_7,
            4.5f, ORE_4,
            3.0f, ORE_3,
            2.5f, ORE_2
    );

}
