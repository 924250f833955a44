/*
 * Drives crossbows the way a player does. shooter equips a crossbow, load holds use for a set
 * number of ticks and then releases, and fire uses the charged crossbow and takes the newest
 * entity in the level as the fired DungeonArrow. The tests check charge time, ammunition, the
 * arrow's link back to its crossbow, piercing, and the hit effects of the exploding, imploding and
 * firebolt crossbows. Each test, and each pass of a loop, builds a fresh TestWorld level so
 * entities and recorded sounds don't carry over.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.*;

import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** A player loads and fires a crossbow, whose DungeonArrow runs the crossbow's hook on a hit. */
class CrossbowTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /** A player at 0, 64, 0 looking along +z with the crossbow in hand and that many arrows (0: creative). */
    private static Player shooter(ServerLevel level, RegistryObject<Item> crossbow, int arrows) {
        Player p = TestWorld.player(level, 0, 64, 0);
        p.setItemInHand(HAND, new ItemStack(crossbow.get()));
        if (arrows > 0) p.m_150109_().add(new ItemStack(Items.f_42412_, arrows));
        else p.m_150110_().f_35937_ = true;
        return p;
    }

    /** Holds use for the given ticks and lets go; whether the crossbow is charged after. */
    private static boolean load(ServerLevel level, Player p, int ticks) {
        // Use starts here and the level ticks before release; release only charges the crossbow
        // once the ticks reach that crossbow's charge time.
        p.getItemInHand(HAND).m_41720_().m_7203_(level, p, HAND);
        TestWorld.tick(level, ticks);
        p.releaseUsingItem();
        return CrossbowItem.isCharged(p.getItemInHand(HAND));
    }

    /** Uses the charged crossbow: the arrow it fired. */
    private static DungeonArrow fire(ServerLevel level, Player p) {
        p.getItemInHand(HAND).m_41720_().m_7203_(level, p, HAND);
        List<Entity> all = level.getAllEntities();
        // Relies on the arrow being the last entity added; if the shot added any other entity
        // after the arrow, this cast would fail.
        return (DungeonArrow) all.get(all.size() - 1);
    }

    @Test
    void loadingTakesTheChargeTimeAndAnArrowThenFiresAnArrowTiedToTheCrossbow() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.THE_SLICER, 2);
        ItemStack slicer = p.getItemInHand(HAND);
        // 24 ticks is one short of The Slicer's charge time and spends nothing; 25 ticks charges
        // it and takes one of the two arrows.
        assertFalse(load(level, p, 24));
        assertEquals(2, p.m_150109_().countItem(Items.f_42412_));
        assertTrue(load(level, p, 25));
        assertEquals(1, p.m_150109_().countItem(Items.f_42412_));

        DungeonArrow arrow = fire(level, p);
        assertSame(slicer.m_41720_(), arrow.crossbow_class);
        assertSame(p, arrow.getOwner());
        // A pierce level of 1 is what lets The Slicer's arrow pass through one target in the line
        // test below.
        assertEquals(1, arrow.getPierceLevel());
        assertTrue(arrow.m_36792_());
        assertEquals(3.15, arrow.m_20184_().z, 0.1);
        // Firing costs one point of durability and clears the charge.
        assertEquals(1, slicer.getDamageValue());
        assertFalse(CrossbowItem.isCharged(slicer));
    }

    @Test
    void azureSeekerLoadsFasterAndInfinitySpendsNoArrowButOneIsNeeded() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.AZURE_SEEKER, 1);
        p.getItemInHand(HAND).enchant(Enchantments.f_44952_, 1);
        // The Azure Seeker charges at 13 ticks rather than 25, so 12 ticks is not enough.
        assertFalse(load(level, p, 12));
        assertTrue(load(level, p, 13));
        // With the enchantment applied above, loading leaves the single arrow's count at 1.
        assertEquals(1, p.m_150109_().countItem(Items.f_42412_));

        // This player is not put in creative and holds no arrows, so use never starts and nothing
        // is being used after the release.
        Player unarmed = TestWorld.player(level, 0, 64, 0);
        unarmed.setItemInHand(HAND, new ItemStack(ModItems.AZURE_SEEKER.get()));
        assertFalse(load(level, unarmed, 13));
        assertFalse(unarmed.isUsingItem());
    }

    @Test
    void theSlicersArrowPassesThroughOneTargetAPlainOneStopsAtTheFirst() {
        for (RegistryObject<Item> crossbow : List.of(ModItems.THE_SLICER, ModItems.AZURE_SEEKER)) {
            ServerLevel level = TestWorld.level();
            Player p = shooter(level, crossbow, 0);
            // Three zombies stand in a line ahead at z 5, 8 and 11, each at 20 health.
            List<LivingEntity> line = List.of(TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 5),
                    TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 8), TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 11));
            load(level, p, 25);
            // The fixed vector (0, 0, 3) is passed so both crossbows' arrows take the same path.
            fire(level, p).m_20256_(new Vec3(0, 0, 3));
            TestWorld.tick(level, 5);
            // Each arrow hit takes 6. The Slicer's arrow, with pierce 1, also reaches the second
            // zombie (20 - 6 = 14), while the Azure Seeker's arrow stops at the first. The third
            // zombie stays at 20 either way.
            float second = crossbow == ModItems.THE_SLICER ? 14 : 20;
            assertEquals(List.of(14f, second, 20f), line.stream().map(LivingEntity::m_21223_).toList(), crossbow.getId().toString());
        }
    }

    @Test
    void explodingCrossbowsBlastAroundTheHitSparingTheShooterAndImplodingPulls() {
        for (RegistryObject<Item> crossbow : List.of(ModItems.EXPLODING_CROSSBOW, ModItems.FIREBOLT_THROWER, ModItems.IMPLODING_CROSSBOW)) {
            ServerLevel level = TestWorld.level();
            Player p = shooter(level, crossbow, 0);
            LivingEntity target = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 3);
            LivingEntity near = TestWorld.spawn(level, EntityType.ZOMBIE, 3, 64, 3);
            load(level, p, 25);
            fire(level, p);
            TestWorld.tick(level, 1);
            // the blast's 8 lands in the hurt cooldown of the arrow's 7, so it adds 1
            assertEquals(20 - 8, target.m_21223_(), crossbow.getId().toString());
            assertEquals(20 - 8, near.m_21223_());
            // The shooter, 3 blocks from the hit, keeps full health.
            assertEquals(20, p.m_21223_());
            // Only the imploding crossbow moves the bystander from x 3 to below x 1, toward the
            // target at x 0.
            assertEquals(crossbow == ModItems.IMPLODING_CROSSBOW, near.m_20185_() < 1, "pulled toward the target");
        }
    }

    @Test
    void fireboltThrowerSometimesFiresARingOfFiveTiedArrows() {
        ServerLevel level = TestWorld.level();
        Player p = shooter(level, ModItems.FIREBOLT_THROWER, 0);
        BaseCrossbow firebolt = (BaseCrossbow) ModItems.FIREBOLT_THROWER.get();
        LivingEntity target = TestWorld.spawn(level, EntityType.ZOMBIE, 0, 64, 3);
        for (int i = 0; i < 200; i++) { // every second arrow's shooter is no longer known
            // Each arrow is built directly and its hit hook is called, so no flight or aim is
            // involved.
            new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), level, i % 2 == 0 ? p : null, firebolt, new ItemStack(firebolt)).m_5790_(new EntityHitResult(target));
        }
        List<DungeonArrow> ring = level.getAllEntities().stream().filter(DungeonArrow.class::isInstance).map(DungeonArrow.class::cast).toList();
        // Each ring adds five arrows, so the total must be a multiple of five; the bounds of 30
        // and 345 allow for the random chance over 200 hits.
        assertTrue(ring.size() % 5 == 0 && ring.size() >= 30 && ring.size() <= 345, "ring arrows: " + ring.size());
        // Every arrow in the level, ring arrows included, refers to the same crossbow instance.
        assertTrue(ring.stream().allMatch(a -> a.crossbow_class == firebolt));
    }
}
