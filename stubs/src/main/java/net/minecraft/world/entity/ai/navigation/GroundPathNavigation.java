// Stand-in for the game's GroundPathNavigation: nothing finds paths, so these settings change nothing.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26477_(boolean canOpenDoors) {
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        m_26477_(canOpenDoors);
    }

    public void m_7008_(boolean canFloat) {
    }

    public void setCanFloat(boolean canFloat) {
        m_7008_(canFloat);
    }

    public void m_148214_(boolean canPassDoors) {
    }

    public void setCanPassDoors(boolean canPassDoors) {
        m_148214_(canPassDoors);
    }
}
