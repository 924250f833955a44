/*
 * Builds every entity renderer once for each test instance and draws entities through them. It
 * then reads back what each renderer recorded (lastTexture, lastScale, drawCount) and what the
 * GeckoLib animation controllers are playing. draw underlies every check: animation and played
 * read a Geo entity's controllers after drawing it, play repeats animation 100 times and collapses
 * runs of the same clip, and playWithFlags sets synched flags on a moving mob before play, then
 * stops it. JUnit's default lifecycle makes a new instance per test method, so level and renderers
 * are fresh in each test.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.entity.custom.EnchanterEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.GeomancerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** What the registered renderers draw, and the animation each mob's controller picks. */
class RendererTest {
    private final ServerLevel level = TestWorld.level();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());

    @SuppressWarnings("unchecked")
    private <T extends Entity> EntityRenderer<T> draw(T entity) {
        // The unchecked cast relies on the map pairing each type with its own renderer; a type
        // without a renderer gives null and fails on the next line.
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.getType());
        // The buffer argument is null, so these renderers must draw without one.
        renderer.m_7392_(entity, 0, 0, new PoseStack(), null, 0);
        return renderer;
    }

    private DungeonArrow shoot(Item bow) {
        Player player = TestWorld.player(level, 0, 64, 0);
        // Sets f_35937_ on the player's m_150110_ before the bow is used, so the shot depends on
        // that flag.
        player.m_150110_().f_35937_ = true;
        ItemStack stack = new ItemStack(bow);
        // The last argument is 40 below the stack's m_8105_ value.
        bow.m_5551_(stack, level, player, bow.m_8105_(stack) - 40);
        // Filtering on bow_class tells apart arrows from different bows in the same level, as the
        // bonebow test shoots twice; orElseThrow fails the test when no arrow was made.
        return (DungeonArrow) level.getAllEntities().stream().filter(e -> e instanceof DungeonArrow a && a.bow_class == bow).findFirst().orElseThrow();
    }

    @Test
    void bonebowArrowCyclesItsTexturesAndGrowsWhilePlainArrowsDoNot() {
        DungeonArrow arrow = shoot(ModItems.BONEBOW.get());
        for (int tick = 1; tick <= 20; tick++) {
            TestWorld.tick(level, 1);
            EntityRenderer<DungeonArrow> renderer = draw(arrow);
            // Frames advance every 4 ticks and wrap at 20: ticks 1–3 give "", 4–7 give "2", 16–19
            // give "5", and tick 20 gives "" again.
            String frame = List.of("", "2", "3", "4", "5").get(tick % 20 / 4);
            assertEquals("dungeonsweaponry:textures/entity/growing_arrow" + frame + ".png", renderer.lastTexture.toString(), "tick " + tick);
            assertOnClasspath(renderer.lastTexture);
            // tick / 4 is integer division before the float division: at tick 8, (8 + 2) / 15 ≈
            // 0.667 gives 1.667; at tick 20, (20 + 5) / 15 ≈ 1.667 gives 2.667.
            assertEquals(1 + (tick + tick / 4) / 15f, renderer.lastScale, 1e-5, "tick " + tick);
        }
        PoseStack pose = new PoseStack();
        // Drawing again onto a pose the test owns shows whether the renderer leaves a scale behind
        // on it.
        draw(arrow).m_7392_(arrow, 0, 0, pose, null, 0);
        assertEquals(1, pose.last().pose().m00(), "no scale left on the pose");
        DungeonArrow plain = shoot(ModItems.SHORTBOW.get());
        TestWorld.tick(level, 9);
        EntityRenderer<DungeonArrow> renderer = draw(plain);
        assertEquals("dungeonsweaponry:textures/entity/arrow.png", renderer.lastTexture.toString());
        // The shortbow arrow keeps a scale of exactly 1 and the plain arrow texture after 9 ticks.
        assertEquals(1, renderer.lastScale);
    }

    @Test
    void mountaineerTextureAndModelFollowItsVariant() {
        List<EntityType<MountaineerEntity>> types = List.of(ModEntities.MOUNTAINEER.get(), ModEntities.MOUNTAINEER_1.get(), ModEntities.MOUNTAINEER_2.get());
        for (int variant = 0; variant < 3; variant++) {
            MountaineerEntity mountaineer = TestWorld.spawn(level, types.get(variant), 0, 64, 0);
            GeoEntityRenderer<MountaineerEntity> renderer = (GeoEntityRenderer<MountaineerEntity>) draw(mountaineer);
            // Variant 0 has no suffix, and variants 1 and 2 give "_1" and "_2".
            String suffix = variant == 0 ? "" : "_" + variant;
            assertEquals("dungeonsweaponry:textures/entity/mountaineer" + suffix + ".png", renderer.lastTexture.toString());
            // The texture the renderer drew must be the same one the model reports for this
            // mountaineer.
            assertEquals(renderer.lastTexture, renderer.getGeoModel().getTextureResource(mountaineer));
            assertEquals("dungeonsweaponry:geo/mountaineer" + suffix + ".geo.json", renderer.getGeoModel().getModelResource(mountaineer).toString());
        }
    }

    @Test
    void wraithIsHiddenWhileInvisibleUnlessTeleportingOut() {
        WraithEntity wraith = TestWorld.spawn(level, ModEntities.WRAITH.get(), 0, 64, 0);
        // drawCount accumulates on the one renderer, so staying at 1 after the next call means the
        // invisible wraith was not drawn.
        assertEquals(1, draw(wraith).drawCount);
        wraith.m_20088_().m_135381_(WraithEntity.INVISIBLE, true);
        assertEquals(1, draw(wraith).drawCount);
        wraith.m_20088_().m_135381_(WraithEntity.TELEPORT_OUT, true);
        // Reaching 2 means TELEPORT_OUT brought back the draw that INVISIBLE alone suppressed.
        assertEquals(2, draw(wraith).drawCount);
    }

    /** Draws the entity and answers the clip its controller plays, which must be the one it picked. */
    private <T extends Entity & GeoAnimatable> String animation(T entity) {
        draw(entity);
        // The entity's m_19879_ id selects its animation manager, and only the first controller's
        // clip is returned.
        return played(entity, entity.m_19879_()).get(0);
    }

    /** The clips the animatable's controllers play, each checked to be the one its controller picked. */
    private static List<String> played(GeoAnimatable animatable, long id) {
        List<String> clips = new ArrayList<>();
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getManagerForId(id).getAnimationControllers().values()) {
            // The picked name is the first stage of the controller's raw animation, which is what
            // the mob asked to play.
            String picked = controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
            // A null current animation means the picked name did not resolve against the loaded
            // animation file.
            assertNotNull(controller.getCurrentAnimation(), picked + " is not in the animation file");
            assertEquals(picked, controller.getCurrentAnimation().animation().name());
            clips.add(picked);
        }
        return clips;
    }

    private static void assertOnClasspath(ResourceLocation texture) {
        // Looks the file up under /assets/<namespace>/<path> on the test classpath.
        assertNotNull(RendererTest.class.getResource("/assets/" + texture.getNamespace() + "/" + texture.getPath()), texture + " is missing");
    }

    /** Every registered entity, standing and moving, and every block entity draws through its renderer with files the mod ships. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRendererFindsItsModelTextureAndClips() {
        // Walks every registered entity type, vanilla ones included, so each one needs a renderer
        // in the map.
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            Entity entity = TestWorld.spawn(level, ForgeRegistries.ENTITY_TYPES.getValue(id), 0, 64, 0);
            // Zero motion and 0.2 along x drive both the standing and the moving branches of each
            // controller.
            for (Vec3 motion : List.of(Vec3.ZERO, new Vec3(0.2, 0, 0))) {
                entity.m_20256_(motion);
                assertOnClasspath(draw(entity).lastTexture);
                // Entities that are not GeoAnimatable get only the texture check.
                if (entity instanceof GeoAnimatable animatable) played(animatable, entity.m_19879_());
            }
        }
        Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        List<Block> blocks = List.of(ModBlocks.GEOMANCER_BOMB.get(), ModBlocks.GEOMANCER_WALL.get(), ModBlocks.DORMANT_NAMELESS_ONE.get());
        for (int i = 0; i < blocks.size(); i++) {
            // Each block gets its own x, in a row at z = 5 clear of the spawned entities.
            BlockPos pos = new BlockPos(i, 64, 5);
            level.m_7731_(pos, blocks.get(i).m_49966_(), 3);
            BlockEntity blockEntity = level.getBlockEntity(pos);
            // The raw cast assumes each of these block entities has a GeoBlockRenderer; a missing
            // block entity or renderer fails with an exception.
            GeoBlockRenderer renderer = (GeoBlockRenderer) blockRenderers.get(blockEntity.getType());
            renderer.render(blockEntity, 0, new PoseStack(), null, 0, 0);
            assertOnClasspath(renderer.lastTexture);
            // Block entities key their animation manager by the packed position rather than an
            // entity id.
            played((GeoAnimatable) blockEntity, pos.asLong());
        }
    }

    /** Draws the entity 100 times and lists the animations it plays, in order. */
    private <T extends Entity & GeoAnimatable> List<String> play(T entity) {
        List<String> played = new ArrayList<>();
        // 100 draws give a triggered clip time to finish and hand over to the next.
        for (int i = 0; i < 100; i++) {
            String name = animation(entity);
            // Only changes are recorded, so A, A, B, B, A becomes A, B, A.
            if (played.isEmpty() || !played.get(played.size() - 1).equals(name)) played.add(name);
        }
        return played;
    }

    /** Sets the flags on a moving mob: the clips it plays until they end, then the one it plays standing still. */
    @SafeVarargs
    private <T extends Entity & GeoAnimatable> List<String> playWithFlags(EntityType<T> type, EntityDataAccessor<Boolean>... flags) {
        T mob = TestWorld.spawn(level, type, 0, 64, 0);
        // All flags are set together before any draw, so the order the clips play in comes from
        // the mob's own precedence, not from the argument order.
        for (EntityDataAccessor<Boolean> flag : flags) mob.m_20088_().m_135381_(flag, true);
        mob.m_20256_(new Vec3(0.2, 0, 0));
        List<String> played = play(mob);
        // After stopping, one more draw adds the standing clip as the last entry.
        mob.m_20256_(Vec3.ZERO);
        played.add(animation(mob));
        return played;
    }

    @Test
    void wildfireSpinsByShieldCountAndItsShockwaveEnds() {
        WildfireEntity wildfire = TestWorld.spawn(level, ModEntities.WILDFIRE.get(), 0, 64, 0);
        // The pairs fit ceil(shield / 20): 61 gives 4, 60 gives 3, 1 gives 1 and 0 gives 0.
        int[][] shieldToCount = {{80, 4}, {61, 4}, {60, 3}, {40, 2}, {20, 1}, {1, 1}, {0, 0}};
        for (int[] pair : shieldToCount) {
            wildfire.m_20088_().m_135381_(WildfireEntity.SHIELD, pair[0]);
            assertEquals("animation.wildfire.spin." + pair[1], animation(wildfire), "shield " + pair[0]);
            // SHOCKWAVE is set only after the spin clip has been read, so the first draw shows the
            // plain spin.
            wildfire.m_20088_().m_135381_(WildfireEntity.SHOCKWAVE, true);
            assertEquals(List.of("animation.wildfire.shockwave." + pair[1], "animation.wildfire.spin." + pair[1]), play(wildfire), "shield " + pair[0]);
            // The flag must have been cleared by the time the shockwave clip ended, or the next
            // pair would start mid-shockwave.
            assertFalse(wildfire.m_20088_().m_135370_(WildfireEntity.SHOCKWAVE));
        }
    }

    @Test
    void eachMobPlaysTheClipItsFlagsCallForThenWalksOrIdles() {
        // The flags are passed as ATTACK, TELEPORT_OUT, TELEPORT_IN, but the clips come out as
        // tp.in, tp.out, attack, which gives the wraith's precedence.
        assertEquals(List.of("animation.wraith.tp.in", "animation.wraith.tp.out", "animation.wraith.attack", "animation.wraith.walk", "animation.wraith.idle"),
                playWithFlags(ModEntities.WRAITH.get(), WraithEntity.ATTACK, WraithEntity.TELEPORT_OUT, WraithEntity.TELEPORT_IN));
        assertEquals(List.of("animation.enchanter.attack", "animation.enchanter.enchant", "animation.enchanter.walk", "animation.enchanter.idle.breathing"),
                playWithFlags(ModEntities.ENCHANTER.get(), EnchanterEntity.ENCHANT, EnchanterEntity.ATTACK));
        assertEquals(List.of("animation.geomancer.bomb", "animation.geomancer.wall", "animation.geomancer.walk", "animation.geomancer.idle"),
                playWithFlags(ModEntities.GEOMANCER.get(), GeomancerEntity.WALL_ANIM, GeomancerEntity.BOMB_ANIM));
        // With HAS_TARGET set, the moving mountaineer runs rather than walks after its attack
        // clip.
        assertEquals(List.of("animation.mountaineer.attack", "animation.mountaineer.run", "animation.mountaineer.idle"),
                playWithFlags(ModEntities.MOUNTAINEER_1.get(), MountaineerEntity.ATTACK, MountaineerEntity.HAS_TARGET));
        // Without flags, a mob plays only its walk clip and then its idle clip.
        assertEquals(List.of("animation.mountaineer.walk", "animation.mountaineer.idle"), playWithFlags(ModEntities.MOUNTAINEER_2.get()));
        assertEquals(List.of("animation.necromancer.walk", "animation.necromancer.idle"), playWithFlags(ModEntities.NECROMANCER.get()));
    }
}
