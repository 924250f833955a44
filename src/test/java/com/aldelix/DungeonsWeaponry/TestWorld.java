package com.aldelix.DungeonsWeaponry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part in the tests: the mod is loaded once, as Forge loads it on a client, and each
 * test gets a fresh stand-in server level.
 */
public final class TestWorld {
    public static final int FLOOR_Y = 63;

    private TestWorld() {
    }

    public static ServerLevel level() {
        ModLoader.load(Dist.CLIENT);
        return new ServerLevel();
    }

    /** A level with a stone floor at FLOOR_Y reaching radius blocks round 0, 0. */
    public static ServerLevel levelWithFloor(int radius) {
        ServerLevel level = level();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.m_7731_(new BlockPos(x, FLOOR_Y, z), Blocks.STONE.m_49966_(), 3);
            }
        }
        return level;
    }

    public static Player player(ServerLevel level, double x, double y, double z) {
        return add(level, new Player(level), x, y, z);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        return add(level, type.m_20615_(level), x, y, z);
    }

    public static <T extends Entity> T add(ServerLevel level, T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
