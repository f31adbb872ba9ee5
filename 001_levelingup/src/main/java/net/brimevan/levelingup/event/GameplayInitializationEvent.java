/*
 * Gives supported equipment its leveling data and keeps armor class attribute bonuses current.
 * Hooks for player ticks, pickup, crafting, equipment changes and login pass stacks to
 * initializeItem, which writes default fields once. getDataTags and save are the read-modify-write
 * pair the other code uses: getDataTags returns a copy, so edits count only after save.
 * syncArmorClassBonus counts bastion and guardian armor pieces and passes the totals to
 * ToolBonusApplierEvent.applySyncBonus.
 */
package net.brimevan.levelingup.event;

import net.brimevan.levelingup.item.ModItems;
import net.brimevan.levelingup.procedures.ApplySharpeningBonusProcedure;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

// initializes leveling data on equipment and keeps armor class bonuses in sync

@EventBusSubscriber(modid = "leveling_up")
public class GameplayInitializationEvent {
    /**
     * Vanilla item tags used by getToolType; the four armor tags map to types 3 to 6 in head,
     * chest, legs, feet order.
     */
    private static final TagKey<Item> SWORDS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "swords"));
    private static final TagKey<Item> AXES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "axes"));
    private static final TagKey<Item> PICKAXES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "pickaxes"));
    private static final TagKey<Item> SHOVELS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "shovels"));
    private static final TagKey<Item> HELMETS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "head_armor"));
    private static final TagKey<Item> CHESTPLATES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "chest_armor"));
    private static final TagKey<Item> LEGGINGS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "leg_armor"));
    private static final TagKey<Item> BOOTS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("minecraft", "foot_armor"));
    public static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Calls on stacks that already have a level change nothing, because initializeItem returns
     * early for them.
     */
    static void inspectIfUnresolved(Player player, ItemStack stack) {
        if (stack.isEmpty()) return;
        initializeItem(stack, player.getRandom());
    }

    static void auditInventory(Player player) {
        // Walks every inventory slot, then the stack held on the cursor, which is not in any
        // inventory slot.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++)
            inspectIfUnresolved(player, player.getInventory().getItem(i));
        inspectIfUnresolved(player, player.containerMenu.getCarried());
    }

    static void syncArmorClassBonus(Player player) {
        int bastionCount = 0;
        int guardianCount = 0;

        // loop through the player's armor and read each piece's class from NBT
        for (EquipmentSlot slot : ARMOR) {
            String armorClass = getDataTags(player.getItemBySlot(slot)).getString("tool_class");
            if (armorClass.equals("bastion")) bastionCount++;
            if (armorClass.equals("guardian")) guardianCount++;
        }

        // Each bastion piece adds 0.04 to the armor value passed and each guardian piece adds 0.05
        // to max health, so two bastion pieces pass 0.08. The call is made even at a count of
        // zero, passing 0.0 once the pieces are gone.
        ToolBonusApplierEvent.applySyncBonus(player, Attributes.ARMOR, "bastion_total_bonus", bastionCount * 0.04);
        ToolBonusApplierEvent.applySyncBonus(player, Attributes.MAX_HEALTH, "guardian_total_bonus", guardianCount * 0.05);
    }

    // event that refreshes the item data
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide)
            return;

        if (player.tickCount % 15 == 0) {
            inspectIfUnresolved(player, player.getMainHandItem());
            inspectIfUnresolved(player, player.getOffhandItem());
            for (EquipmentSlot slot : ARMOR)
                inspectIfUnresolved(player, player.getItemBySlot(slot));
        }

        // syncs armor class attributes and audits the inventory every 150 ticks,
        // offset by the player id
        if (Math.floorMod(player.tickCount + player.getId(), 150) == 0) {
            // For a player with id 7 this runs at tickCount 143, 293 and so on, which spreads
            // different players across different ticks; floorMod keeps the remainder non-negative.
            syncArmorClassBonus(player);
            auditInventory(player);
        }
    }

    // initialize items as they are picked up
    @SubscribeEvent
    public static void onPickUp(ItemEntityPickupEvent.Pre event) {
        // Runs before the item entity's stack enters the inventory, so the picked-up stack already
        // carries its data; this hook has no client-side check.
        inspectIfUnresolved(event.getPlayer(), event.getItemEntity().getItem());
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!event.getEntity().level().isClientSide) {
            inspectIfUnresolved(event.getEntity(), event.getCrafting());
            CompoundTag data = getDataTags(event.getCrafting());
            // A pending sharpening applies its bonus at the stored tier, then both marker keys are
            // removed on the stack itself, which also ends the tooltip's "???" quality display.
            if (data.getBoolean("sharpening_pending")) {
                ApplySharpeningBonusProcedure.execute(event.getCrafting(), data.getInt("tier"));
                CustomData.update(DataComponents.CUSTOM_DATA, event.getCrafting(), tag -> { tag.remove("sharpening_pending"); tag.remove("tier"); });
            }
            chargeInfusedSharpeningStoneCraft(event);
        }
    }

    private static void chargeInfusedSharpeningStoneCraft(PlayerEvent.ItemCraftedEvent event) {
        var player = event.getEntity();
        // Creative players pay nothing, and a player at experience level 0 is not charged either.
        if (!player.isCreative() && event.getCrafting().is(ModItems.INFUSED_SHARPENING_STONE.get())) {
            // from level 13 up a fixed 25 points are taken, below that one whole level
            if (player.experienceLevel >= 13)
                player.giveExperiencePoints(-25);
            else if (player.experienceLevel >= 1)
                player.giveExperienceLevels(-1);
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getEntity() instanceof Player player && !player.level().isClientSide()) {
            // The new stack is initialized and the armor bonus recounted right away rather than at
            // the next 150-tick sync.
            inspectIfUnresolved(player, event.getTo());
            syncArmorClassBonus(player);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!event.getEntity().level().isClientSide())
            auditInventory(event.getEntity());
    }

    public static void initializeItem(ItemStack stack, RandomSource random) {
        if (stack.isEmpty()) return;
        CompoundTag data = getDataTags(stack);
        // Stacks that already have a level are never reset, so existing progress survives repeated
        // calls.
        if (data.getInt("tool_level") > 0) return;
        int type = getToolType(stack);
        if (type < 0) return;
        data.putInt("tool_level", 1);
        data.putFloat("tool_xp", 0f);
        data.putInt("tool_max_xp", 50);
        // nextInt(25) yields 0..24, so starting quality is 1..25.
        data.putInt("tool_quality", 1 + random.nextInt(25));
        data.putString("tool_class", "none");
        int stars = random.nextInt(100);
        // A roll of 0..94 gives 0 stars (95%), 95..98 gives 1 (4%) and 99 gives 2 (1%).
        data.putInt("tool_stars", stars < 95 ? 0 : (stars < 99 ? 1 : 2));
        // The type is stored in the data, and the client tooltip reads it from there.
        data.putInt("tool_type", type);
        save(stack, data);
    }

    public static void save(ItemStack stack, CompoundTag data) {
        // The whole custom data component is replaced by data, so callers must pass the full tag
        // they got from getDataTags or other keys are lost.
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
    }

    public static CompoundTag getDataTags(ItemStack stack) {
        // Returns a copy, and a stack without custom data yields an empty tag where missing keys
        // read as 0 or false; that is why callers test tool_level < 1.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    // maps the item to a tool type id: 0 sword, 1 axe, 2 pickaxe/shovel, 3-6 armor
    // pieces, -1 if unsupported
    public static int getToolType(ItemStack stack) {
        if (stack.isEmpty())
            return -1;
        // Tags are tested in this order and the first match wins, so an item tagged as both sword
        // and axe counts as 0.
        if (stack.is(SWORDS))
            return 0;
        if (stack.is(AXES))
            return 1;
        if (stack.is(PICKAXES) || stack.is(SHOVELS))
            return 2;
        if (stack.is(HELMETS))
            return 3;
        if (stack.is(CHESTPLATES))
            return 4;
        if (stack.is(LEGGINGS))
            return 5;
        if (stack.is(BOOTS))
            return 6;
        return -1;
    }
}
