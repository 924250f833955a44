// Stand-in for the game's PathNavigation: records where the mob was sent; no path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    private BlockPos targetPos;

    protected PathNavigation(Mob mob, Level level) {
    }

    /**
     * Returns true even for unreachable spots, where the game returns false when no path exists.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetPos = BlockPos.containing(x, y, z);
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return m_26519_(x, y, z, speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public BlockPos getTargetPos() {
        return targetPos;
    }
}
