// Stand-in for the game's MoveThroughVillageGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;

public class MoveThroughVillageGoal extends Goal {
    /**
     * All arguments are dropped.
     */
    public MoveThroughVillageGoal(PathfinderMob mob, double speed, boolean onlyAtNight, int distance, BooleanSupplier canDealWithDoors) {
    }
}
