/*
 * Spawns one poison cloud through PoisonCloudSpawner and steps the level tick by tick, checking
 * the health of a mob within the cloud's reach, its owner and a mob beyond it. It also checks the
 * static poison_clouds list and the particles the cloud leaves behind.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.util.PoisonCloudSpawner;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** A poison cloud, run by the server ticks. */
class PoisonCloudTest {
    @Test
    void cloudHitsOthersInItsBoxOnceASecondAndEndsAfterThreeResends() {
        // poison_clouds is static, so clouds left by an earlier test would otherwise be ticked
        // here and change the counts.
        PoisonCloudSpawner.poison_clouds.clear();
        ServerLevel level = TestWorld.level();
        LivingEntity owner = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 0);
        LivingEntity inside = TestWorld.spawn(level, ModEntities.MOUNTAINEER.get(), 3, 64, -3);
        LivingEntity outside = TestWorld.spawn(level, EntityType.ZOMBIE, 6, 64, 0);
        PoisonCloudSpawner.spawnPoisonCloud(new Vec3(0, 65, 0), level, 2, owner);

        // Nothing happens for 19 ticks; the first hit of 4 lands on tick 20.
        TestWorld.tick(level, 19);
        assertEquals(25, inside.m_21223_());
        TestWorld.tick(level, 1);
        assertEquals(25 - 4, inside.m_21223_());
        TestWorld.tick(level, 100);
        // By tick 120 there have been hits on ticks 20, 40, …, 120, six in all: 25 − 24 = 1.
        assertEquals(25 - 6 * 4, inside.m_21223_());
        // The cloud is still listed at tick 120 and is gone from the list one tick later.
        assertEquals(1, PoisonCloudSpawner.poison_clouds.size());
        TestWorld.tick(level, 1);
        assertTrue(PoisonCloudSpawner.poison_clouds.isEmpty());
        assertEquals(4 * 200, level.particles.size());
        // The owner and the mob six blocks out both keep 20 health.
        assertEquals(20, owner.m_21223_());
        assertEquals(20, outside.m_21223_());
    }
}
