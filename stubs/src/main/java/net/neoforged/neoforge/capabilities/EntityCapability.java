// Stand-in for NeoForge's EntityCapability: a named capability an entity may offer.
package net.neoforged.neoforge.capabilities;

import net.minecraft.resources.ResourceLocation;

public record EntityCapability<T, C>(ResourceLocation name) {
}
