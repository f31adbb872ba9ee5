// Stand-in for Minecraft's Attributes: the entity stats the mod reads and modifies.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = create("armor", 0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = create("armor_toughness", 0);
    public static final Holder<Attribute> ATTACK_DAMAGE = create("attack_damage", 2);
    public static final Holder<Attribute> ATTACK_SPEED = create("attack_speed", 4);
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = create("block_break_speed", 1);
    public static final Holder<Attribute> MAX_HEALTH = create("max_health", 20);

    private Attributes() {
    }

    private static Holder<Attribute> create(String name, double defaultValue) {
        // Direct holders with no bounds, while Minecraft registers these as ranged attributes.
        return Holder.direct(new Attribute("attribute.name.generic." + name, defaultValue));
    }
}
