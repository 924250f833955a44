/*
 * Runs WraithEntity in TestWorld levels with a floor and a player target set by hand. It checks
 * the vanish-and-return cycle, the fire the wraith lays and what ends that fire. Each test ticks
 * by exact counts and reads the synced flags, the position and navigation target, the blocks at
 * height 64 and the recorded sounds.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.aldelix.DungeonsWeaponry.init.ModEntities.*;
import static com.aldelix.DungeonsWeaponry.util.ModSoundEvents.*;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** The wraith's teleport, its wraith fire and its death. */
class WraithTest {
    /**
     * Returns true only when all nine blocks of the 3x3 square centred on (x, z) at height 64 are
     * wraith fire.
     */
    private static boolean fireAround(ServerLevel level, int x, int z) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (level.m_8055_(new BlockPos(x + dx, 64, z + dz)).m_60734_() != ModBlocks.WRAITH_FIRE.get()) return false;
            }
        }
        return true;
    }

    @Test
    void vanishesWhenTargetIsNearMovesAtTwentyTicksAndReappearsAtSixty() {
        ServerLevel level = TestWorld.levelWithFloor(12);
        WraithEntity wraith = TestWorld.spawn(level, WRAITH.get(), 0, 64, 0);
        wraith.m_6710_(TestWorld.player(level, 1, 64, 0));
        SynchedEntityData data = wraith.m_20088_();

        // Counting from the vanish on tick 1, the move comes on tick 21 and the return on tick 61,
        // the twenty and sixty of the test name.
        TestWorld.tick(level, 1);
        assertTrue(data.m_135370_(WraithEntity.INVISIBLE) && data.m_135370_(WraithEntity.TELEPORT_OUT));
        assertTrue(level.sounds.contains(WRAITH_TELEPORT_OUT.get()));
        TestWorld.tick(level, 19);
        assertEquals(0, Math.hypot(wraith.getX(), wraith.getZ()));
        TestWorld.tick(level, 1);
        double moved = Math.hypot(wraith.getX(), wraith.getZ());
        // The landing must lie 6 to 8 blocks from the start, with neither axis beyond 7.
        assertTrue(moved >= 6 && moved <= 8 && Math.abs(wraith.getX()) <= 7 && Math.abs(wraith.getZ()) <= 7, "moved " + moved);
        assertEquals(64, wraith.getY());

        TestWorld.tick(level, 39);
        assertTrue(data.m_135370_(WraithEntity.INVISIBLE));
        TestWorld.tick(level, 1);
        assertFalse(data.m_135370_(WraithEntity.INVISIBLE));
        assertTrue(data.m_135370_(WraithEntity.TELEPORT_IN));
        assertTrue(level.sounds.contains(WRAITH_TELEPORT_IN.get()));
    }

    @Test
    void laysFireAtATargetWithinEightThatHurtsOnlyNonMonstersUntilItBurnsOut() {
        ServerLevel level = TestWorld.levelWithFloor(20);
        WraithEntity wraith = TestWorld.spawn(level, WRAITH.get(), 0.5, 64, 0.5);
        Player player = TestWorld.player(level, 15.5, 64, 0.5);
        // The vanguard's block (6, 1) lies inside the fire later laid around (5, 0), so its 30
        // after the fire shows that monsters are spared.
        LivingEntity monster = TestWorld.spawn(level, VANGUARD.get(), 6.5, 64, 1.5);
        wraith.m_6710_(player);

        // beyond 10 it walks to 7 short of the target; beyond 8 its fire waits
        TestWorld.tick(level, 81);
        // The player's block x is 15, and 7 short of it gives 8.
        assertEquals(new BlockPos(8, 64, 0), wraith.getNavigation().getTargetPos());
        assertFalse(fireAround(level, 15, 0));

        player.m_6034_(5.5, 64, 0.5);
        TestWorld.tick(level, 1);
        assertTrue(fireAround(level, 5, 0));
        assertEquals(16, player.m_21223_());
        assertEquals(30, monster.m_21223_());

        // Moving the player to 9.5 keeps new fire off (5, 0), so the later emptiness means
        // burn-out: the fire still stands 80 ticks after it was laid and is gone by 83.
        player.m_6034_(9.5, 64, 0.5);
        TestWorld.tick(level, 79);
        assertTrue(fireAround(level, 5, 0));
        TestWorld.tick(level, 3);
        assertTrue(level.m_8055_(new BlockPos(5, 64, 0)).m_60795_());
    }

    @Test
    void deathPutsOutItsFireAndFallIsIgnored() {
        ServerLevel level = TestWorld.levelWithFloor(10);
        WraithEntity wraith = TestWorld.spawn(level, WRAITH.get(), 0.5, 64, 0.5);
        Player player = TestWorld.player(level, 5.5, 64, 0.5);
        wraith.m_6710_(player);
        TestWorld.tick(level, 81);
        assertTrue(fireAround(level, 5, 0));

        // Fall damage is refused and m_21223_ stays 40; only the player's hit of 100 brings the
        // death.
        assertFalse(wraith.m_6469_(wraith.m_269291_().fall(), 100));
        assertEquals(40, wraith.m_21223_());
        wraith.m_6469_(wraith.m_269291_().m_269075_(player), 100);
        // Only the centre of the fire is checked for being put out.
        assertTrue(level.m_8055_(new BlockPos(5, 64, 0)).m_60795_());
    }
}
