/*
 * Drives the mod's bows on a TestWorld level in two ways: a player draws and releases a bow, or a
 * DungeonArrow built for a bow hits an entity directly. The tests then read arrow state,
 * inventory, health, mob targets, sounds and PoisonCloudSpawner's shared cloud list. Chance-based
 * effects are checked by repeating 100 to 200 hits and keeping the count between a low and a high
 * bound. A fired arrow is read from the entries added to the entity list, which relies on
 * insertion order.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.*;

import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.util.PoisonCloudSpawner;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow.Pickup;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** A player's bow shot, and what its DungeonArrow does on a hit. */
class BowTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /** A player at 0, 64, 0 looking along +z with the bow in hand and that many arrows (0: creative). */
    private static Player shooter(ServerLevel level, RegistryObject<Item> bow, int arrows) {
        Player p = TestWorld.player(level, 0, 64, 0);
        p.setItemInHand(HAND, new ItemStack(bow.get()));
        if (arrows > 0) p.m_150109_().add(new ItemStack(Items.f_42412_, arrows));
        else p.m_150110_().f_35937_ = true;
        return p;
    }

    /** The host's release of the drawn bow after the given ticks; the arrow fired, or null. */
    private static DungeonArrow release(ServerLevel level, Player p, int ticks) {
        ItemStack bow = p.getItemInHand(HAND);
        int before = level.getAllEntities().size();
        // Time left is 72000 - ticks, so with a use duration of 72000 the bow sees a draw of
        // exactly ticks: 20 gives 72000 - 71980 = 20.
        bow.m_41720_().m_5551_(bow, level, p, 72000 - ticks);
        List<Entity> all = level.getAllEntities();
        // The first entity added after the call is taken as the arrow; the cast fails if the bow
        // added something else first.
        return all.size() > before ? (DungeonArrow) all.get(before) : null;
    }

    /** A full draw whose arrow is set on a straight line along +z at speed 3 (base hit 6). */
    private static DungeonArrow shootStraight(ServerLevel level, Player p) {
        DungeonArrow arrow = release(level, p, 20);
        // Overwriting the velocity removes the random spread, so the arrow moves exactly 3 blocks
        // a tick along x 0 and its hit tick is predictable.
        arrow.m_20256_(new Vec3(0, 0, 3));
        return arrow;
    }

    /** The host's hit by a still arrow of the bow: the stand-in's own hit deals 0, leaving the mod's damage. */
    private static void hit(Player shooter, RegistryObject<Item> bow, Entity target, boolean critical) {
        // A new arrow on each call, so no arrow state carries from one hit to the next.
        DungeonArrow arrow = new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), shooter.m_9236_(), shooter, (BaseBow) bow.get(), new ItemStack(bow.get()));
        arrow.m_36762_(critical);
        arrow.m_5790_(new EntityHitResult(target));
    }

    private static long plainArrows(ServerLevel level) {
        return level.getAllEntities().stream().filter(e -> e.getClass() == Arrow.class).count();
    }

    @Test
    void fullDrawFiresACriticalArrowAndTooShortADrawNothing() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.LONGBOW, 5);
        ItemStack bow = p.getItemInHand(HAND);
        bow.m_41720_().m_7203_(level, p, HAND);
        TestWorld.tick(level, 20);
        p.releaseUsingItem();
        // The player is entity 0, so index 1 is the first arrow added after it.
        DungeonArrow arrow = (DungeonArrow) level.getAllEntities().get(1);
        assertSame(bow.m_41720_(), arrow.bow_class);
        assertSame(p, arrow.getOwner());
        assertEquals(3.0, arrow.m_20184_().z, 0.1);
        assertTrue(arrow.m_36792_());
        assertEquals(2.0, arrow.getBaseDamage());
        assertEquals(Pickup.ALLOWED, arrow.f_36705_);
        // One full draw spends one arrow (5 to 4) and one point of bow durability, and adds one to
        // the bow's Stats.f_12982_ counter.
        assertEquals(4, p.m_150109_().countItem(Items.f_42412_));
        assertEquals(1, bow.getDamageValue());
        assertEquals(1, p.stats.get(Stats.f_12982_.m_12902_(bow.m_41720_())));

        bow.m_41720_().m_7203_(level, p, HAND);
        TestWorld.tick(level, 2);
        p.releaseUsingItem();
        // A 2-tick draw fires nothing: the level still holds only the player and the first arrow,
        // and ammo and durability stay the same.
        assertEquals(2, level.getAllEntities().size());
        assertEquals(4, p.m_150109_().countItem(Items.f_42412_));
        assertEquals(1, bow.getDamageValue());
    }

    @Test
    void eachBowsValuesAndTheEnchantmentsShapeTheShot() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.SHORTBOW, 1);
        ItemStack bow = p.getItemInHand(HAND);
        bow.enchant(Enchantments.f_44988_, 3);
        bow.enchant(Enchantments.f_44989_, 2);
        bow.enchant(Enchantments.f_44990_, 1);
        bow.enchant(Enchantments.f_44952_, 1);
        // The release at 15 ticks is already critical, and the formula below uses 15 as the full
        // draw; the one arrow in stock is still there afterwards, so both releases fire without
        // spending it.
        DungeonArrow full = release(level, p, 15);
        assertTrue(full.m_36792_());
        assertEquals(2.7, full.m_20184_().length(), 0.1);
        assertEquals(3.8, full.getBaseDamage(), 1e-6);
        assertEquals(2, full.getKnockback());
        assertTrue(full.isOnFire());
        assertEquals(Pickup.CREATIVE_ONLY, full.f_36705_);
        assertEquals(1, p.m_150109_().countItem(Items.f_42412_));
        DungeonArrow partial = release(level, p, 7);
        assertFalse(partial.m_36792_());
        double r = 7 / 15.0;
        // For a 7-tick draw, r = 7/15 ≈ 0.467 and (r² + 2r)/3 ≈ (0.218 + 0.933)/3 ≈ 0.384, so the
        // speed is about 2.7 × 0.384 ≈ 1.04.
        assertEquals(2.7 * (r * r + 2 * r) / 3, partial.m_20184_().length(), 0.05);

        // a creative player needs no ammo; the Guardian Bow's arrow is faster and half as spread
        Player creative = shooter(level, ModItems.GUARDIAN_BOW, 0);
        assertEquals(4.3, release(level, creative, 20).m_20184_().length(), 0.1);
        double guardianSpread = 0, longbowSpread = 0;
        for (int i = 0; i < 200; i++) {
            creative.setItemInHand(HAND, new ItemStack(ModItems.GUARDIAN_BOW.get()));
            // The player looks along +z, so the x part of the unit direction measures sideways
            // spread; a fresh stack on each shot switches between the bows.
            guardianSpread += Math.abs(release(level, creative, 20).m_20184_().m_82541_().x);
            creative.setItemInHand(HAND, new ItemStack(ModItems.LONGBOW.get()));
            longbowSpread += Math.abs(release(level, creative, 20).m_20184_().m_82541_().x);
        }
        assertTrue(guardianSpread < 0.75 * longbowSpread, guardianSpread + " vs " + longbowSpread);
    }

    @Test
    void arrowFlyingIntoAMonsterAddsSuperChargeCreditedToTheShooter() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.POWERBOW, 5);
        LivingEntity zombie = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 10);
        shootStraight(level, p);
        TestWorld.tick(level, 4);
        // At 3 blocks a tick from z 0, the arrow has passed the zombie at z 10 within 4 ticks; 20
        // - 6 - 2 = 12 is the base hit of 6 plus the Powerbow's super charge of 2.
        assertEquals(20 - 6 - 2, zombie.m_21223_());
        assertSame(p, zombie.getLastDamageSource().getEntity());
        // super charge needs a critical arrow, and grows with the bow's level
        LivingEntity other = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 3);
        hit(p, ModItems.GUARDIAN_BOW, other, false);
        assertEquals(20, other.m_21223_());
        hit(p, ModItems.GUARDIAN_BOW, other, true);
        // The non-critical arrow left all 20; the critical one takes exactly 3, all of it super
        // charge, since the still arrow's own hit is 0.
        assertEquals(20 - 3, other.m_21223_());
    }

    @Test
    void bonebowArrowGrowsStrongerWithAirTimeUpToSix() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.BONEBOW, 0);
        LivingEntity near = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 10);
        LivingEntity far = TestWorld.spawn(level, EntityType.ZOMBIE, 3, 64, 61);
        shootStraight(level, p);
        TestWorld.tick(level, 4);
        // Four ticks in the air add 4 × 0.45 = 1.8 to the base 6, leaving 12.2.
        assertEquals(20 - 6 - 4 * 0.45, near.m_21223_(), 1e-4);
        // Moving to x 3 lines the second shot up with the far zombie and keeps it off the near one
        // at x 0.
        p.m_6034_(3, 64, 0);
        shootStraight(level, p);
        TestWorld.tick(level, 21);
        // The far zombie at z 61 is reached after about 20 ticks, which at 0.45 a tick would give
        // 9, so the bonus stops at 6.
        assertEquals(20 - 6 - 6, far.m_21223_(), 1e-4);
    }

    @Test
    void pickupGivesOnePlainArrowButNotWithInfinityOrWithoutLauncher() {
        ServerLevel level = TestWorld.level();
        // At 3 blocks a tick from z 0, the stone at z 5 stops all three arrows within 2 ticks, so
        // each is in the ground before it is touched.
        level.m_7731_(new BlockPos(0, 65, 5), Blocks.STONE.m_49966_(), 3);
        Player p = shooter(level, ModItems.LONGBOW, 3);
        DungeonArrow plain = shootStraight(level, p);
        ItemStack infinity = new ItemStack(ModItems.LONGBOW.get());
        infinity.enchant(Enchantments.f_44952_, 1);
        p.setItemInHand(HAND, infinity);
        DungeonArrow infinite = shootStraight(level, p);
        // The level-only constructor leaves the orphan with an owner set below but no bow behind
        // it.
        DungeonArrow orphan = TestWorld.add(level, new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), level), 0, 65.5, 0);
        orphan.setOwner(p);
        orphan.m_20256_(new Vec3(0, 0, 3));
        TestWorld.tick(level, 2);
        assertTrue(plain.isInGround() && infinite.isInGround() && orphan.isInGround());
        // Three arrows minus the one the plain shot spent; the shot from the infinity stack spent
        // none.
        assertEquals(2, p.m_150109_().countItem(Items.f_42412_));
        plain.playerTouch(p);
        infinite.playerTouch(p);
        orphan.playerTouch(p);
        assertEquals(3, p.m_150109_().countItem(Items.f_42412_));
        // Only the plain arrow is picked up and removed, bringing the stock back to 3; the other
        // two stay in the level.
        assertTrue(plain.isRemoved() && !infinite.isRemoved() && !orphan.isRemoved());
    }

    @Test
    void trickArrowHooksSometimesShootAtANearbyMonsterOnly() {
        // poison_clouds is a static list shared across tests, so it is cleared before counting and
        // again at the end.
        PoisonCloudSpawner.poison_clouds.clear();
        for (RegistryObject<Item> bow : List.of(ModItems.TRICKBOW, ModItems.THE_GREEN_MENACE, ModItems.THE_PINK_SCOUNDREL)) {
            ServerLevel level = TestWorld.level();
            Player p = shooter(level, bow, 0);
            LivingEntity pig = TestWorld.spawn(level, ModEntities.LOOT_PIG.get(), 0, 64, 10);
            LivingEntity zombie = TestWorld.spawn(level, EntityType.ZOMBIE, 4, 64, 10);
            for (int i = 0; i < 200; i++) hit(p, bow, pig, false);
            long shots = plainArrows(level);
            // 200 pig hits must fire between 11 and 99 plain arrows, so the effect is a chance on
            // each hit, neither every hit nor none.
            assertTrue(shots > 10 && shots < 100, bow.getId() + ": " + shots);
            Arrow extra = (Arrow) level.getAllEntities().stream().filter(e -> e.getClass() == Arrow.class).findFirst().get();
            // The zombie is 4 blocks along +x from the pig, so an extra arrow aimed at it has an x
            // speed above 0.9.
            assertTrue(extra.m_20184_().x > 0.9, "aimed at the monster");
            // the only neighbour of a hit monster is a pig, not a monster
            for (int i = 0; i < 100; i++) hit(p, bow, zombie, false);
            assertEquals(shots, plainArrows(level));
        }
        int clouds = PoisonCloudSpawner.poison_clouds.size();
        // Counted after all three bows; the 200 pig hits and 100 zombie hits for each bow must
        // leave between 41 and 139 clouds.
        assertTrue(clouds > 40 && clouds < 140, "Green Menace clouds: " + clouds);
        PoisonCloudSpawner.poison_clouds.clear();
    }

    @Test
    void wildRageHooksSometimesTurnTheHitMobOnAnotherButNeverTheShooter() {
        for (RegistryObject<Item> bow : List.of(ModItems.LOVE_SPELL_BOW, ModItems.THE_PINK_SCOUNDREL)) {
            ServerLevel level = TestWorld.level();
            Player p = shooter(level, bow, 0);
            Mob zombie = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 3);
            LivingEntity pig = TestWorld.spawn(level, ModEntities.LOOT_PIG.get(), 2, 64, 3);
            int turned = 0;
            for (int i = 0; i < 200; i++) {
                // Clearing the target before every hit lets each of the 200 hits count on its own;
                // the zombie must never target the shooter and must turn on the pig in 21 to 99 of
                // them.
                zombie.m_6710_(null);
                hit(p, bow, zombie, false);
                assertNotSame(p, zombie.getTarget());
                if (zombie.getTarget() == pig) turned++;
            }
            assertTrue(turned > 20 && turned < 100, bow.getId() + ": " + turned);
        }
    }

    @Test
    void redSnakeSometimesExplodesAtTheTargetSparingTheShooter() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.REDSNAKE, 0);
        LivingEntity target = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 2);
        LivingEntity pig = TestWorld.spawn(level, ModEntities.LOOT_PIG.get(), 1, 64, 2);
        for (int i = 0; i < 200; i++) hit(p, ModItems.REDSNAKE, target, false);
        // Blasts are counted by their f_11913_ sounds, which must number 11 to 79 over 200 hits.
        long blasts = level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count();
        assertTrue(blasts > 10 && blasts < 80, "explosions: " + blasts);
        // The pig, one block from the target, is hurt below 10, while the shooter, 2 blocks away
        // at the origin, keeps all 20.
        assertTrue(pig.m_21223_() < 10);
        assertEquals(20, p.m_21223_());
    }

    @Test
    void sabrewingHealsOnlyPlayersWithinFourOfTheTarget() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.SABREWING, 0);
        Player far = TestWorld.player(level, 0, 64, 8);
        LivingEntity target = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 3);
        LivingEntity zombie = TestWorld.spawn(level, EntityType.ZOMBIE, 1, 64, 3);
        for (LivingEntity e : List.of(p, far, zombie)) e.setHealth(10);
        hit(p, ModItems.SABREWING, target, false);
        // The shooter at z 0 is 3 from the target at z 3 and heals 3 (10 to 13); the far player, 5
        // away, and the zombie, which is not a player, both stay at 10.
        assertEquals(13, p.m_21223_());
        assertEquals(10, far.m_21223_());
        assertEquals(10, zombie.m_21223_());
        hit(p, ModItems.SABREWING, new ItemEntity(level, 0, 64, 3, new ItemStack(Items.f_42412_)), false);
        // The ItemEntity is never added to the level, yet hitting it still heals the shooter
        // another 3, to 16.
        assertEquals(16, p.m_21223_(), "a hit on a non-living entity heals too");
    }
}
