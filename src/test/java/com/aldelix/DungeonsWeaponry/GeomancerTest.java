/*
 * Checks the Geomancer mob and its two blocks in TestWorld levels: when and where its bomb and
 * wall casts land, how it moves at different distances from a player, and what the bomb and wall
 * blocks do over their lifetimes. find scans a 41 by 41 area at heights 64 and 65 and reports each
 * match at height 64, so a wall stacked on a bomb still counts in its column. The block tests
 * place a block directly and tick the level to run that block's own timers.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.block.GeomancerBomb;
import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.entity.custom.GeomancerEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The Geomancer's casts and flight; its bomb and wall blocks. */
class GeomancerTest {
    /**
     * The spot where the bomb and wall tests place their block; its centre is at x 0.5, z 0.5.
     */
    private static final BlockPos AT = new BlockPos(0, 64, 0);

    /** The columns holding the block just above the floor (a wall rises over a bomb in its way). */
    private static Set<BlockPos> find(ServerLevel level, Block block) {
        Set<BlockPos> found = new HashSet<>();
        for (int x = -20; x <= 20; x++)
            for (int y = 64; y <= 65; y++)
                for (int z = -20; z <= 20; z++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60734_() == block) found.add(new BlockPos(x, 64, z));
        return found;
    }

    private static GeomancerEntity geomancer(ServerLevel level, double x, double z) {
        return TestWorld.spawn(level, ModEntities.GEOMANCER.get(), x, 64, z);
    }

    private static long count(ServerLevel level, Object sound) {
        return level.sounds.stream().filter(s -> s == sound).count();
    }

    @Test
    void castsABombEvery100AndWallsEvery130TicksAroundAPlayerWithin15() {
        ServerLevel level = TestWorld.levelWithFloor(20);
        GeomancerEntity geomancer = geomancer(level, 0, 0);
        TestWorld.player(level, 10, 64, 0);
        // No bomb after 99 ticks; the 100th tick casts it.
        TestWorld.tick(level, 99);
        assertTrue(find(level, ModBlocks.GEOMANCER_BOMB.get()).isEmpty());
        TestWorld.tick(level, 1);
        Set<BlockPos> bombs = find(level, ModBlocks.GEOMANCER_BOMB.get());
        assertEquals(1, bombs.size());
        BlockPos bomb = bombs.iterator().next();
        // The bomb must land within 6 horizontally of the player at x 10.
        assertTrue(Math.hypot(bomb.m_123341_() - 10, bomb.m_123343_()) <= 6, "near the player: " + bomb);
        assertEquals(20, level.m_8055_(bomb).m_61143_(GeomancerBomb.DAMAGE), "the geomancer's attack damage");

        // 29 more ticks make 129, and there is still no wall; tick 130 raises it.
        TestWorld.tick(level, 29);
        assertTrue(find(level, ModBlocks.GEOMANCER_WALL.get()).isEmpty());
        TestWorld.tick(level, 1);
        // The expected wall is a full line of seven blocks at x 8, between the geomancer and the
        // player, plus the ends at z -3 and 3 for x 9 and 10. That leaves the side beyond x 10
        // open.
        Set<BlockPos> wall = new HashSet<>(List.of(new BlockPos(9, 64, -3), new BlockPos(9, 64, 3), new BlockPos(10, 64, -3), new BlockPos(10, 64, 3)));
        for (int z = -3; z <= 3; z++) wall.add(new BlockPos(8, 64, z));
        assertEquals(wall, find(level, ModBlocks.GEOMANCER_WALL.get()), "round the player, open away from the geomancer");
        assertNull(geomancer.getNavigation().getTargetPos(), "between 5 and 15 it holds its ground");
    }

