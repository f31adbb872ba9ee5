// Stand-in for Minecraft's Zombie: a mob with 20 health, 3 attack damage and 2 armour.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level);
        getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(3);
        getAttribute(Attributes.ARMOR).setBaseValue(2);
    }
}
