/*
 * Gives each unmarked sword, axe, shovel, pickaxe or armor piece in an entity's first 36 inventory
 * slots a fresh set of levelling fields in its custom data. execute walks slots 0 to 35 through
 * the entity's item handler, copies each stack, and skips any stack whose tool_level is nonzero. A
 * matching stack gets tool_level 1, tool_xp 0, tool_max_xp 50, a tool_type code and a random
 * tool_quality, and the edited copy is written back into the same slot. The tick handler and the
 * public execute both lead into the private overload, so either path does the same work.
 */
package net.brimevan.levelingup.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/**
 * Not subscribed to any bus: GameplayInitializationEvent gives equipment its data. execute stays
 * callable.
 */
public class WhenWeaponCreatedProcedure {
	/**
	 * Would run after each player tick if this class were registered on the game bus.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Hands the ticking player and the event to the shared overload, so each post-tick would
		// rescan the inventory.
		execute(event, event.getEntity());
	}

	/**
	 * Entry point for callers without an event, such as other gameplay code. It runs the same scan
	 * with a null event.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The event parameter is nullable because the public overload passes none.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		// A null entity has no inventory to scan, so the method returns before touching any
		// capability.
		if (entity == null)
			return;
		// slot counts up in step with index0 and is cast to int for every handler call, so both
		// always name the same slot.
		double slot = 0;
		ItemStack item = ItemStack.EMPTY;
		// Exactly 36 slots are visited, indices 0 through 35. Items the handler keeps beyond that
		// range are never inspected.
		for (int index0 = 0; index0 < 36; index0++) {
			// The handler is re-fetched on every pass. When it is not modifiable, item becomes
			// EMPTY, which matches no tag below, so the slot is passed over. copy() means later
			// edits touch only this local stack until it is written back.
			item = entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable
					? _itemHandlerModifiable.getStackInSlot((int) slot).copy()
					: ItemStack.EMPTY;
			// getDouble yields 0 for a missing key, so both a never-marked item and one stored
			// with level 0 qualify. Once a stack carries tool_level 1 it fails this test, so its
			// quality is rolled only once.
			if (item.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("tool_level") == 0) {
				// Tags are tested in this order and the first match wins. tool_type is 0 for
				// swords, 1 for axes, 2 for shovels and pickaxes, then 3 to 6 for head, chest, leg
				// and foot armor.
				if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:swords")))) {
					{
						String _tagName = "tool_level";
						double _tagValue = 1;
						// Each update edits the local copy only. Nothing reaches the inventory
						// until the write-back below.
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						// Mth.nextInt includes both bounds, so quality is an integer from 1 to 25,
						// drawn from a newly created random source.
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					// The write-back is what makes the new tags persist, because item is a copy.
					// The slot receives a stack of count 1, whatever count the original stack
					// held.
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:axes")))) {
					{
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:shovels")))
						|| item.is(ItemTags.create(ResourceLocation.parse("minecraft:pickaxes")))) {
					{
						// Shovels and pickaxes share one branch and one type code, 2, so later
						// code cannot tell them apart by tool_type.
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 2;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:head_armor")))) {
					{
						// Armor receives the same tool_ fields as weapons, with identical starting
						// level, xp and max xp. Only the type code differs.
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 3;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:chest_armor")))) {
					{
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 4;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:leg_armor")))) {
					{
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 5;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				} else if (item.is(ItemTags.create(ResourceLocation.parse("minecraft:foot_armor")))) {
					{
						String _tagName = "tool_level";
						double _tagValue = 1;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_xp";
						double _tagValue = 0;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_max_xp";
						double _tagValue = 50;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_type";
						double _tagValue = 6;
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					{
						String _tagName = "tool_quality";
						double _tagValue = Mth.nextInt(RandomSource.create(), 1, 25);
						CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putDouble(_tagName, _tagValue));
					}
					if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable _itemHandlerModifiable) {
						ItemStack _setstack = item.copy();
						_setstack.setCount(1);
						_itemHandlerModifiable.setStackInSlot((int) slot, _setstack);
					}
				}
			}
			// Advancing slot here, after every branch, keeps it aligned with index0 even when no
			// tag matched.
			slot++;
		}
	}
}
