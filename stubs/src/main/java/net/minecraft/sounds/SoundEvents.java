// Stand-in for the game's SoundEvents: the game sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11687_ = sound("entity.arrow.shoot");
    public static final SoundEvent f_11913_ = sound("entity.generic.explode");
    public static final SoundEvent WITHER_SKELETON_AMBIENT = sound("entity.wither_skeleton.ambient");
    public static final SoundEvent WITHER_SKELETON_DEATH = sound("entity.wither_skeleton.death");

    /**
     * Makes an unregistered event; the game registers each sound.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