    @Test
    void fleesWithinFiveAndApproachesBeyond15WithoutCasting() {
        ServerLevel level = TestWorld.levelWithFloor(20);
        GeomancerEntity fleeing = geomancer(level, 0, 0);
        GeomancerEntity approaching = geomancer(level, 0, -17);
        // The player at z 3 is 3 from the first geomancer and 20 from the second.
        TestWorld.player(level, 0, 64, 3);
        TestWorld.tick(level, 130);
        assertEquals(new BlockPos(0, 64, -5), fleeing.getNavigation().getTargetPos(), "5 away, along z");
        // The approaching geomancer stops at z -12, 15 short of the player at z 3. It casts
        // nothing, so the one bomb after 130 ticks belongs to the near geomancer.
        assertEquals(new BlockPos(0, 64, -12), approaching.getNavigation().getTargetPos(), "15 short of the player");
        assertEquals(1, find(level, ModBlocks.GEOMANCER_BOMB.get()).size(), "only the near one casts");
    }

    @Test
    void bombMarksItsRadiusThenBlastsLivingNonGeomancersWithinFiveAndGoes() {
        ServerLevel level = TestWorld.level();
        // The damage of 7 is stored in the block state and is what the blast deals.
        BlockState state = ModBlocks.GEOMANCER_BOMB.get().m_49966_().setValue(GeomancerBomb.DAMAGE, 7);
        level.m_7731_(AT, state, 3);
        // The centre is at z 0.5, so near is 4.7 away and inside five, while beyond is 6.0 away;
        // the geomancer at z 2 is 1.5 away.
        Zombie near = TestWorld.add(level, new Zombie(level), 0.5, 64, 5.2);
        Zombie beyond = TestWorld.add(level, new Zombie(level), 0.5, 64, 6.5);
        GeomancerEntity geomancer = geomancer(level, 0.5, 2);
        // A mob cannot break the bomb.
        assertFalse(state.m_60734_().canEntityDestroy(state, level, AT, near));

        // The first tick plays the spawn and fuse sounds once each and marks a ring of radius 5
        // around the block centre with red dust.
        TestWorld.tick(level, 1);
        assertEquals(1, count(level, ModSoundEvents.GEOMANCER_BOMB_SPAWN.get()));
        assertEquals(1, count(level, ModSoundEvents.GEOMANCER_BOMB_FUSE.get()));
        assertTrue(level.particles.stream().anyMatch(p -> p.options() instanceof DustParticleOptions d && d.getColor().x == 1
                && Math.abs(Math.hypot(p.x() - 0.5, p.z() - 0.5) - 5) < 1e-9), "a red ring of radius 5");
        // 79 ticks in all leave the bomb in place; the 80th tick sets it off.
        TestWorld.tick(level, 78);
        assertEquals(20, near.m_21223_());
        assertEquals(ModBlocks.GEOMANCER_BOMB.get(), level.m_8055_(AT).m_60734_());
        TestWorld.tick(level, 1);
        // near loses the stored 7: 20 - 7 = 13.
        assertEquals(13, near.m_21223_());
        assertEquals(20, beyond.m_21223_());
        // The geomancer, inside the radius, keeps its full 35.
        assertEquals(35, geomancer.m_21223_());
        assertEquals(1, count(level, SoundEvents.f_11913_));
        // Once it has gone off, the position holds no bomb and no block entity.
        assertTrue(level.m_8055_(AT).m_60795_() && level.getBlockEntity(AT) == null);
    }

    @Test
    void wallSoundsOnceAndGoesAfterItsLifetime() {
        ServerLevel level = TestWorld.level();
        BlockState state = ModBlocks.GEOMANCER_WALL.get().m_49966_();
        level.m_7731_(AT, state, 3);
        // A player cannot break the wall either.
        assertFalse(state.m_60734_().canEntityDestroy(state, level, AT, TestWorld.player(level, 2, 64, 0)));
        // The wall lasts 100 ticks: still present after 99 ticks and gone after 100, with its
        // spawn sound played once.
        TestWorld.tick(level, 99);
        assertEquals(1, count(level, ModSoundEvents.GEOMANCER_WALL_SPAWN.get()));
        assertEquals(ModBlocks.GEOMANCER_WALL.get(), level.m_8055_(AT).m_60734_());
        TestWorld.tick(level, 1);
        assertTrue(level.m_8055_(AT).m_60795_() && level.getBlockEntity(AT) == null);
    }
}
