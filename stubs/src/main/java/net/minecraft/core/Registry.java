// Stand-in for Minecraft's registries: ids to values, plus the tags read from data files.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final Map<ResourceLocation, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        // An unknown id gives null here, even for blocks and items, whose defaulted registries in
        // the game give air instead.
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    public void bindTag(ResourceLocation tag, Set<T> values) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(values);
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag.location(), Set.of()).contains(value);
    }
}
