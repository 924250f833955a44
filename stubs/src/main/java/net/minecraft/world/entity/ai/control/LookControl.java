// Stand-in for the game's LookControl: the stand-in turns no heads, so a wish to look is dropped.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    public LookControl(Mob mob) {
    }

    public void m_24960_(Entity entity, float yawSpeed, float pitchSpeed) {
    }
}
