/*
 * Checks the mod's mobs inside TestWorld levels: the Mountaineer's synched flags, attack sound and
 * variant stats, which AI goals two mobs register, the statistics of Vanguard death loot, and each
 * mob's set of sounds. drops spawns mobs one at a time beside a player holding an enchanted sword.
 * For each mob it collects the entities that appear after the m_6469_ call. emeralds and weapons
 * then split each death's stacks into the two kinds the loot test counts. Each test builds its own
 * level, so entities, sounds and drops never carry across tests.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.aldelix.DungeonsWeaponry.init.ModEntities.*;
import static com.aldelix.DungeonsWeaponry.util.ModSoundEvents.*;

import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;
import com.aldelix.DungeonsWeaponry.items.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

/** The Mountaineer, Nameless One, Necromancer, Vanguard and Loot Pig, and the mobs' loot. */
class MobsTest {
    /** Kills count fresh mobs of the type by a player's hit with the given looting; answers each death's drops. */
    private static List<List<ItemStack>> drops(EntityType<? extends LivingEntity> type, int count, int looting) {
        // Each call builds a new level, so the two drops calls in the loot test share no entities.
        ServerLevel level = TestWorld.level();
        Player player = TestWorld.player(level, 0, 64, 0);
        ItemStack sword = new ItemStack(Items.f_42416_);
        sword.enchant(Enchantments.MOB_LOOTING, looting);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        List<List<ItemStack>> deaths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The mob stands two blocks from the player, at x = 2.
            LivingEntity mob = TestWorld.spawn(level, type, 2, 64, 0);
            // The count before the hit marks where this death's entities begin, on the assumption
            // that new entities are appended to the end of getAllEntities.
            int before = level.getAllEntities().size();
            mob.m_6469_(mob.m_269291_().m_269075_(player), 1000);
            List<Entity> all = level.getAllEntities();
            // Every entity added by the hit is cast to ItemEntity, so any other kind of entity
            // spawned on death fails the test with a ClassCastException.
            deaths.add(all.subList(before, all.size()).stream().map(e -> ((ItemEntity) e).getItem()).toList());
        }
        return deaths;
    }

    private static int emeralds(List<ItemStack> drops) {
        // Sums stack counts rather than stacks, so two stacks of one item each give 2, and an
        // empty drop list gives 0.
        return drops.stream().filter(s -> s.m_150930_(Items.f_42616_)).mapToInt(ItemStack::getCount).sum();
    }

    /** The weapons among one death's drops: each one of the mod's weapons in its stack count, at most one. */
    private static int weapons(List<ItemStack> drops) {
        // Any stack that does not match Items.f_42616_ counts as a weapon.
        List<ItemStack> weapons = drops.stream().filter(s -> !s.m_150930_(Items.f_42616_)).toList();
        for (ItemStack w : weapons) {
            // A weapon must match a DUNGEONS_WEAPONS entry on both its item and its stack count,
            // so a right item in a wrong count still fails.
            assertTrue(ModItems.DUNGEONS_WEAPONS.stream().anyMatch(d -> d.getItem().get() == w.m_41720_() && d.getItemstackCount() == w.getCount()), w.toString());
        }
        // Returns only 0 or 1, which lets the loot test sum weapons across deaths as a count of
        // deaths that dropped one.
        assertTrue(weapons.size() <= 1);
        return weapons.size();
    }

    @Test
    void mountaineerTracksItsTargetSwingsWithItsSoundAndComesInThreeVariants() {
        ServerLevel level = TestWorld.level();
        MountaineerEntity mountaineer = TestWorld.spawn(level, MOUNTAINEER.get(), 0, 64, 0);
        SynchedEntityData data = mountaineer.m_20088_();
        // HAS_TARGET is read only after a tick, so the flag is expected to be synced during the
        // tick rather than by the m_6710_ call itself.
        mountaineer.m_6710_(TestWorld.player(level, 3, 64, 0));
        TestWorld.tick(level, 1);
        assertTrue(data.m_135370_(MountaineerEntity.HAS_TARGET));
        mountaineer.m_6710_(null);
        TestWorld.tick(level, 1);
        assertFalse(data.m_135370_(MountaineerEntity.HAS_TARGET));

        // One m_6674_ call must both play MOUNTAINEER_ATTACK and set the ATTACK and START_ATTACK
        // flags.
        mountaineer.m_6674_(InteractionHand.MAIN_HAND);
        assertTrue(level.sounds.contains(MOUNTAINEER_ATTACK.get()));
        assertTrue(data.m_135370_(MountaineerEntity.ATTACK) && data.m_135370_(MountaineerEntity.START_ATTACK));

        List<EntityType<MountaineerEntity>> variants = List.of(MOUNTAINEER.get(), MOUNTAINEER_1.get(), MOUNTAINEER_2.get());
        double[] attackDamage = {14, 17, 22};
        for (int variant = 0; variant < 3; variant++) {
            // m_20615_ only builds the entity; unlike TestWorld.spawn, it does not add the entity
            // to the level.
            MountaineerEntity built = variants.get(variant).m_20615_(level);
            // Comparing lists boxes variant as Integer and damage as Double, so built.variant must
            // be an int and the attribute a double for equals to hold, e.g. [1, 17.0].
            assertEquals(List.of(variant, attackDamage[variant]), List.of(built.variant, built.getAttributeValue(Attributes.f_22281_)));
        }
    }

    @Test
    void namelessOneHuntsPlayersInMeleeAndTheLootPigWanders() {
        ServerLevel level = TestWorld.level();
        Mob mob = TestWorld.spawn(level, NAMELESS_ONE.get(), 0, 64, 0);
        assertTrue(mob.getGoalSelector().getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof MeleeAttackGoal));
        assertTrue(mob.getTargetSelector().getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof NearestAttackableTargetGoal<?> t && t.getTargetType() == Player.class));
        Mob pig = TestWorld.spawn(level, LOOT_PIG.get(), 2, 64, 0);
        assertTrue(pig.getGoalSelector().getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof WaterAvoidingRandomStrollGoal));
    }

    /** The mobs' death loot goes through EntityUtil: the Vanguard's 40% weapon roll and 0 to 2 emeralds. */
    @Test
    void deathLootRollsItsWeaponChanceAndLootingAddsRollsAndEmeraldsButNeverASecondWeapon() {
        // Looting 0 over 200 deaths sets the baseline: 200 × 0.4 = 80 weapons expected.
        List<List<ItemStack>> deaths = drops(VANGUARD.get(), 200, 0);
        IntSummaryStatistics emeralds = deaths.stream().mapToInt(MobsTest::emeralds).summaryStatistics();
        assertEquals(List.of(0, 2), List.of(emeralds.getMin(), emeralds.getMax()), "emeralds");
        int weapons = deaths.stream().mapToInt(MobsTest::weapons).sum();
        // The standard deviation is sqrt(200 × 0.4 × 0.6) = sqrt(48) ≈ 6.93, so five of them ≈
        // 34.6 and the count must fall in 46..114.
        assertTrue(Math.abs(weapons - 80) <= 5 * Math.sqrt(200 * 0.4 * 0.6), weapons + " weapons in 200, 5 sd round 40%");

        List<List<ItemStack>> looted = drops(VANGUARD.get(), 200, 3);
        emeralds = looted.stream().mapToInt(MobsTest::emeralds).summaryStatistics();
        // With looting 3, the largest emerald count must rise above the unlooted maximum of 2 but
        // stay at most 5.
        assertTrue(emeralds.getMax() > 2 && emeralds.getMax() <= 5, emeralds.toString());
        // 40% rolled four times fires near 87%, far above the 40% of one roll
        weapons = looted.stream().mapToInt(MobsTest::weapons).sum();
        // About 200 × 0.87 ≈ 174 weapons are expected, so the threshold of 140 leaves about 34 of
        // slack while staying far above the unlooted 80.
        assertTrue(weapons > 140, weapons + " weapons in 200");
    }

    @Test
    void eachMobHurtsDiesAndIdlesWithItsOwnSounds() {
        // The Vanguard's set has no idle sound, so an idle sound from it would fail the set
        // comparison.
        Map<EntityType<? extends Mob>, Set<SoundEvent>> sounds = Map.of(
                MOUNTAINEER.get(), Set.of(MOUNTAINEER_IDLE.get(), MOUNTAINEER_HURT.get(), MOUNTAINEER_DEATH.get()),
                NAMELESS_ONE.get(), Set.of(NAMELESS_ONE_IDLE.get(), NAMELESS_ONE_HURT.get(), NAMELESS_ONE_DEATH.get()),
                VANGUARD.get(), Set.of(VANGUARD_HURT.get(), VANGUARD_DEATH.get()),
                WRAITH.get(), Set.of(WRAITH_IDLE.get(), WRAITH_HURT.get(), WRAITH_DEATH.get()));
        sounds.forEach((type, expected) -> {
            // A level per mob type keeps level.sounds to one mob's sounds, so the unspecified
            // iteration order of Map.of does not matter.
            ServerLevel level = TestWorld.level();
            Mob mob = TestWorld.spawn(level, type, 0, 64, 0);
            // the ambient chance grows each tick and is certain by tick 1001
            TestWorld.tick(level, 1001);
            // Two m_6469_ calls, 1 and then 1000, give both the HURT and the DEATH entries a
            // chance to sound.
            mob.m_6469_(mob.m_269291_().m_269264_(), 1);
            mob.m_6469_(mob.m_269291_().m_269264_(), 1000);
            // Set equality fails on any extra sound, while repeated sounds collapse in the
            // HashSet.
            assertEquals(expected, new HashSet<>(level.sounds), type.toString());
        });
    }
}
