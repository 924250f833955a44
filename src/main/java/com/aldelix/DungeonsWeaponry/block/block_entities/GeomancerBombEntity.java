/*
 * A GeckoLib-animated block entity acts as a timed bomb. tick counts timer down from DESPAWN_TIME,
 * plays spawn effects on its first call and redraws a red ring of radius BLAST_RADIUS every ten
 * ticks. On the call that brings timer to zero it damages the living entities within that radius
 * and then calls m_7471_ on its own position. The damage it deals is fixed at construction from
 * the block state's GeomancerBomb.DAMAGE property. Particles and sounds are sent only when the
 * level is a ServerLevel.
 */
package com.aldelix.DungeonsWeaponry.block.block_entities;

import com.aldelix.DungeonsWeaponry.block.GeomancerBomb;
import com.aldelix.DungeonsWeaponry.entity.custom.GeomancerEntity;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;
import com.aldelix.DungeonsWeaponry.util.ParticleShapes;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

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

public class GeomancerBombEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * Starting value of timer; with one decrement per tick call, detonation happens on the 80th
     * call.
     */
    public static final int DESPAWN_TIME = 80;

    public static final float DAMAGE = 15.0f;
    public static final float BLAST_RADIUS = 5.0f;

    /**
     * Read once in the constructor, so later changes to the block state's DAMAGE property do not
     * change the damage dealt.
     */
    private final float damage;

    private int timer = DESPAWN_TIME; // ticks until the bomb goes off

    /**
     * GeckoLib's per-instance animation state, built from this object and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public GeomancerBombEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.GEOMANCER_BOMB_BLOCK_ENTITY.get(), pPos, pBlockState);

        damage = pBlockState.m_61143_(GeomancerBomb.DAMAGE);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Runs each time the controller evaluates: it always requests the same clip, held on its last
     * frame once it finishes, and returning CONTINUE keeps the controller playing.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        animationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.geomancer_wall.up", Animation.LoopType.HOLD_ON_LAST_FRAME));
        return PlayState.CONTINUE;
    }

    public void tick() {

        // create particle and sound on spawn
        if (timer == DESPAWN_TIME) {
            // Only the first call sees timer at DESPAWN_TIME, since every call decrements it at
            // the end, so these effects play once per bomb.
            if (this.f_58857_ instanceof ServerLevel serverLevel) {
                ItemParticleOption itemParticle = new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42329_));
                // The x and z arguments come from m_252807_() while y comes from m_123342_(), the
                // same mix the ring below uses; 20 and 1 are the count and size arguments for this
                // small burst.
                ParticleShapes.createCircle(serverLevel, 20, f_58858_.m_252807_().f_82479_, f_58858_.m_123342_(), f_58858_.m_252807_().f_82481_, 1, itemParticle);

                // The spawn and fuse sounds start on the same tick, both in the HOSTILE category
                // at volume and pitch 1.
                serverLevel.m_5594_(null, f_58858_, ModSoundEvents.GEOMANCER_BOMB_SPAWN.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                serverLevel.m_5594_(null, f_58858_, ModSoundEvents.GEOMANCER_BOMB_FUSE.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            }
        }

        // red ring marking the blast radius, every 10 ticks
        if (timer % 10 == 0) {
            // Checked before the decrement, so rings are drawn at timer 80, 70, ..., 10: eight
            // rings over the bomb's life, the first on the same call as the spawn effects.
            if (this.f_58857_ instanceof ServerLevel serverLevel) {
                // Dust colour components are in the 0 to 1 range, so 255 scaled by 1/255 gives (1,
                // 0, 0), pure red.
                Vector3f color = new Vector3f(255, 0, 0).mul(1.0f / 255f);
                DustParticleOptions dustParticleOptions = new DustParticleOptions(color, 1f);
                // Passing BLAST_RADIUS, the same value the damage check uses, ties the ring's size
                // to the area that gets hit.
                ParticleShapes.createCircle(serverLevel, 360, f_58858_.m_252807_().f_82479_, f_58858_.m_123342_(), f_58858_.m_252807_().f_82481_, BLAST_RADIUS, dustParticleOptions);
            }
        }

        timer -= 1;
        // The test is <= rather than ==, so any later call with timer already at or below zero
        // also enters this branch.
        if (timer <= 0) {
            // Checked only when the JVM runs with assertions enabled; otherwise a null level would
            // surface at the m_6443_ call.
            assert f_58857_ != null;
            // The search box is centred on the block's centre, f_58858_.m_252807_(), the point the
            // distance test below measures from.
            Vec3 center = f_58858_.m_252807_();
            // The explosion particle is placed at these three values rather than at center.
            double x = f_58858_.m_123341_();
            double y = f_58858_.m_123342_();
            double z = f_58858_.m_123343_();

            // explosion particles on server
            if (this.f_58857_ instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0, 0, 0, 0);
                serverLevel.m_5594_(null, f_58858_, SoundEvents.f_11913_, SoundSource.HOSTILE, 1, 1);
            }

            // get entities in radius and do explosion damage to them
            List<Entity> entitiesFound = f_58857_.m_6443_(Entity.class, new AABB(center, center).m_82400_(BLAST_RADIUS), e -> true).stream()
                    .sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center)))
                    .toList();
            for (Entity foundEntity : entitiesFound) {
                // The box can hold entities farther than BLAST_RADIUS, so the square root of
                // m_20238_(center) is compared with it: a value of 30 gives about 5.48 and is
                // skipped, 25 gives exactly 5 and is hit. GeomancerEntity instances are never
                // damaged.
                if ((foundEntity instanceof LivingEntity living) && !(foundEntity instanceof GeomancerEntity) && Math.sqrt(foundEntity.m_20238_(center)) <= BLAST_RADIUS) {
                    // Each remaining living entity gets the damage read from the block state,
                    // through m_6469_ with a source built by m_269036_(null, null).
                    living.m_6469_(living.m_269291_().m_269036_(null, null), damage);
                }
            }

            // Called on the bomb's own position as the last step of detonation, after every entity
            // has been handled.
            f_58857_.m_7471_(f_58858_, false);
        }
    }

    /**
     * Remaining ticks before detonation, counting down from DESPAWN_TIME; it reads 0 or less once
     * the bomb has gone off.
     */
    public int getTimer() {
        return timer;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
