/*
 * Tests the melee weapons by calling the same hooks the game would. hit runs a weapon's after-hit
 * hook for an attacker, normalHit lands the attacker's own 3 damage first, and swings call the
 * attacker's swing method with weapons held in one or both hands. setUp builds a new level and a
 * player at the origin before each test, and zombies at 20 health serve both as targets and as mob
 * attackers. Assertions compare health, effects, motion and cooldowns with what each weapon adds;
 * random effects are checked by counting outcomes over 200 tries.
 */
package com.aldelix.DungeonsWeaponry;

import static com.aldelix.DungeonsWeaponry.items.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.init.ModEntities;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Melee hits, dual wield, spin attack and longer reach, from the host's calls. */
class MeleeWeaponsTest {
    /**
     * Both fields are replaced before each test, so no test sees another's entities.
     */
    private ServerLevel level;
    private Player player;

    @BeforeEach
    void setUp() {
        level = TestWorld.level();
        player = TestWorld.player(level, 0, 64, 0);
    }

    private Zombie zombie(double x, double z) {
        return TestWorld.spawn(level, EntityType.ZOMBIE, x, 64, z);
    }

    private static ItemStack hold(LivingEntity entity, InteractionHand hand, RegistryObject<Item> item) {
        ItemStack stack = new ItemStack(item.get());
        entity.setItemInHand(hand, stack);
        return stack;
    }

    /** The host's call once the attacker's hit with the weapon (kept in the main hand) landed. */
    private static ItemStack hit(RegistryObject<Item> item, LivingEntity target, LivingEntity attacker) {
        // If the main hand already holds this item, that stack is reused, so repeated hits keep
        // the same stack and its state; otherwise a new stack is put in the main hand.
        ItemStack stack = attacker.m_21205_().m_150930_(item.get()) ? attacker.m_21205_() : hold(attacker, MAIN_HAND, item);
        stack.m_41720_().m_7579_(stack, target, attacker);
        return stack;
    }

    /** The attacker's own hit of 3, which the host lands just before it calls the weapon's hook. */
    private static void normalHit(LivingEntity target, LivingEntity attacker) {
        // Players and other attackers get different damage sources; a later test checks that a
        // mob's source has the message id "mob".
        target.m_6469_(attacker instanceof Player p ? p.m_269291_().m_269075_(p) : attacker.m_269291_().m_269333_(attacker), 3);
    }

    private void kill(LivingEntity target) {
        // 100 is far above a zombie's 20, so the next hook call sees a target that is already
        // dead.
        target.m_6469_(player.m_269291_().m_269075_(player), 100);
    }

    /**
     * The target and the attacker are both new zombies, so any effect comes from the weapon alone,
     * with a mob as attacker.
     */
    private void assertEffect(RegistryObject<Item> weapon, MobEffect effect, int amplifier) {
        Zombie target = zombie(1, 0);
        hit(weapon, target, zombie(-1, 0));
        assertEquals(amplifier, target.getEffect(effect).getAmplifier(), weapon.getId().toString());
    }

    @Test
    void hitsSetFireAndPutEffectsOnTheTarget() {
        Zombie target = zombie(1, 0);
        hit(FIREBRAND, target, player);
        // Firebrand sets 120 fire ticks.
        assertEquals(120, target.getRemainingFireTicks());
        assertEffect(HIGHLAND_AXE, f_19597_, 100);
        assertEffect(FROST_SCYTHE, f_19597_, 1);
        assertEffect(CHILL_GALE_KNIFE, f_19597_, 2);
        assertEffect(VENOM_GLAIVE, f_19615_, 2);
        assertEffect(NAMELESS_BLADE, f_19613_, 1);
    }

    @Test
    void heavyHitsPushTheTargetAlongTheGroundOnly() {
        List<RegistryObject<Item>> weapons = List.of(CLAYMORE, FROST_SLAYER, GREAT_AXEBLADE);
        // Each weapon scales horizontal motion by its factor and leaves the vertical 0.1 alone.
        // For example, the Claymore turns x 0.4 into 0.68 and z -0.2 into -0.34.
        double[] factors = {1.7, 3, 3};
        for (int i = 0; i < 3; i++) {
            Zombie target = zombie(1, 0);
            target.m_20256_(new Vec3(0.4, 0.1, -0.2));
            hit(weapons.get(i), target, player);
            Vec3 motion = target.m_20184_();
            assertEquals(0.4 * factors[i], motion.x, 1e-9);
            assertEquals(0.1, motion.y, 1e-9);
            assertEquals(-0.2 * factors[i], motion.z, 1e-9);
        }
    }

