/*
 * A hostile mob with a segmented, regenerating shield, a three-shot fireball burst, a close-range
 * shockwave, short retreats and random Blaze summoning, animated through GeckoLib. The override
 * m_8107_ runs its timers on each call: retreat, shield regeneration, shockwave countdown and
 * fireball succession. It then hands off to the superclass. m_6469_ spends incoming damage on the
 * shield before health. The SHIELD and SHOCKWAVE entity-data values are read by the animation
 * predicate to pick a clip. m_6504_ fires the first fireball of a burst, and m_8107_ fires the
 * rest FIREBALL_SUCCESSION_TIME calls apart.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;
import com.aldelix.DungeonsWeaponry.util.ParticleShapes;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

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

public class WildfireEntity extends Monster implements GeoEntity, RangedAttackMob {

    /**
     * Shield cap; setShield clamps to it, and getHealthPerShield splits it into four segments of
     * 20.
     */
    public static final int MAX_SHIELD = 80;
    public static final int REGEN_TIME = 120;
    /**
     * Counts down once per m_8107_ call and is reset by each damage that m_6469_ accepts, so a
     * segment returns only after about 120 calls without accepted damage.
     */
    private int regenTime = REGEN_TIME;

    /**
     * Current shield points, set to MAX_SHIELD in m_8097_ and read by the animation predicate
     * through getNumberOfShields.
     */
    public static final EntityDataAccessor<Integer> SHIELD =
            SynchedEntityData.m_135353_(WildfireEntity.class, EntityDataSerializers.f_135028_);

    /**
     * True while the shockwave clip should play; m_8107_ sets it and the predicate clears it once
     * the clip ends.
     */
    public static final EntityDataAccessor<Boolean> SHOCKWAVE =
            SynchedEntityData.m_135353_(WildfireEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Vertical margin in m_8107_: the mob climbs only while the target's m_20188_ value is more
     * than 0.5 above its own.
     */
    private float allowedHeightOffset = 0.5F;

    public static final int RETREAT_TIME = 60;
    private boolean runAway = false;
    /**
     * Retreat length in m_8107_ calls; it is rearmed to RETREAT_TIME each time a retreat ends.
     */
    private int runTimer = RETREAT_TIME;

    @Override
    public boolean m_20068_() {
        return true;
    }

    public static final int SHOCKWAVE_RADIUS = 5;
    /**
     * Zero means no shockwave is pending; while it is above zero, m_8107_ starts no new shockwave,
     * so shockwaves never overlap.
     */
    private int shockwave_countdown;

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public WildfireEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The attack damage set here is also the damage each shockwave deals in
     * performShockwaveAttack.
     */
    public static AttributeSupplier setAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0D) // max health
                .m_22268_(Attributes.f_22281_, 8D) // attack dmg
                .m_22268_(Attributes.f_22283_, 1D) // attack speed
                .m_22268_(Attributes.f_22279_, 0.2f) // speed
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // RangedAttackGoal calls m_6504_, the RangedAttackMob method, which starts a
        // three-fireball burst rather than a single shot.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25D, 40, 10.0F));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Uses a single controller with zero transition time; predicate picks the clip on each
        // evaluation.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    /**
     * Clip names end in the segment count from 0 to 4, so the model shows the shields left, for
     * example shield 45 gives "animation.wildfire.spin.3".
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {

        if(f_19804_.m_135370_(SHOCKWAVE)) {

            animationState.getController().setAnimation(
                    RawAnimation.begin().then("animation.wildfire.shockwave." + getNumberOfShields(), Animation.LoopType.PLAY_ONCE));

            // Clearing the flag and resetting the controller lets the next shockwave replay the
            // clip from its start instead of staying on the finished frame.
            if(animationState.getController().hasAnimationFinished()) {
                f_19804_.m_135381_(SHOCKWAVE, false);
                animationState.getController().forceAnimationReset();
            }

            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(
                RawAnimation.begin().then("animation.wildfire.spin." + getNumberOfShields(), Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }



    @Override
    public void m_8107_() {

        // While retreating, velocity is recomputed on each call from this entity's and the
        // target's positions, and runTimer ends the retreat after 60 calls.
        if(this.runAway) {

            LivingEntity target = this.m_5448_();

            if(target != null) {
                this.m_20256_(this.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82542_(0.1, 0, 0.1));
            }

            this.runTimer--;

            if(this.runTimer == 0) {
                this.runAway = false;
                this.runTimer = RETREAT_TIME;
            }
        }

        // Regeneration also runs when the shield is at zero or below, so a broken shield comes
        // back one segment at a time; setShield caps the sum, so 70 plus 20 is stored as 80.
        if(this.regenTime <= 0) {
            this.setShield(getShield() + getHealthPerShield());
            this.regenTime = REGEN_TIME;
        }

        this.regenTime--;

        LivingEntity target = this.m_5448_();

        if(target != null) {
            this.m_21563_().m_24960_(target, 10.0F, 10.0F);
        }

        // Within distance 3, each call rolls 0 to 9: a roll of 0 to 7 (80%) arms a shockwave if
        // none is pending, and 8 or 9 starts a retreat.
        if(target != null && target.m_20270_(this) < 3) {
            if(new Random().nextInt(0, 10) <= 7) {
                if(shockwave_countdown <= 0) {
                    this.f_19804_.m_135381_(SHOCKWAVE, false);
                    this.f_19804_.m_135381_(SHOCKWAVE, true);
                    // The armed countdown first drops to 24 in this same call and reaches 1 on the
                    // 25th call, so the damage lands well after the clip starts.
                    shockwave_countdown = 25;
                }

            } else {
                this.runAway = true;
            }
        }

        // Vertical velocity is pulled toward +0.3 or -0.3: with a y velocity of 0 the rise adds
        // 0.09 and the fall subtracts 0.09, and at ±0.3 the change is zero.
        if(target != null && this.m_6779_(target)) {
            if (target.m_20188_() > this.m_20188_() + allowedHeightOffset) {
                Vec3 velocity = this.m_20184_();

                this.m_20256_(this.m_20184_().m_82520_(0, (0.3F - velocity.f_82480_) * 0.3F, 0));
            } else {
                Vec3 velocity = this.m_20184_();

                this.m_20256_(this.m_20184_().m_82520_(0, -(0.3F + velocity.f_82480_) * 0.3F, 0));
            }
        }

        if(shockwave_countdown != 0) {
            if(shockwave_countdown <= 1) {
                performShockwaveAttack();
                shockwave_countdown = 0;
            } else {
                shockwave_countdown--;
            }
        }

        // A 1-in-200 roll on each call with a target summons a Blaze.
        if(new Random().nextInt(200) == 1 && target != null) {
            summon();
        }

        // After m_6504_ fires shot one (fireball_num 2), the countdown runs 5 down to 1, fires
        // shot two and rearms, then fires shot three; at fireball_num 0 the burst ends.
        if(fireball_countdown != 0) {
            if(fireball_countdown <= 1){
                // The later shots aim at the current target; if it is null, the shot is skipped
                // but still counted, so the burst still ends.
                performRangedAttackSuccession(this.m_5448_());

                if(fireball_num == 0) {
                    fireball_countdown = 0;
                } else {
                    fireball_countdown = FIREBALL_SUCCESSION_TIME;
                }

            } else {
                fireball_countdown--;
            }
        }

        super.m_8107_();
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hit) {
        super.m_7472_(source, looting, hit);

        // nextInt(1, looting + 2) gives 1 to looting + 1, so with no looting 2 items drop, and
        // with looting 2 it is 2, 4 or 6.
        this.m_19983_(new ItemStack(Items.f_42585_, 2 * new Random().nextInt(1, looting + 2)));

        EntityUtil.spawnWeaponLoot(this, 15, looting);
        EntityUtil.spawnEmeraldLoot(this, 5, 20, looting);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {

        // These four sources are refused before anything else, so they neither reset regeneration
        // nor touch the shield.
        if(source == this.m_269291_().m_268989_() || source == this.m_269291_().m_269549_() ||
                source == this.m_269291_().m_269387_() || source == this.m_269291_().m_269233_()) {
            return false;
        }

        this.regenTime = REGEN_TIME;

        if(this.getShield() > 0) {

            int before_shields = getNumberOfShields();

            // The (int) cast truncates, so 7.9 damage removes 7; damage beyond the shield is not
            // carried to health, and the shield can go negative, for example 10 hit for 30 leaves
            // -20, which takes two regeneration cycles to climb back to 0.
            this.setShield((int) (this.getShield() - damage));

            // Plays the break sound only when a segment boundary is crossed, for example 80 hit
            // for 30 leaves 50, dropping from 4 segments to 3.
            if(getNumberOfShields() < before_shields) {
                this.m_216990_(ModSoundEvents.WILDFIRE_SHIELDBREAK.get());
            }

            // Passing zero damage to the superclass keeps its hurt handling while health stays
            // unchanged.
            return super.m_6469_(source, 0);
        }

        return super.m_6469_(source, damage);
    }

    public static final int FIREBALL_SUCCESSION_TIME = 5;
    private int fireball_countdown, fireball_num;
    /**
     * fireball_num is decremented even when target is null, so m_8107_ always counts the burst
     * down to its end.
     */
    public void performRangedAttackSuccession(LivingEntity target) {

        fireball_num--;

        if(target != null) {
            this.m_216990_(ModSoundEvents.WILDFIRE_SHOOT.get());

            double distanceSqr = this.m_20280_(target);
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20227_(0.5D) - this.m_20227_(0.5D);
            double dz = target.m_20189_() - this.m_20189_();

            // vel_mod is half the square root of the distance: a squared distance of 256 gives 4
            // after the two roots, so vel_mod is 2 and the value passed with dx and dz is 4.594.
            double vel_mod = (Math.sqrt(Math.sqrt(distanceSqr))) * 0.5D;

            SmallFireball fireball = new SmallFireball(this.m_9236_(), this, this.m_217043_().m_216328_(dx, (2.297 * vel_mod)), dy, this.m_217043_().m_216328_(dz, (2.297 * vel_mod)));
            // Moves the fireball's height to 0.5 above this entity's m_20227_(0.5) point and keeps
            // its x and z.
            fireball.m_6034_(fireball.m_20185_(), this.m_20227_(0.5D) + 0.5D, fireball.m_20189_());
            this.m_9236_().m_7967_(fireball);
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // Sets up the burst state read by m_8107_ and fires the first of three shots at once.
        fireball_countdown = FIREBALL_SUCCESSION_TIME;
        fireball_num = 3;
        performRangedAttackSuccession(target);
    }

    public void performShockwaveAttack() {

        // The sound plays on either side; the particles and damage below run only on a
        // ServerLevel.
        this.m_216990_(ModSoundEvents.WILDFIRE_SHOCKWAVE.get());

        if(this.m_9236_() instanceof ServerLevel server) {
            ParticleShapes.createCircle(server, 90, this.m_20185_(), this.m_20186_(), this.m_20189_(), SHOCKWAVE_RADIUS, ParticleTypes.f_123744_);

            // The bounding box is grown by SHOCKWAVE_RADIUS * 2 on each axis for the search, then
            // the loop keeps only entities within SHOCKWAVE_RADIUS of this one.
            List<LivingEntity> entities = server.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(), this, this.m_20191_().m_82377_(SHOCKWAVE_RADIUS * 2, SHOCKWAVE_RADIUS * 2, SHOCKWAVE_RADIUS * 2));
            
            for (LivingEntity entity : entities) {
                if (entity instanceof Blaze) continue;
                if (entity instanceof WildfireEntity) continue;
                if (entity.m_20270_(this) > SHOCKWAVE_RADIUS) continue;
                
                // Damage equals the attack damage attribute (8 from setAttributes), and the
                // velocity set next is built from the two positions and scaled by 2 on every axis.
                entity.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21051_(Attributes.f_22281_).m_22115_());
                entity.m_20256_(entity.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82542_(2, 2, 2));
            }
        }
    }

    public void summon() {

        LivingEntity toSpawn = new Blaze(EntityType.f_20551_, this.m_9236_());
        Vec3 pos = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());

        // The Blaze spawns at this entity's position offset by the m_20156_ vector.
        pos = pos.m_82549_(this.m_20156_());

        toSpawn.m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

        this.m_9236_().m_7967_(toSpawn);

    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    protected void m_8097_() {
        // Both values start at their defaults: a full shield of 80 and no shockwave pending.
        super.m_8097_();
        this.f_19804_.m_135372_(SHIELD, MAX_SHIELD);
        this.f_19804_.m_135372_(SHOCKWAVE, false);
    }

    public void setShield(int state) {
        // Only the upper bound is clamped; negative values from m_6469_ are stored as they are.
        this.f_19804_.m_135381_(SHIELD, Math.min(state, MAX_SHIELD));
    }

    public int getShield() {
        return f_19804_.m_135370_(SHIELD);
    }

    /**
     * Shield values above 60, 40, 20 and 0 give 4, 3, 2 and 1 segments, one per getHealthPerShield().
     * Zero or negative gives 0.
     */
    public int getNumberOfShields() {

        if(this.getShield() > 3 * getHealthPerShield()) {
            return 4;
        }

        if(this.getShield() > 2 * getHealthPerShield()) {
            return 3;
        }

        if(this.getShield() > getHealthPerShield()) {
            return 2;
        }

        if(this.getShield() > 0) {
            return 1;
        }

        return 0;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSoundEvents.WILDFIRE_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSoundEvents.WILDFIRE_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSoundEvents.WILDFIRE_DEATH.get();
    }

    public int getHealthPerShield() {
        // Integer division, so 80 gives 20 points per segment, and a cap not divisible by 4 would
        // drop the remainder.
        return MAX_SHIELD / 4;
    }

    public void setShockwave(boolean state) {
        // Writes the flag directly, without the shockwave_countdown arming that m_8107_ does.
        f_19804_.m_135381_(SHOCKWAVE, state);
    }
}
