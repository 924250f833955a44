// Stand-in for the game's SpawnPlacements: where each entity type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Type> PLACEMENT_BY_TYPE = new HashMap<>();

    /**
     * A second registration replaces the first here, while the game throws on a duplicate.
     */
    public static void register(EntityType<?> type, Type placement) {
        PLACEMENT_BY_TYPE.put(type, placement);
    }

    public static Type getPlacementType(EntityType<?> type) {
        return PLACEMENT_BY_TYPE.getOrDefault(type, Type.NO_RESTRICTIONS);
    }

    public enum Type {
        ON_GROUND, IN_WATER, NO_RESTRICTIONS
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
