/*
 * A hostile mob that hunts players by keeping its distance, dropping ice bouquets on its target on
 * a timer, and vanishing to reappear elsewhere when a player gets close. Its server-side behaviour
 * runs in aiStep, which removes old bouquets, runs the invisibility and teleport countdown, and
 * otherwise walks toward a point short of a distant target. The synced flags ATTACK, TELEPORT_OUT
 * and TELEPORT_IN are raised by aiStep and read by the animation predicate, which plays each
 * one-shot animation and then clears its flag. hurt removes all bouquets still placed once health
 * reaches zero.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.block.WraithFire;
import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;
import com.aldelix.DungeonsWeaponry.util.TerrainAdjuster;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

public class WraithEntity extends Monster implements GeoEntity {

    /**
     * These three flags and INVISIBLE are synced to clients; aiStep raises them and the animation
     * predicate lowers ATTACK, TELEPORT_OUT and TELEPORT_IN again after their animation has played
     * once.
     */
    public static final EntityDataAccessor<Boolean> ATTACK = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> TELEPORT_OUT = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> TELEPORT_IN = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> INVISIBLE = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Counts ticks while INVISIBLE is set: the wraith moves on tick 20 and reappears at
     * INVISIBLE_TIME, after which the counter is reset to 0.
     */
    public static final EntityDataAccessor<Integer> TELEPORT_TIMER = SynchedEntityData.defineId(WraithEntity.class, EntityDataSerializers.INT);

    public static final int INVISIBLE_TIME = 60;

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * place_ice_bouquet_timer counts up to this value, and a bouquet is placed only when the timer
     * has reached it and the target is within 8 blocks.
     */
    public static final int PLACE_ICE_BOUQUET_INTERVAL = 80;
    /**
     * Only the oldest bouquet is timed: the shared removal counter restarts after each removal, so
     * a later bouquet waits a further 80 ticks from that point, not from when it was placed.
     */
    public static final int ICE_BOUQUET_LIFETIME = 80;
    private int place_ice_bouquet_timer = 0;
    private int remove_ice_bouquet_timer = 0;
    /**
     * A queue of the position lists returned by WraithFire.placeIceBouquet, oldest first, so that
     * each bouquet can be removed later by passing its positions back.
     */
    private final List<List<BlockPos>> iceBouquets = new ArrayList<>();

    public WraithEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public static AttributeSupplier setAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40)
                .add(Attributes.ATTACK_DAMAGE, 22)
                .add(Attributes.ATTACK_SPEED, 1)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .build();
    }

    @Override
    protected void registerGoals() {
        // No melee attack goal is registered; the target chosen by the target selector is what
        // aiStep reads to move, teleport and place bouquets.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /*
     * AI logic
     *
     *  - teleport to a random location (radius 7 around itself)
     *  - place ice bouquet FLAME explosion
     *
     * animation logic
     *
     *  - attack
     *  - teleport out
     *  - teleport in
     */

    /*
     * Animation Logic
     */

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller",
                0, this::predicate));

    }

    /**
     * Checked in priority order (teleport in, teleport out, attack, then walk or idle), so a
     * raised teleport flag hides a pending attack animation until that flag is cleared.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        // Wraith teleport in
        if (this.entityData.get(TELEPORT_IN)) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.wraith.tp.in", Animation.LoopType.PLAY_ONCE));

            // Clearing the flag and resetting the controller lets the one-shot animation play
            // again from the start the next time the flag is raised.
            if (animationState.getController().hasAnimationFinished()) {
                this.entityData.set(TELEPORT_IN, false);
                animationState.getController().forceAnimationReset();
            }

            return PlayState.CONTINUE;
        }

        // Wraith teleport out
        if (this.entityData.get(TELEPORT_OUT)) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.wraith.tp.out", Animation.LoopType.PLAY_ONCE));

            if (animationState.getController().hasAnimationFinished()) {
                this.entityData.set(TELEPORT_OUT, false);
                animationState.getController().forceAnimationReset();
            }

            return PlayState.CONTINUE;
        }

        // Wraith attack
        if (this.entityData.get(ATTACK)) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.wraith.attack", Animation.LoopType.PLAY_ONCE));

            if (animationState.getController().hasAnimationFinished()) {
                this.entityData.set(ATTACK, false);
                animationState.getController().forceAnimationReset();
            }

            return PlayState.CONTINUE;
        }

        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.wraith.walk", Animation.LoopType.LOOP));
        } else {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.wraith.idle", Animation.LoopType.LOOP));
        }

        return PlayState.CONTINUE;
    }

    @NotNull
    @Override
    protected PathNavigation createNavigation(@NotNull Level pLevel) {
        GroundPathNavigation groundPathNavigation = new GroundPathNavigation(this, pLevel);
        // Doors cannot be opened and water cannot be swum through, but door openings can still be
        // walked through.
        groundPathNavigation.setCanOpenDoors(false);
        groundPathNavigation.setCanFloat(false);
        groundPathNavigation.setCanPassDoors(true);
        return groundPathNavigation;
    }

    // immune to fall damage
    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {
        // Fall damage is refused before super.hurt, so it neither lowers health nor plays the hurt
        // sound.
        if (pSource.equals(this.damageSources().fall())) {
            return false;
        }

        boolean hurt = super.hurt(pSource, pAmount);

        // remove ice bouquets on death, once
        if (this.getHealth() <= 0) {
            for (List<BlockPos> firePositions : iceBouquets) {
                WraithFire.removeIceBouquet(this.level(), firePositions);
            }
            iceBouquets.clear();
        }

        return hurt;
    }

    @Override
    public void aiStep() {
        // remove ice bouquet
        if (!iceBouquets.isEmpty()) {
            // The counter increments from 0 to 80, so the oldest bouquet is removed on the 81st
            // tick; when the list is empty the counter is held at 0.
            if (remove_ice_bouquet_timer >= ICE_BOUQUET_LIFETIME) {
                List<BlockPos> firePositions = iceBouquets.get(0);
                iceBouquets.remove(0);

                WraithFire.removeIceBouquet(this.level(), firePositions);
                remove_ice_bouquet_timer = 0;
            }

            else {
                remove_ice_bouquet_timer++;
            }
        }
        else {
            remove_ice_bouquet_timer = 0;
        }

        // teleporting
        if (this.entityData.get(INVISIBLE)) {
            // While invisible, no movement or bouquet logic runs, and place_ice_bouquet_timer is
            // frozen until the wraith reappears.
            this.entityData.set(TELEPORT_TIMER, this.entityData.get(TELEPORT_TIMER) + 1);

            if (this.entityData.get(TELEPORT_TIMER) == 20) {
                float radius = 7;
                // The angle is a whole number of degrees from 0 to 359; for 90 degrees the cosine
                // is about 0 and the sine 1, so the offset rounds to x = 0 and z = 7.
                double randomAngle = Math.toRadians(new Random().nextInt(0, 360));
                int x = Math.round((float) (radius * Math.cos(randomAngle)));
                int z = Math.round((float) (radius * Math.sin(randomAngle)));

                BlockPos pos = new BlockPos(this.getBlockX() + x, this.getBlockY(), this.getBlockZ() + z);

                // In the Nether the height comes from TerrainAdjuster; elsewhere it is the
                // heightmap's top motion-blocking block that isn't leaves. The teleport is skipped
                // if no position comes back.
                if (this.level().dimension() == Level.NETHER) {
                    pos = TerrainAdjuster.adjustYLevelToGround(this.level(), pos);
                }
                else {
                    pos = this.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
                }
                if (pos != null) {
                    this.teleportTo(pos.getX(), pos.getY(), pos.getZ());
                }
            }

            // Reappearing clears INVISIBLE, raises TELEPORT_IN for the animation and plays the
            // teleport-in sound at the new position.
            if (this.entityData.get(TELEPORT_TIMER) >= INVISIBLE_TIME) {
                entityData.set(INVISIBLE, false);
                entityData.set(TELEPORT_IN, false);

                entityData.set(TELEPORT_IN, true);
                entityData.set(TELEPORT_TIMER, 0);

                this.level().playSound(null, this.blockPosition(), ModSoundEvents.WRAITH_TELEPORT_IN.get(), SoundSource.HOSTILE);
            }
        }
        else if (this.getTarget() != null) {
            // The range check uses 3D distance. Beyond 10 blocks the wraith walks toward a point 7
            // blocks short of the target, for example 13 blocks east when the target is 20 blocks
            // due east. Closer than 2 blocks, it starts teleporting out. Between 2 and 10 blocks
            // aiStep gives no movement order.
            if (calculateDistance(this.getX(), this.getY(), this.getZ(), this.getTarget().getX(), this.getTarget().getY(), this.getTarget().getZ()) > 10) {
                Vec3 moveToPos = calculateNewPosition(this.getX(), this.getY(), this.getZ(), this.getTarget().getX(), this.getTarget().getY(), this.getTarget().getZ(), 7);

                this.navigation.moveTo(moveToPos.x, moveToPos.y, moveToPos.z, 1);
            }
            else if (calculateDistance(this.getX(), this.getY(), this.getZ(), this.getTarget().getX(), this.getTarget().getY(), this.getTarget().getZ()) < 2) {
                entityData.set(TELEPORT_OUT, false);
                entityData.set(TELEPORT_OUT, true);

                entityData.set(INVISIBLE, true);

                this.level().playSound(null, this.blockPosition(), ModSoundEvents.WRAITH_TELEPORT_OUT.get(), SoundSource.HOSTILE);
            }

            // Raised ten ticks before the placement interval ends, so the attack animation starts
            // before the bouquet appears.
            if (this.place_ice_bouquet_timer == 70) { // ATTACK animation keyframe
                this.entityData.set(ATTACK, false);
                this.entityData.set(ATTACK, true);
            }

            // If the target is farther than 8 blocks, the timer stays at 80 and placement is
            // retried every tick. Since 70 is not reached again, ATTACK is not raised a second
            // time.
            if (this.place_ice_bouquet_timer >= PLACE_ICE_BOUQUET_INTERVAL) {

                if (this.getTarget().distanceTo(this) <= 8) {
                    iceBouquets.add(WraithFire.placeIceBouquet(this.level(), this.getTarget().blockPosition()));
                    this.place_ice_bouquet_timer = 0;
                }
            }
            else {
                this.place_ice_bouquet_timer++;
            }
        }

        // The custom logic runs before the base AI step in every tick, including ticks spent
        // invisible.
        super.aiStep();
    }

    @Override
    protected void dropCustomDeathLoot(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.dropCustomDeathLoot(pSource, pLooting, pRecentlyHit);

        // These drops come in addition to whatever the base class drops.
        EntityUtil.spawnWeaponLoot(this, 40, pLooting);
        EntityUtil.spawnEmeraldLoot(this, 0, 3, pLooting);
    }

    @Override
    public float getStepHeight() {
        // A step height above 1 lets the wraith walk up a full block without jumping.
        return 1.25F;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSoundEvents.WRAITH_DEATH.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return ModSoundEvents.WRAITH_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSoundEvents.WRAITH_IDLE.get();
    }

    @Override
    protected void defineSynchedData() {
        // All flags start false and the timer starts at 0, so a new wraith begins visible and in
        // its walk or idle animation.
        super.defineSynchedData();
        this.entityData.define(ATTACK, false);
        this.entityData.define(INVISIBLE, false);
        this.entityData.define(TELEPORT_OUT, false);
        this.entityData.define(TELEPORT_IN, false);
        this.entityData.define(TELEPORT_TIMER, 0);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    private static double calculateDistance(double x1, double y1, double z1, double x2, double y2, double z2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Only the XZ direction and distance are used. The result lies on the line toward the target,
     * desiredDistance short of it (the wraith's own x and z when it is nearer), with the target's Y.
     */
    private static Vec3 calculateNewPosition(double startX, double startY, double startZ,
                                           double endX, double endY, double endZ,
                                           double desiredDistance) {
        // Calculate direction vector and angle only in the XZ plane
        double dx = endX - startX;
        double dz = endZ - startZ; // Ignore Y component for movement
        // For a target 20 blocks due east (dx = 20, dz = 0), the angle is 0 and dist is 20, so
        // newX = startX + 13 and newZ = startZ.
        double angle = Math.atan2(dz, dx);

        // Calculate the current horizontal distance, taken as at least desiredDistance so that a
        // nearer target never gives a point behind the wraith
        double dist = Math.max(calculateDistance(startX, startZ, endX, endZ), desiredDistance); // Only XZ distance

        // Calculate new X and Z coordinates based on the desired distance
        double newX = startX + (dist - desiredDistance) * Math.cos(angle);
        double newZ = startZ + (dist - desiredDistance) * Math.sin(angle);

        // Y coordinate is taken from the target
        return new Vec3(newX, endY, newZ);
    }

    // Helper method to calculate distance only in the XZ plane
    private static double calculateDistance(double x1, double z1, double x2, double z2) {
        // This four-argument overload measures horizontal distance only, which is what
        // calculateNewPosition uses to size the step.
        double dx = x2 - x1;
        double dz = z2 - z1;
        return Math.sqrt(dx * dx + dz * dz);
    }
}
