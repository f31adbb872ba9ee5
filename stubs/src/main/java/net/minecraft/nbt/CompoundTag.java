// Stand-in for Minecraft's CompoundTag: typed values by key; number reads accept any number tag, 0 when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean getBoolean(String key) {
        return number(key).byteValue() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Gives Java map text such as {count=3}, not the game's SNBT text such as {count:3}.
        return tags.toString();
    }
}
