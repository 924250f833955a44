/*
 * Tests run on a TestWorld server level: each one places, uses or breaks a mod block or item at
 * fixed positions, then reads back block states, block entities, new entities and recorded sounds.
 * New entities are found by noting the entity list's size before an action and reading the entries
 * after it, so the tests rely on the level keeping entities in insertion order. The shape checks
 * build states directly and need no level.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.block.DormantNamelessOne;
import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.block.block_entities.DormantNamelessOneEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.Collections;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The Emerald Pot, the Dormant Nameless One, block shapes and facing, spawn eggs. */
class BlocksTest {
    /**
     * useOnGround clicks the top face of GROUND, so a block placed that way lands in ABOVE, where
     * the tests look for it.
     */
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);
    private static final BlockPos ABOVE = new BlockPos(0, 64, 0);

    /** Uses the stack in the player's main hand on the top face of the ground block. */
    private static void useOnGround(Player player, Item item) {
        // A fresh single stack on each call means an egg or block used up by the previous call
        // never leaves the hand empty.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64, 0.5), Direction.UP, GROUND, false)));
    }

    private static AABB shape(BlockState state) {
        // The level passed is null, so this only suits blocks whose shape depends on the state
        // alone.
        return state.m_60734_().m_5940_(state, null, ABOVE, CollisionContext.empty()).bounds();
    }

    @Test
    void emeraldPotBreaksIntoFiveToNineteenEmeraldsWithItsSound() {
        ServerLevel level = TestWorld.level();
        IntSummaryStatistics counts = new IntSummaryStatistics();
        // 300 place-and-break rounds make it near certain that both ends of the count, 5 and 19,
        // turn up; the min/max check fails if either end never appears or any count falls outside.
        for (int i = 0; i < 300; i++) {
            level.m_7731_(ABOVE, ModBlocks.EMERALD_POT.get().m_49966_(), 3);
            int before = level.getAllEntities().size();
            assertTrue(level.m_46961_(ABOVE, true));
            List<Entity> drops = level.getAllEntities().subList(before, level.getAllEntities().size());
            assertEquals(1, drops.size());
            ItemStack stack = ((ItemEntity) drops.get(0)).getItem();
            assertTrue(stack.m_150930_(Items.f_42616_));
            counts.accept(stack.getCount());
        }
        assertEquals(List.of(5, 19), List.of(counts.getMin(), counts.getMax()));
        // level.sounds collects over the whole test, so exactly 300 entries means one break sound
        // per round, none skipped or doubled.
        assertEquals(300, Collections.frequency(level.sounds, ModSoundEvents.EMERALD_POT_BREAK.get()));
    }

    @Test
    void dormantNamelessOnePlacedFacingThePlayerAwakensWhenUsed() {
        ServerLevel level = TestWorld.levelWithFloor(2);
        Player player = TestWorld.player(level, 0.5, 64, 3.5);
        player.setYRot(180); // looking north, at the block
        useOnGround(player, ModBlocks.DORMANT_NAMELESS_ONE.get().asItem());
        BlockState state = level.m_8055_(ABOVE);
        assertSame(ModBlocks.DORMANT_NAMELESS_ONE.get(), state.m_60734_());
        // The player stands at z 3.5, south of the block at z 0, so a block that faces its placer
        // reads SOUTH.
        assertEquals(Direction.SOUTH, state.m_61143_(DormantNamelessOne.FACING));
        assertTrue(level.getBlockEntity(ABOVE) instanceof DormantNamelessOneEntity);

        assertEquals(InteractionResult.SUCCESS, state.m_60734_().m_6227_(state, level, ABOVE, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64.2, 0.5), Direction.UP, ABOVE, false)), "the click is consumed");
        // After the click the position is emptied and its block entity is gone; the one Nameless
        // One stands at the block's x and z centre, 0.5, and half a block above its base, y 64.5.
        assertTrue(level.m_8055_(ABOVE).m_60795_());
        assertNull(level.getBlockEntity(ABOVE));
        List<Entity> awoken = level.getAllEntities().stream().filter(e -> e.getType() == ModEntities.NAMELESS_ONE.get()).toList();
        assertEquals(1, awoken.size());
        Entity namelessOne = awoken.get(0);
        assertEquals(List.of(0.5, 64.5, 0.5), List.of(namelessOne.getX(), namelessOne.getY(), namelessOne.getZ()));
    }

    @Test
    void shapesFollowEachBlockAndTheDormantOnesFacing() {
        // Heights of 1.5, 3.0 and 3.0 mean the pot and both geomancer blocks rise above their
        // one-block cell.
        assertEquals(List.of(1.5, 3.0, 3.0), Stream.of(ModBlocks.EMERALD_POT, ModBlocks.GEOMANCER_BOMB, ModBlocks.GEOMANCER_WALL)
                .map(block -> shape(block.get().m_49966_()).maxY).toList());
        BlockState dormant = ModBlocks.DORMANT_NAMELESS_ONE.get().m_49966_();
        List<AABB> nesw = Stream.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST)
                .map(facing -> shape(dormant.m_61124_(DormantNamelessOne.FACING, facing))).toList();
        // The NORTH, EAST, SOUTH and WEST shapes reach z 2, x -1, z -1 and x 2: one block past the
        // cell on the side opposite the facing; for example, a NORTH shape reaches to z 2.
        assertEquals(List.of(2.0, -1.0, -1.0, 2.0), List.of(nesw.get(0).maxZ, nesw.get(1).minX, nesw.get(2).minZ, nesw.get(3).maxX));
        assertEquals(0.375, nesw.get(0).maxY);
    }

    @Test
    void eachSpawnEggSpawnsItsOwnMob() {
        ServerLevel level = TestWorld.levelWithFloor(1);
        Player player = TestWorld.player(level, 0.5, 64, 3.5);
        int eggs = 0;
        for (RegistryObject<Item> entry : ModItems.ITEMS.getEntries()) {
            if (!(entry.get() instanceof ForgeSpawnEggItem egg)) continue;
            eggs++;
            int before = level.getAllEntities().size();
            useOnGround(player, egg);
            List<Entity> spawned = level.getAllEntities().subList(before, level.getAllEntities().size());
            assertEquals(1, spawned.size(), entry.getId().toString());
            // An egg registered as name_spawn_egg must spawn the type registered as
            // dungeonsweaponry:name, so egg ids and mob ids must stay paired.
            String name = entry.getId().getPath().replace("_spawn_egg", "");
            assertSame(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("dungeonsweaponry", name)), spawned.get(0).getType(), name);
        }
        // Only ForgeSpawnEggItem entries are counted, so adding or removing an egg in ModItems
        // means changing this 11.
        assertEquals(11, eggs);
    }
}