    @Test
    void heartstealerAndSunsGraceHealTheAttacker() {
        Zombie target = zombie(1, 0);
        player.setHealth(10);
        hit(SUNS_GRACE, target, player);
        // Sun's Grace heals half a point per hit, from 10 to 10.5.
        assertEquals(10.5f, player.m_21223_());
        int healed = 0;
        for (int i = 0; i < 200; i++) {
            player.setHealth(10);
            hit(HEARTSTEALER, target, player);
            // Heartstealer heals 1 only some of the time; over 200 tries the number of heals must
            // fall strictly between 120 and 185.
            if (player.m_21223_() == 11) healed++;
        }
        assertTrue(healed > 120 && healed < 185, "healed " + healed);
        // The healing hooks leave the target's health untouched.
        assertEquals(20f, target.m_21223_());
    }

    @Test
    void bonusDamageHits() {
        Zombie zombie = zombie(1, 0);
        LivingEntity pig = TestWorld.spawn(level, ModEntities.LOOT_PIG.get(), -1, 64, 0);
        normalHit(zombie, player);
        // The katana's bonus applies only to a player attacker and only against some targets: this
        // zombie takes it, but the loot pig and a hit from a mob do not.
        hit(DARK_KATANA, zombie, player);
        assertEquals(8f, zombie.m_21223_(), "the hit's 3, then 1.5 x the katana's 6 against a zombie");
        hit(DARK_KATANA, pig, player);
        hit(DARK_KATANA, zombie, zombie(0, 1));
        assertEquals(10f, pig.m_21223_());
        assertEquals(8f, zombie.m_21223_(), "never from a mob");

        // Resetting invulnerableTime lets the next normal hit land despite the recent damage.
        zombie.invulnerableTime = 0;
        normalHit(zombie, player);
        // Starting from 8, the hit leaves 5, so 15 of 20 is missing; a fifth of that is 3, leaving
        // 2.
        hit(GROWING_STAFF, zombie, player);
        assertEquals(2f, zombie.m_21223_(), 1e-5, "the hit's 3, then a fifth of the missing 15");
        assertSame(player, zombie.getLastDamageSource().getEntity());
        hit(GROWING_STAFF, pig, player);
        assertEquals(10f, pig.m_21223_(), "nothing at full health");

        int struck = 0;
        for (int i = 0; i < 200; i++) {
            zombie.setHealth(20);
            zombie.invulnerableTime = 0;
            normalHit(zombie, player);
            hit(STORMLANDER, zombie, player);
            // A health of 15 marks a strike: 20 - 3 from the hit, then 2 more. Each strike must
            // also add exactly one LightningBolt.
            if (zombie.m_21223_() == 15) struck++;
        }
        // Strikes must number strictly between 60 and 145 out of 200.
        assertTrue(struck > 60 && struck < 145, "struck " + struck);
        assertEquals(struck, level.getAllEntities().stream().filter(e -> e instanceof LightningBolt).count());
    }

    @Test
    void hammerOfGravityPullsMobsButNotPlayersTowardTheTarget() {
        Zombie target = zombie(2, 0);
        LivingEntity pig = TestWorld.spawn(level, ModEntities.LOOT_PIG.get(), 5, 64, 0);
        Player other = TestWorld.player(level, 4, 64, 1);
        hit(HAMMER_OF_GRAVITY, target, player);
        // The pig starting at x 5 ends at x 2.9 and y 64.5, pulled toward the target at x 2. The
        // other player at x 4 and the attacker stay where they are.
        assertEquals(2.9, pig.m_20185_(), 1e-9);
        assertEquals(64.5, pig.m_20186_(), 1e-9);
        assertEquals(4, other.m_20185_());
        assertEquals(0, player.m_20185_());
    }

    @Test
    void aKillingHitExplodesSparingTheAttacker() {
        for (RegistryObject<Item> weapon : List.of(BATTLESTAFF_OF_TERROR, CURSED_AXE)) {
            Zombie target = zombie(1, 0);
            Zombie bystander = zombie(4, 4);
            hit(weapon, target, player);
            assertEquals(20f, bystander.m_21223_(), "a live target does not explode");
            kill(target);
            hit(weapon, target, player);
            // The bystander is 5 from the target, since the offset is (3, 4); it loses 5 only once
            // the target is dead, and the attacker loses nothing.
            assertEquals(15f, bystander.m_21223_());
            assertEquals(20f, player.m_21223_());
        }
    }

