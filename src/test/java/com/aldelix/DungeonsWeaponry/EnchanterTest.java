/*
 * Steps an Enchanter through TestWorld ticks and checks three things: which nearby monsters it
 * buffs, where its navigation heads, and how its melee hits are timed. buffed counts a zombie only
 * when it has both effects checked there, the second at amplifier 1. enchantSounds counts the
 * enchant sounds the level recorded, so each new buff can be counted.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.entity.custom.EnchanterEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** The Enchanter buffs and follows monsters, chases and hits its target. */
class EnchanterTest {
    private static EnchanterEntity enchanter(ServerLevel level, double x, double z) {
        return TestWorld.spawn(level, ModEntities.ENCHANTER.get(), x, 64, z);
    }

    private static Zombie zombie(ServerLevel level, double x, double z) {
        return TestWorld.add(level, new Zombie(level), x, 64, z);
    }

    private static boolean buffed(Zombie zombie) {
        return zombie.hasEffect(MobEffects.f_19617_) && zombie.getEffect(MobEffects.f_19600_).getAmplifier() == 1;
    }

    private static long enchantSounds(ServerLevel level) {
        return level.sounds.stream().filter(s -> s == ModSoundEvents.ENCHANTER_ENCHANT.get()).count();
    }

    @Test
    void buffsAtMostTwoNearbyMonstersNeverEnchantersAndFollowsTheFirst() {
        ServerLevel level = TestWorld.level();
        EnchanterEntity enchanter = enchanter(level, 0, 0);
        // A second Enchanter at distance 7 is in range but must never be buffed.
        EnchanterEntity other = enchanter(level, -7, 0);
        Zombie first = zombie(level, 7, 0);
        Zombie second = zombie(level, 0, 7);
        Zombie third = zombie(level, 0, -7);
        // The three zombies at 7 are in range and the one at 9 is not; with at most two buffed at
        // a time, the third zombie waits.
        Zombie far = zombie(level, 9, 0);
        TestWorld.tick(level, 2);
        assertTrue(buffed(first) && buffed(second));
        assertFalse(third.hasEffect(MobEffects.f_19600_) || far.hasEffect(MobEffects.f_19600_));
        assertTrue(other.getActiveEffects().isEmpty());
        assertEquals(2, enchantSounds(level), "one sound for each newly buffed monster");
        assertTrue(level.particles.stream().anyMatch(p -> p.options() instanceof DustParticleOptions && p.x() > 1 && p.x() < 7), "a beam");
        // The path stops 4 short of the first zombie: heading from 0 toward 7 along x gives block
        // 3.
        assertEquals(new BlockPos(3, 64, 0), enchanter.getNavigation().getTargetPos(), "4 short of the first");

        // Removing the first zombie frees a slot. One more sound plays, the third zombie gets the
        // buff, and the follow target moves to 4 short of the second zombie, at z 3.
        first.discard();
        TestWorld.tick(level, 1);
        assertEquals(3, enchantSounds(level));
        assertTrue(buffed(third));
        assertEquals(new BlockPos(0, 64, 3), enchanter.getNavigation().getTargetPos());
    }

    @Test
    void chasesItsTargetOnlyWithNobodyToBuff() {
        for (boolean monsterNear : new boolean[] {false, true}) {
            ServerLevel level = TestWorld.level();
            EnchanterEntity enchanter = enchanter(level, 0, 0);
            enchanter.m_6710_(TestWorld.player(level, 10, 64, 0));
            if (monsterNear) zombie(level, 3, 0);
            TestWorld.tick(level, 1);
            // With a zombie at 3 the Enchanter buffs it and sets no path, so the target position
            // is null; with no zombie it paths straight to the player at x 10.
            assertEquals(monsterNear ? null : new BlockPos(10, 64, 0), enchanter.getNavigation().getTargetPos());
        }
    }

    @Test
    void hitsATargetWithinTwoOnceEvery20Ticks() {
        ServerLevel level = TestWorld.level();
        Player near = TestWorld.player(level, 1.5, 64, 0);
        Player far = TestWorld.player(level, 2.5, 64, 20);
        enchanter(level, 0, 0).m_6710_(near);
        enchanter(level, 0, 20).m_6710_(far);
        // 20 ticks pass with no damage. The first hit lands on tick 21 and takes 6, and the next
        // lands 20 ticks later.
        TestWorld.tick(level, 20);
        assertEquals(20, near.m_21223_());
        TestWorld.tick(level, 1);
        assertEquals(14, near.m_21223_());
        TestWorld.tick(level, 19);
        assertEquals(14, near.m_21223_());
        TestWorld.tick(level, 1);
        assertEquals(8, near.m_21223_());
        // The far player, 2.5 away, is never hit.
        assertEquals(20, far.m_21223_());
    }
}
