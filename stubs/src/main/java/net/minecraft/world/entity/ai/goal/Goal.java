// Stand-in for the game's Goal: goals are registered but not run here.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
