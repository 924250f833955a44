// Stand-in for the game's IronGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Abstract here; the game's IronGolem is concrete.
 */
public abstract class IronGolem extends PathfinderMob {
    protected IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
    }
}
