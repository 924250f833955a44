// Stand-in for the game's LookControl: records where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    public LookControl(Mob mob) {
    }

    public void m_24960_(Entity entity, float yawSpeed, float pitchSpeed) {
        wanted = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
    }

    public Vec3 getWanted() {
        return wanted;
    }
}
