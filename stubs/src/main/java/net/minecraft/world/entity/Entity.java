// Stand-in for Minecraft's Entity: id, level, position, tick count, random and capabilities.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    @Nullable
    public <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
        // Always null here, while NeoForge asks the providers registered for the capability.
        return null;
    }
}