    @Test
    void tempestKnivesRewardRepeatHitsAndKills() {
        Zombie first = zombie(1, 0);
        Zombie second = zombie(-1, 0);
        normalHit(first, player);
        // The first knife hit adds nothing: 20 - 3 = 17.
        hit(RESOLUTE_TEMPEST_KNIFE, first, player);
        assertEquals(17f, first.m_21223_());
        first.invulnerableTime = 0;
        normalHit(first, player);
        // A repeat hit on the same target adds 4 after the hit's 3: 17 - 7 = 10.
        hit(RESOLUTE_TEMPEST_KNIFE, first, player);
        assertEquals(10f, first.m_21223_(), "the hit's 3, then 4");
        hit(RESOLUTE_TEMPEST_KNIFE, second, player);
        // Hitting second in between breaks the run, so this hit on first adds nothing. With no
        // normal hit, second also stays at 20.
        hit(RESOLUTE_TEMPEST_KNIFE, first, player);
        assertEquals(20f, second.m_21223_());
        assertEquals(10f, first.m_21223_(), "another target was hit in between");
        assertFalse(player.hasEffect(f_19596_));
        kill(first);
        hit(RESOLUTE_TEMPEST_KNIFE, first, player);
        // A killing hit gives the attacker the effect at amplifier 2.
        assertEquals(2, player.getEffect(f_19596_).getAmplifier());

        Zombie mob = zombie(0, 1);
        hit(RESOLUTE_TEMPEST_KNIFE, second, mob);
        hit(RESOLUTE_TEMPEST_KNIFE, second, mob);
        // With a mob attacker and no normal hits, the second call adds 4: 20 - 4 = 16, credited to
        // the mob.
        assertEquals(16f, second.m_21223_(), "a mob's repeat hit");
        assertSame(mob, second.getLastDamageSource().getEntity());
        kill(second);
        // On a dead target the Chill Gale Knife gives the same effect to its mob wielder and skips
        // its effect on the target.
        hit(CHILL_GALE_KNIFE, second, mob);
        assertEquals(2, mob.getEffect(f_19596_).getAmplifier());
        assertFalse(second.hasEffect(f_19597_));
    }

    @Test
    void dualWieldAlternatesHandsAndSpendsOffHandDurability() {
        for (RegistryObject<Item> pair : List.of(DAGGER, FANGS_OF_FROST)) {
            ItemStack main = hold(player, MAIN_HAND, pair);
            ItemStack off = hold(player, OFF_HAND, pair);
            for (InteractionHand expected : List.of(MAIN_HAND, OFF_HAND, MAIN_HAND)) {
                // With the same weapon in both hands, main-hand swings alternate main, off, main.
                // Only the one off-hand swing costs durability.
                player.m_6674_(MAIN_HAND);
                assertEquals(expected, player.swingingArm, pair.getId().toString());
            }
            assertEquals(1, off.getDamageValue());
            assertEquals(0, main.getDamageValue());
        }
    }

    @Test
    void onlyAPlayerHoldingThePairAlternates() {
        Zombie mob = zombie(1, 0);
        hold(mob, MAIN_HAND, DAGGER);
        hold(mob, OFF_HAND, DAGGER);
        hold(player, MAIN_HAND, FANGS_OF_FROST);
        for (int i = 0; i < 2; i++) {
            // A mob holding the pair, and a player holding just one of the fangs, both keep
            // swinging the main hand.
            mob.m_6674_(MAIN_HAND);
            player.m_6674_(MAIN_HAND);
            assertEquals(MAIN_HAND, mob.swingingArm);
            assertEquals(MAIN_HAND, player.swingingArm);
        }
    }

