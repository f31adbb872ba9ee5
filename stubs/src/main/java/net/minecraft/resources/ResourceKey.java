// Stand-in for Minecraft's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /** Keys are interned, as in the game, so equal keys are the same object. */
    private static final Map<ResourceKey<?>, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
        return intern(new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), name));
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return intern(new ResourceKey<>(registryKey.location(), location));
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceKey<T> key) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(key, k -> k);
    }
}
