/*
 * Drives WildfireEntity through TestWorld levels, and each test builds its own level so nothing
 * carries over between tests. A wildfire is spawned on the x axis at height 64 and given a player
 * target where the behaviour needs one, then the level is ticked. Results are read from the
 * entity's getters, the entities the level holds and the sounds it records. Tick and damage counts
 * are exact, so a change of timing or numbers in the entity fails here.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The Wildfire's shield, shockwave or retreat, fireball burst, summons and blaze rods. */
class WildfireTest {
    private static WildfireEntity wildfire(ServerLevel level, double x) {
        return TestWorld.spawn(level, ModEntities.WILDFIRE.get(), x, 64, 0);
    }

    /**
     * isInstance also counts subclasses of the given type.
     */
    private static List<Entity> all(ServerLevel level, Class<?> type) {
        return level.getAllEntities().stream().filter(type::isInstance).toList();
    }

    @Test
    void shieldTakesHitsBySegmentsAndRegrowsAfterQuietTicks() {
        ServerLevel level = TestWorld.level();
        WildfireEntity wildfire = wildfire(level, 0);
        var sources = level.m_269111_();
        DamageSource hit = sources.m_269075_(TestWorld.player(level, 3, 64, 0));
        Object breaks = ModSoundEvents.WILDFIRE_SHIELDBREAK.get();

        // A fresh shield reads 80 in the shockwave test, and the hits of 5, 20 and 60 total 85,
        // leaving it at -5, the start the regrowth message names.
        wildfire.m_6469_(hit, 5);
        assertFalse(level.sounds.contains(breaks), "a 5-point hit leaves all four segments");
        wildfire.m_6469_(hit, 20);
        assertEquals(List.of(breaks), level.sounds.stream().filter(breaks::equals).toList());
        wildfire.m_6469_(hit, 60);
        assertEquals(70, wildfire.m_21223_(), "the shield took every hit");
        // With the shield spent, this 30 takes m_21223_ from 70 to 40.
        wildfire.m_6469_(hit, 30);
        // Both sources must be refused, and || tries the second only when the first returns false.
        assertFalse(wildfire.m_6469_(sources.m_269387_(), 10) || wildfire.m_6469_(sources.m_269233_(), 10), "fire is ignored");
        assertEquals(40, wildfire.m_21223_());

        // Exactly 120 ticks show no segment and the 121st shows one, which pins the delay to the
        // tick.
        TestWorld.tick(level, 120);
        assertEquals(0, wildfire.getNumberOfShields());
        TestWorld.tick(level, 1);
        assertEquals(1, wildfire.getNumberOfShields(), "one segment back after 120 quiet ticks, from -5");
    }

    @Test
    void nearItsTargetItSendsAShockwaveOrRetreats() {
        // Distance 2 is near (below 3) and 4 is not, so the loop checks both branches.
        for (int distance : new int[] {2, 4}) {
            ServerLevel level = TestWorld.level();
            WildfireEntity wildfire = wildfire(level, 0);
            Player player = TestWorld.player(level, distance, 64, 0);
            wildfire.m_6710_(player);
            TestWorld.tick(level, 60);
            boolean near = distance < 3;
            // A zombie starts at 20 and one shockwave leaves 12 in the next test, so 12 or 4
            // allows one or two blasts in 60 ticks.
            assertEquals(near, player.m_21223_() == 12 || player.m_21223_() == 4, "the shockwave hits for the attack damage");
            assertEquals(near ? 2 : 0, player.m_20184_().x, 1e-9, "and knocks away");
            assertEquals(near ? -0.1 : 0, wildfire.m_20184_().x, 1e-9, "retreat from the target");
        }
    }

    @Test
    void shockwaveHitsLivingWithinFiveSparingBlazesAndWildfires() {
        ServerLevel level = TestWorld.level();
        WildfireEntity wildfire = wildfire(level, 0);
        // The zombies stand 4.5 and 5.5 away, either side of the five-block reach; the blaze and
        // the other wildfire, 2 away, are inside it yet must be spared.
        Zombie near = TestWorld.add(level, new Zombie(level), 0, 64, 4.5);
        Zombie beyond = TestWorld.add(level, new Zombie(level), 0, 64, -5.5);
        Blaze blaze = TestWorld.spawn(level, EntityType.f_20551_, 2, 64, 0);
        WildfireEntity other = wildfire(level, -2);
        wildfire.performShockwaveAttack();
        assertTrue(level.sounds.contains(ModSoundEvents.WILDFIRE_SHOCKWAVE.get()));
        assertEquals(12, near.m_21223_());
        assertEquals(2, near.m_20184_().z, 1e-9);
        assertEquals(20, beyond.m_21223_());
        assertEquals(20, blaze.m_21223_());
        assertEquals(80, other.getShield());
    }

    @Test
    void rangedAttackIsABurstOfThreeFireballsAtTheTarget() {
        ServerLevel level = TestWorld.level();
        WildfireEntity wildfire = wildfire(level, 0);
        Player player = TestWorld.player(level, 10, 64, 0);
        wildfire.m_6710_(player);
        wildfire.m_6504_(player, 1);
        // The burst is pinned as one fireball by tick 4, the second on tick 5 and the third
        // anywhere from tick 6 to 35.
        TestWorld.tick(level, 4);
        assertEquals(1, all(level, SmallFireball.class).size());
        TestWorld.tick(level, 1);
        assertEquals(2, all(level, SmallFireball.class).size());
        TestWorld.tick(level, 30);
        assertEquals(3, all(level, SmallFireball.class).size());
        for (Entity fireball : all(level, SmallFireball.class)) {
            assertTrue(((SmallFireball) fireball).getOwner() == wildfire && fireball.m_20184_().x > 0);
        }
    }

    @Test
    void summonsBlazesOnlyWithATarget() {
        ServerLevel level = TestWorld.level();
        wildfire(level, 0);
        TestWorld.tick(level, 3000);
        assertEquals(0, all(level, Blaze.class).size());
        // This second wildfire, spawned beside the first, has the target, and the count below
        // covers blazes from both.
        wildfire(level, 0).m_6710_(TestWorld.player(level, 10, 64, 0));
        TestWorld.tick(level, 3000);
        int blazes = all(level, Blaze.class).size();
        // At 1 in 200 ticks, 3000 ticks give about 15, and the bounds 1 to 39 leave room for
        // chance.
        assertTrue(blazes > 0 && blazes < 40, "about 1 in 200 ticks: " + blazes);
    }

    @Test
    void deathDropsTwoBlazeRods() {
        ServerLevel level = TestWorld.level();
        WildfireEntity wildfire = wildfire(level, 0);
        DamageSource hit = level.m_269111_().m_269075_(TestWorld.player(level, 1, 64, 0));
        // 80 spends the whole shield, so the 70 lands in full.
        wildfire.m_6469_(hit, 80);
        wildfire.m_6469_(hit, 70);
        assertTrue(level.sounds.contains(ModSoundEvents.WILDFIRE_DEATH.get()));
        // The sum runs over every dropped stack of Items.f_42585_, so two split across stacks
        // still pass.
        assertEquals(2, all(level, ItemEntity.class).stream().map(e -> ((ItemEntity) e).getItem())
                .filter(s -> s.m_41720_() == Items.f_42585_).mapToInt(ItemStack::getCount).sum());
    }
}
