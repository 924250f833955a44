/*
 * Defines a hostile melee mob whose GeckoLib animations are driven by three synced boolean flags.
 * Swinging raises ATTACK and START_ATTACK, m_8024_ keeps HAS_TARGET matched to whether m_5448_()
 * returns anything, and predicate reads these flags to choose between attack, run, walk and idle
 * clips. The predicate also clears the attack flags once the one-shot attack clip ends, so control
 * falls back to the movement clips. Stat blocks come from setAttributes by variant, and death adds
 * weapon and emerald drops through EntityUtil.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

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

public class MountaineerEntity extends Monster implements GeoEntity {
    /**
     * Set true whenever m_5448_() is non-null; predicate uses it to pick the run clip over the
     * walk clip while moving.
     */
    public static final EntityDataAccessor<Boolean> HAS_TARGET = SynchedEntityData.m_135353_(MountaineerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Raised on each swing and held until the attack clip finishes, so the attack clip overrides
     * every movement clip meanwhile.
     */
    public static final EntityDataAccessor<Boolean> ATTACK = SynchedEntityData.m_135353_(MountaineerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * One-shot signal that a new swing began; predicate consumes it by resetting the controller,
     * so a swing during a running attack clip restarts it from the start.
     */
    public static final EntityDataAccessor<Boolean> START_ATTACK = SynchedEntityData.m_135353_(MountaineerEntity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    public final int variant;

    public MountaineerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Entities built by this constructor always carry variant 0.
        this.variant = 0;
    }

    public MountaineerEntity(EntityType<? extends Monster> pEntityType, Level pLevel, int variant) {
        super(pEntityType, pLevel);
        this.variant = variant;
    }

    @Override
    protected void m_8097_() {
        // Each flag gets its starting value false here, so predicate shows movement clips until
        // the first swing.
        super.m_8097_();
        this.f_19804_.m_135372_(HAS_TARGET, false);
        this.f_19804_.m_135372_(ATTACK, false);
        this.f_19804_.m_135372_(START_ATTACK, false);
    }

    /**
     * Delegates with variant 0, which lands in the default branch: 25 and 14 for the first two
     * attributes.
     */
    public static AttributeSupplier setAttributes() {
        return setAttributes(0);
    }

    public static AttributeSupplier setAttributes(int variant) {
        // Only 1 and 2 get their own blocks; any other value, such as 0, 3 or -1, falls through to
        // the default values.
        if (variant == 1) {
            return Monster.m_21552_()
                    .m_22268_(Attributes.f_22276_, 30D)
                    .m_22268_(Attributes.f_22281_, 17.0D)
                    .m_22268_(Attributes.f_22283_, 1.0D)
                    .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
        } else if (variant == 2) {
            return Monster.m_21552_()
                    .m_22268_(Attributes.f_22276_, 40D)
                    .m_22268_(Attributes.f_22281_, 22.0D)
                    .m_22268_(Attributes.f_22283_, 1.0D)
                    .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
        }

        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 25D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22283_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
    }

    /**
     * Movement and look goals go in the first collection and target-picking goals in the second;
     * the two look goals share priority 8, and the villager and iron golem targets share priority
     * 3.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(6, new MoveThroughVillageGoal(this, 1.0, true, 4, () -> true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Unlike the player and iron golem entries, this one passes false for its boolean flag.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 makes the controller switch clips at once instead of blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        if (f_19804_.m_135370_(ATTACK)) {
            // restart the attack animation when a new swing begins
            if (f_19804_.m_135370_(START_ATTACK)) {
                // Without this reset, a clip already marked finished would not replay for the next
                // swing.
                animationState.getController().forceAnimationReset();
                f_19804_.m_135381_(START_ATTACK, false);
            }

            animationState.getController().setAnimation(RawAnimation.begin().then("animation.mountaineer.attack", Animation.LoopType.PLAY_ONCE));
            // Clearing ATTACK here lets the next call fall through to the run, walk or idle
            // choice.
            if (animationState.getController().hasAnimationFinished()) {
                f_19804_.m_135381_(ATTACK, false);
            }

            return PlayState.CONTINUE;
        }

        // Standing still always gives idle, whatever HAS_TARGET says.
        if (animationState.isMoving()) {
            if (f_19804_.m_135370_(HAS_TARGET)) {
                animationState.getController().setAnimation(RawAnimation.begin().then("animation.mountaineer.run", Animation.LoopType.LOOP));
            } else {
                animationState.getController().setAnimation(RawAnimation.begin().then("animation.mountaineer.walk", Animation.LoopType.LOOP));
            }

        } else {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.mountaineer.idle", Animation.LoopType.LOOP));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void m_6674_(InteractionHand pHand) {
        // Plays the attack sound at the entity's position at volume 1 and pitch 1 before the swing
        // itself runs.
        m_9236_().m_245803_(this, m_20183_(), ModSoundEvents.MOUNTAINEER_ATTACK.get(), SoundSource.HOSTILE, 1, 1);
        // Both flags are set together, so the next predicate call resets the controller and starts
        // the attack clip.
        f_19804_.m_135381_(ATTACK, true);
        f_19804_.m_135381_(START_ATTACK, true);
        super.m_6674_(pHand);
    }

    @Override
    public float getStepHeight() {
        // Lets the mob step up ledges as high as one and a half blocks.
        return 1.5f;
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.MOUNTAINEER_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSoundEvents.MOUNTAINEER_HURT.get();
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return ModSoundEvents.MOUNTAINEER_IDLE.get();
    }

    @Override
    protected void m_8024_() {
        // Recomputed on every call, so the flag drops back to false as soon as the target is gone.
        if (this.m_5448_() != null) {
            f_19804_.m_135381_(HAS_TARGET, true);
        } else {
            f_19804_.m_135381_(HAS_TARGET, false);
        }
        super.m_8024_();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // The inherited drops run first; the two EntityUtil calls only add to them, each given the
        // looting level.
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        EntityUtil.spawnWeaponLoot(this, 40, pLooting);
        EntityUtil.spawnEmeraldLoot(this, 0, 2, pLooting);
    }

    /**
     * Returns the single cache built when the entity is created.
     */
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
