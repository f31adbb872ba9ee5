// Stand-in for Minecraft's ItemStack: an item, a count and its components (the item's defaults plus changes).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = this.item == null ? new HashMap<>() : new HashMap<>(this.item.components);
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void grow(int amount) {
        count += amount;
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.isInTag(tag, getItem());
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    /** A null value removes the component. */
    public <T> void set(DataComponentType<T> type, @Nullable T value) {
        if (value == null) components.remove(type);
        else components.put(type, value);
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    /**
     * Unlike the game, an unbreakable component does not stop the stack counting as damageable
     * here.
     */
    public boolean isDamageableItem() {
        return components.containsKey(DataComponents.MAX_DAMAGE) && components.containsKey(DataComponents.DAMAGE);
    }

    public int getDamageValue() {
        return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage());
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage()));
    }

    /**
     * Custom and item-name components are ignored here; the game shows those before the item's own
     * name.
     */
    public Component getHoverName() {
        return getItem().getName(this);
    }

    public float getDestroySpeed(BlockState state) {
        return getItem().getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().isCorrectToolForDrops(this, state);
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    /** The stack's modifiers after ItemAttributeModifierEvent, as the game computes them. */
    public ItemAttributeModifiers getAttributeModifiers() {
        ItemAttributeModifiers defaults = getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        return NeoForge.EVENT_BUS.post(new ItemAttributeModifierEvent(this, defaults)).build();
    }

    /** The tooltip: the item's name, then what ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines(@Nullable Player player) {
        // The game's tooltip also holds enchantment, attribute and other lines before the event;
        // here only the name does.
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
