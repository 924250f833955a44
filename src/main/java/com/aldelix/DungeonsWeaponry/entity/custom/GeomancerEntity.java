/*
 * Defines a hostile geomancer mob that keeps its distance from a nearby player and attacks by
 * placing blocks around them. Each aiStep picks the first player within 25 blocks. Beyond 15
 * blocks it walks to a point 15 blocks from that player. Within 15 it places a U of wall blocks
 * every 130 ticks and one bomb block every 100 ticks, and within 5 it also backs away. Each cast
 * sets a pair of synced flags, which the GeckoLib predicate reads to play the matching one-shot
 * animation before clearing them.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.block.GeomancerBomb;
import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.TerrainAdjuster;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Extends Monster for the hostile mob's goals and attributes, and implements GeoEntity so GeckoLib
 * drives its model through registerControllers and the instance cache.
 */
public class GeomancerEntity extends Monster implements GeoEntity {
    /**
     * One animation cache for this entity, returned unchanged by getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Counts every aiStep call, whether or not a player is near. The wall and bomb timers fire
     * when this counter hits a multiple of their interval, not at a fixed delay after a player
     * comes into range.
     */
    private int aiTick = 0;

    /**
     * Synced flag meaning the wall animation is in progress; the predicate clears it once the
     * one-shot clip finishes.
     */
    public static final EntityDataAccessor<Boolean> WALL_ANIM = SynchedEntityData.defineId(GeomancerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set together with WALL_ANIM so the predicate rewinds the controller once before playing the
     * wall clip, making a repeat cast start from its first frame.
     */
    public static final EntityDataAccessor<Boolean> START_WALL_ANIM = SynchedEntityData.defineId(GeomancerEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Bomb counterparts of the two wall flags. The predicate checks BOMB_ANIM first, so it wins
     * when both are set.
     */
    public static final EntityDataAccessor<Boolean> BOMB_ANIM = SynchedEntityData.defineId(GeomancerEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> START_BOMB_ANIM = SynchedEntityData.defineId(GeomancerEntity.class, EntityDataSerializers.BOOLEAN);

    public GeomancerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * ATTACK_DAMAGE is also read back when a bomb is placed, where 20 becomes the bomb block's
     * DAMAGE value.
     */
    public static AttributeSupplier setAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 35D)
                .add(Attributes.ATTACK_DAMAGE, 20D)
                .add(Attributes.ATTACK_SPEED, 1D)
                .add(Attributes.MOVEMENT_SPEED, 0.3f).build();
    }

    @Override
    protected void registerGoals() {
        // Lower numbers run at higher priority, so floating at 1 outranks strolling at 4 and both
        // look goals. The target goal only sets the vanilla target; the casting in aiStep picks
        // its own player.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0f));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 10f));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    protected @NotNull PathNavigation createNavigation(Level pLevel) {
        // Ground navigation that walks through doorways, never opens closed doors and does not
        // plan routes across water.
        GroundPathNavigation groundPathNavigation = new GroundPathNavigation(this, pLevel);
        groundPathNavigation.setCanOpenDoors(false);
        groundPathNavigation.setCanFloat(false);
        groundPathNavigation.setCanPassDoors(true);
        return groundPathNavigation;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Runs each animation frame and picks bomb first, then wall, then walk while moving, else
     * idle. For a cast, the START flag forces a reset once and is cleared, the PLAY_ONCE clip is
     * set again every frame while the flag holds, and the flag is cleared when the clip finishes
     * so the next frame falls through to walk or idle.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        if (this.entityData.get(BOMB_ANIM)) {

            if (this.entityData.get(START_BOMB_ANIM)) {
                // Rewinds the controller so a clip that already played once starts again from the
                // beginning.
                animationState.getController().forceAnimationReset();
                this.entityData.set(START_BOMB_ANIM, false);
            }

            animationState.getController().setAnimation(RawAnimation.begin().then("animation.geomancer.bomb", Animation.LoopType.PLAY_ONCE));

            if (animationState.getController().hasAnimationFinished()) {
                this.entityData.set(BOMB_ANIM, false);
            }

            return PlayState.CONTINUE;
        }
        else if (this.entityData.get(WALL_ANIM)) {

            if (this.entityData.get(START_WALL_ANIM)) {
                animationState.getController().forceAnimationReset();
                this.entityData.set(START_WALL_ANIM, false);
            }

            animationState.getController().setAnimation(RawAnimation.begin().then("animation.geomancer.wall", Animation.LoopType.PLAY_ONCE));

            if (animationState.getController().hasAnimationFinished()) {
                this.entityData.set(WALL_ANIM, false);
            }

            return PlayState.CONTINUE;
        }
        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.geomancer.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(RawAnimation.begin().then("animation.geomancer.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void aiStep() {
        aiTick++;

        // Only players count, and only within 25 blocks, both by the targeting range and by the
        // search box grown 25 blocks on each axis.
        Predicate<LivingEntity> enemySelector = (entity) -> entity instanceof Player;
        TargetingConditions targetingConditions = TargetingConditions.forCombat().range(25).selector(enemySelector);
        List<LivingEntity> targets = this.level().getNearbyEntities(LivingEntity.class, targetingConditions, this, this.getBoundingBox().inflate(25D, 25D, 25D));

        if (!targets.isEmpty()) {
            // The list is not sorted by distance here, so the first entry need not be the closest
            // player.
            LivingEntity target = targets.get(0);

            double desiredDistance = 15D;

            double distance = calculateDistance(this.getX(), this.getY(), this.getZ(), target.getX(), target.getY(), target.getZ());

            // Three bands of straight-line distance, height included: up to 15 it casts, up to 5
            // it also flees, and beyond 15 it closes in.
            if (distance <= desiredDistance) {
                // 4 * 32.5 = 130 ticks between wall casts. Bombs come every 100, so both fire on
                // the same tick only at multiples of 1300, where the bomb animation is shown.
                int spawnWallInterval = (int) (4 * 32.5);

                if (aiTick % spawnWallInterval == 0) {
                    this.entityData.set(START_WALL_ANIM, true);
                    this.entityData.set(WALL_ANIM, true);
                    // Blocks are placed only when the level is a ServerLevel, while the animation
                    // flags are set either way.
                    if (this.level() instanceof ServerLevel)
                        spawnGeomancerWalls(target.position(), this.position());
                }

                int spawnBombInterval = 4*25;
                if (aiTick % spawnBombInterval == 0) {
                    this.entityData.set(START_BOMB_ANIM, true);
                    this.entityData.set(BOMB_ANIM, true);
                    if (this.level() instanceof ServerLevel)
                        spawnGeomancerBomb(target.position());
                }

                // Example: at distance 4 the target is 4 blocks away, so the flee point lies 5
                // blocks further out on the horizontal line from the target through the geomancer.
                if (distance <= 5D) {
                    Vec3 fleePos = calculateFleePosition(this.position(), target.position(), 5D);
                    this.navigation.moveTo(fleePos.x, fleePos.y, fleePos.z, 1.0D);
                }
            } else {
                // Beyond 15 blocks, walk to the point 15 blocks short of the target on the
                // straight line between them.
                Vec3 newPosition = calculateNewPosition(this.getX(), this.getY(), this.getZ(), target.getX(), target.getY(), target.getZ(), desiredDistance);
                this.navigation.moveTo(newPosition.x, newPosition.y, newPosition.z, 1.0D);
            }
        }

        // The inherited step runs every tick, with or without a target.
        super.aiStep();
    }

    /**
     * Places one bomb block on ground within 5 blocks of the target horizontally, carrying
     * ATTACK_DAMAGE truncated to int as its DAMAGE property. Nothing is placed when no spot is
     * found. Flag 2 sends the change to clients.
     */
    private void spawnGeomancerBomb(Vec3 targetPos) {
        BlockPos randomPos = randomBlockPosWithinDist(targetPos, 5f);

        if (randomPos != null)
            this.level().setBlock(randomPos, ModBlocks.GEOMANCER_BOMB.get().defaultBlockState().setValue(GeomancerBomb.DAMAGE, (int) this.getAttributeValue(Attributes.ATTACK_DAMAGE)), 2);
    }

    private BlockPos randomBlockPosWithinDist(Vec3 origin, float max_dist) {
        // Starts the search with the attempt counter at 0.
        return randomBlockPosWithinDist(origin, max_dist, 0);
    }

    // retries up to 10 times to find a ground position within 3 blocks of the origin's height
    private BlockPos randomBlockPosWithinDist(Vec3 origin, float max_dist, int call_number) {
        // Attempts 0 through 10 are tried, eleven in all, before the search gives up with null.
        if (call_number > 10) return null;

        // The radius is drawn uniformly rather than by area, so picks cluster toward the origin.
        double theta = new Random().nextFloat(0, (float) Math.PI * 2);
        // A fresh Random is made for each draw. The angle covers the full circle and the radius
        // runs from 0 up to, but not including, max_dist.
        double distance = new Random().nextFloat(0, max_dist);
        double dx = distance * Math.cos(theta);
        double dz = distance * Math.sin(theta);

        double new_x = origin.x + dx;
        double new_z = origin.z + dz;

        // Starts at the origin's height before the ground adjustment.
        BlockPos blockPos = BlockPos.containing(new_x, origin.y, new_z);
        blockPos = TerrainAdjuster.adjustYLevelToGround(this.level(), blockPos);
        // A spot is rejected when adjustment gives null or when the ground is 3 or more blocks
        // from the origin's y. For example, with the target at y=64.0 only ground y from 62 to 66
        // passes.
        if (blockPos == null || Math.abs(blockPos.getY() - origin.y) >= 3) {
            return randomBlockPosWithinDist(origin, max_dist, call_number + 1);
        }

        return blockPos;
    }

    /**
     * Places 11 wall blocks in a U around the target. Seven form a row two blocks toward the
     * geomancer, and two-block arms three blocks to each side reach back to the target's row,
     * leaving the far side open. Each offset is a (sideways, toward geomancer) pair that
     * geomancerWallPosition turns into world x and z.
     */
    private void spawnGeomancerWalls(Vec3 targetPos, Vec3 geomancerPos) {
        List<Vec2> displacementPositions = new ArrayList<>();
        displacementPositions.add(new Vec2(0, 2)); // left side
        displacementPositions.add(new Vec2(1, 2));
        displacementPositions.add(new Vec2(2, 2));
        displacementPositions.add(new Vec2(3, 2));
        displacementPositions.add(new Vec2(3, 1));
        displacementPositions.add(new Vec2(3, 0));

        displacementPositions.add(new Vec2(-1, 2)); // right side
        displacementPositions.add(new Vec2(-2, 2));
        displacementPositions.add(new Vec2(-3, 2));
        displacementPositions.add(new Vec2(-3, 1));
        displacementPositions.add(new Vec2(-3, 0));

        // Each offset is placed on its own, and a spot whose ground adjustment returns null is
        // skipped.
        for (Vec2 pos : displacementPositions) {
            Vec2 wallPos = geomancerWallPosition(targetPos, geomancerPos, pos);
            // The wall block is the one holding the offset point. The start height is the target's
            // y, which the next line snaps to the ground.
            BlockPos blockPos = BlockPos.containing(wallPos.x, targetPos.y, wallPos.y);
            blockPos = TerrainAdjuster.adjustYLevelToGround(this.level(), blockPos);
            if (blockPos != null)
                this.level().setBlock(blockPos, ModBlocks.GEOMANCER_WALL.get().defaultBlockState(), 2);
        }
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(WALL_ANIM, false);
        this.entityData.define(START_WALL_ANIM, false);
        this.entityData.define(BOMB_ANIM, false);
        this.entityData.define(START_BOMB_ANIM, false);
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WITHER_SKELETON_DEATH;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WITHER_SKELETON_AMBIENT;
    }

    @Override
    protected void dropCustomDeathLoot(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.dropCustomDeathLoot(pSource, pLooting, pRecentlyHit);
        EntityUtil.spawnWeaponLoot(this, 30, pLooting);
        EntityUtil.spawnEmeraldLoot(this, 0, 3, pLooting);
    }

    // we get the angle of the direction, then add it to the displacement position's angle.
    private static Vec2 geomancerWallPosition(Vec3 targetPos, Vec3 geomancerPos, Vec2 displacementPos) {
        // get the direction from player to geomancer
        Vec2 direction = new Vec2((float)geomancerPos.x, (float)geomancerPos.z).add(new Vec2((float)targetPos.x, (float)targetPos.z).negated());

        // round to nearest multiple of 90 degrees
        double angle = Math.atan2(direction.x, direction.y);
        // The atan2 angle lies in -π..π, so 4*angle/2π + 4 falls between 2 and 6. Rounding and % 4
        // then give a quarter-turn index from 0 to 3, and one branch below always applies.
        // Example: with the geomancer due +x of the target the angle is π/2, giving 1 + 4 = 5 and
        // index 1.
        double multipleofAngle = Math.round(4 * (angle) / (2*Math.PI) + 4) % 4;

        // Each unit vector is chosen so that its atan2(x, y) angle, used below with cos for x and
        // sin for z, points at the geomancer. Index 1 becomes (0,1) with dirAngle 0, and offset
        // (0,2) lands at target x+2. Index 0 (geomancer due +z, or at the same x and z) becomes
        // (1,0) with dirAngle 90, and (0,2) lands at z+2.
        if (multipleofAngle == 0) {
            direction = new Vec2(1, 0);
        } else if (multipleofAngle == 1) {
            direction = new Vec2(0, 1);
        } else if (multipleofAngle == 2) {
            direction = new Vec2(-1, 0);
        } else if (multipleofAngle == 3) {
            direction = new Vec2(0, -1);
        }

        // angles of the displacement position and the direction, in degrees
        double displacementAngle = Math.atan2(displacementPos.x, displacementPos.y) * 180 / Math.PI;
        double dirAngle = Math.atan2(direction.x, direction.y) * 180 / Math.PI;

        // add the angles
        double finalAngle = (dirAngle + displacementAngle);

        // Radius of the offset, for example √13 ≈ 3.61 for (3,2).
        double dist = Math.sqrt(Math.pow(displacementPos.x, 2) + Math.pow(displacementPos.y, 2));

        // return the position
        float x = (float) (dist * Math.cos(finalAngle * Math.PI / 180));
        float y = (float) (dist * Math.sin(finalAngle * Math.PI / 180));

        // Returns world x and z; the caller takes the height from the target.
        return new Vec2((float)(x + targetPos.x), (float)(y + targetPos.z));
    }

    /**
     * Returns the point desiredDistance from the target (x2..z2) along the line toward the
     * geomancer (x1..z1), height included.
     */
    private static Vec3 calculateNewPosition(double x1, double y1, double z1, double x2, double y2, double z2, double desiredDistance) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;

        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        double scale = desiredDistance / distance;
        // This point lies short of the target, on the geomancer's side. For example, geomancer at
        // x=0 and target at x=20: scale = 15/20 = 0.75, so newX = 20 - 15 = 5. The caller only
        // uses this when distance > 15, so the division never sees zero.
        double newX = x2 - dx * scale;
        double newY = y2 - dy * scale;
        double newZ = z2 - dz * scale;

        return new Vec3(newX, newY, newZ);
    }

    /**
     * Steps desiredDistance horizontally from geomancer_pos, directly away from target_pos. The
     * divisor is the full 3D distance, so a height difference makes the horizontal step shorter
     * than desiredDistance. Example: geomancer (3,64,4) and target (0,64,0) give distance 5,
     * direction (0.6, 0.8) and result (6,64,8).
     */
    public static Vec3 calculateFleePosition(Vec3 geomancer_pos, Vec3 target_pos, double desiredDistance) {
        double distance = geomancer_pos.distanceTo(target_pos);
        double directionX = (geomancer_pos.x - target_pos.x) / distance;
        double directionZ = (geomancer_pos.z - target_pos.z) / distance;

        // The later int cast truncates toward zero, so -2.7 becomes -2.
        double newX = geomancer_pos.x + directionX * desiredDistance;
        double newZ = geomancer_pos.z + directionZ * desiredDistance;

        // Only x and z are pushed away from the target. y stays the geomancer's own, and the new x
        // and z are truncated to whole numbers.
        return new Vec3((int) newX, geomancer_pos.y, (int) newZ);
    }

    private static double calculateDistance(double x1, double y1, double z1, double x2, double y2, double z2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;

        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