    @Test
    void aHitWithThePairInBothHandsAddsTheBonus() {
        Zombie target = zombie(1, 0);
        Zombie mob = zombie(-1, 0);
        hold(mob, OFF_HAND, DAGGER);
        normalHit(target, mob);
        hit(DAGGER, target, mob);
        assertEquals(12f, target.m_21223_(), "the hit's 3, then 5");
        Zombie frozen = zombie(1, -1);
        hold(player, OFF_HAND, FANGS_OF_FROST);
        normalHit(frozen, player);
        hit(FANGS_OF_FROST, frozen, player);
        assertEquals(7f, frozen.m_21223_(), "the hit's 3, then 10");
        assertSame(player, frozen.getLastDamageSource().getEntity());

        Zombie other = zombie(1, 1);
        hit(DAGGER, other, player);
        // With one weapon in hand there is no bonus, but the fangs' effect on the target still
        // applies.
        hit(FANGS_OF_FROST, other, mob);
        assertEquals(20f, other.m_21223_(), "one in hand adds none");
        assertEquals(1, other.getEffect(f_19597_).getAmplifier(), "the fangs slow even alone");
    }

    @Test
    void spinAttackHitsEveryoneInRangeAndStartsTheCooldown() {
        for (RegistryObject<Item> axe : List.of(CURSED_AXE, DOUBLE_AXE)) {
            Player alone = TestWorld.player(level, 100, 64, 0);
            hold(alone, MAIN_HAND, axe);
            // With nobody in range the spin does nothing and no cooldown starts; the lone player
            // at x 100 is then removed.
            axe.get().m_7203_(level, alone, MAIN_HAND);
            assertFalse(alone.m_36335_().isOnCooldown(axe.get()), "nobody in range");
            alone.discard();

            // near at (2.5, 2.5) is hit for 6 while far at (3, 0) is spared, and the wielder takes
            // nothing.
            Zombie near = zombie(2.5, 2.5);
            Zombie far = zombie(3, 0);
            hold(player, MAIN_HAND, axe);
            axe.get().m_7203_(level, player, MAIN_HAND);
            assertEquals(14f, near.m_21223_());
            assertEquals(20f, far.m_21223_());
            assertEquals(20f, player.m_21223_());
            assertTrue(player.m_36335_().isOnCooldown(axe.get()));
            // The cooldown lasts exactly 140 ticks.
            TestWorld.tick(level, 139);
            assertTrue(player.m_36335_().isOnCooldown(axe.get()));
            TestWorld.tick(level, 1);
            assertFalse(player.m_36335_().isOnCooldown(axe.get()));
        }
    }

    @Test
    void longerReachHitsTheEntityLookedAtBetweenThreeAndFiveBlocks() {
        Zombie ahead = zombie(0, 4);
        Zombie aside = zombie(2, 4);
        hold(player, MAIN_HAND, VENOM_GLAIVE);
        // The swing finds nothing within normal reach, so the glaive's longer reach hits the
        // zombie 4 ahead; the one 2 to the side of the line is missed.
        player.m_6674_(MAIN_HAND);
        assertEquals(12.5f, ahead.m_21223_(), "the venom glaive's 7.5");
        assertSame(player, ahead.getLastDamageSource().getEntity());
        assertEquals(20f, aside.m_21223_());
    }

    @Test
    void longerReachTakesOnlyTheFirstInLineAndNothingWithinThreeOrPastFive() {
        hold(player, MAIN_HAND, GLAIVE);
        Zombie front = zombie(0, 4);
        Zombie behind = zombie(0, 4.8);
        player.m_6674_(MAIN_HAND);
        // The Glaive deals 7 to the first zombie in line, and the one behind it at 4.8 is
        // untouched.
        assertEquals(13f, front.m_21223_());
        assertEquals(20f, behind.m_21223_());

        front.discard();
        behind.discard();
        Zombie close = zombie(0, 2);
        player.m_6674_(MAIN_HAND);
        assertEquals(20f, close.m_21223_(), "within normal reach the swing's own hit lands");
        close.discard();
        Zombie past = zombie(0, 5.6);
        player.m_6674_(MAIN_HAND);
        // A target at 5.6 is past reach.
        assertEquals(20f, past.m_21223_());

        Zombie mob = zombie(0, 10);
        // The mob at z 10 is turned back toward the origin, so the zombie at 5.6 is 4.4 ahead of
        // it, within the extended reach.
        mob.setYRot(180);
        hold(mob, MAIN_HAND, GLAIVE);
        mob.m_6674_(MAIN_HAND);
        assertEquals(13f, past.m_21223_(), "a mob swings too");
        assertEquals("mob", past.getLastDamageSource().getMsgId());
    }
}
