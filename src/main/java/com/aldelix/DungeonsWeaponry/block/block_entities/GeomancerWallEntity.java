/*
 * Counts down from LIFETIME, once per tick call. On the first call it plays the spawn sound
 * server-side, and when the count reaches zero it calls m_7471_ on f_58857_ at f_58858_. tick is
 * not an override here, so something outside this class must call it each game tick for the timer
 * to advance. The animation controller plays the "up" animation throughout.
 */
package com.aldelix.DungeonsWeaponry.block.block_entities;

import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Block entity that rises with a sound on its first tick and calls m_7471_ on its own position
 * once LIFETIME ticks have passed.
 */
public class GeomancerWallEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * At one tick call per game tick and 20 ticks per second, 100 lasts about five seconds.
     */
    public static final int LIFETIME = 100;

    /**
     * Equality with LIFETIME marks the first call of tick.
     */
    private int timer = LIFETIME; // ticks until the wall goes

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GeomancerWallEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.GEOMANCER_WALL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * HOLD_ON_LAST_FRAME plays the rise once and then holds the wall in its raised pose instead of
     * looping.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        animationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.geomancer_wall.up", Animation.LoopType.HOLD_ON_LAST_FRAME));
        return PlayState.CONTINUE;
    }

    public void tick() {
        // sound on spawn
        if (timer == LIFETIME && this.f_58857_ instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, f_58858_, ModSoundEvents.GEOMANCER_WALL_SPAWN.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
        }

        // Trace: the first call plays the sound and leaves 99, and the 100th call takes the timer
        // from 1 to 0 and calls m_7471_. Because the test is <= 0, any call after that calls
        // m_7471_ again.
        timer -= 1;
        if (timer <= 0) {
            f_58857_.m_7471_(f_58858_, false);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
