// Stand-in for the game's RangedAttackGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    /**
     * All arguments are dropped.
     */
    public RangedAttackGoal(RangedAttackMob mob, double speed, int attackInterval, float attackRadius) {
    }
}
