// Stand-in for the game's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * These attributes carry no min or max, unlike the game's, so no value is clamped.
     */
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2);
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed", 4);
    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute MOVEMENT_SPEED = f_22279_;
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute ATTACK_SPEED = f_22283_;
}
