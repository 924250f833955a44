/*
 * A GeckoLib-animated monster that supports other monsters. Each call of m_8107_ finds up to two
 * nearby monsters that are not Enchanters. It applies two short effects to them, draws particle
 * beams to them and moves to within 4 of the first one. With none found it goes after m_5448_(),
 * and on the server it hits that target at close range with a 20-call cooldown. The synced flags
 * ENCHANT, START_ENCHANT and ATTACK carry these events to predicate, which picks attack, enchant,
 * walk or idle in that priority.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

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

public class EnchanterEntity extends Monster implements GeoEntity {

    //geckolib vars
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    //misc vars
    public static final int ENCHANT_DISTANCE = 8;

    /**
     * ENCHANT keeps the enchant animation playing, and START_ENCHANT asks predicate to restart it
     * from the beginning. Both are registered as false in m_8097_, which must run before any
     * getter or setter.
     */
    public static final EntityDataAccessor<Boolean> ENCHANT = SynchedEntityData.m_135353_(EnchanterEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> START_ENCHANT = SynchedEntityData.m_135353_(EnchanterEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Raised when a hit lands, and cleared by predicate once the attack animation finishes.
     */
    public static final EntityDataAccessor<Boolean> ATTACK = SynchedEntityData.m_135353_(EnchanterEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The entities enchanted on the previous call, used to tell newcomers apart. It is null until
     * the first call.
     */
    private List<LivingEntity> enchantList;

    /**
     * Counts up to 20 on the server and drops to 0 after each hit, giving 20 calls between hits.
     */
    private int attack_timer = 0;

    public EnchanterEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Builds on Monster's defaults with values 25, 6, 1 and 0.2. The 6 is f_22281_, which m_8107_
     * reads back as each hit's damage.
     */
    public static AttributeSupplier setAttributes()
    {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 25D)
                .m_22268_(Attributes.f_22281_, 6D)
                .m_22268_(Attributes.f_22283_, 1D)
                .m_22268_(Attributes.f_22279_, 0.2f)
                .m_22265_();
    }

    protected void m_8099_()
    {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @NotNull
    protected PathNavigation m_6037_(Level pLevel) {
        GroundPathNavigation groundPathNavigation = new GroundPathNavigation(this, pLevel);
        groundPathNavigation.m_26477_(false);
        groundPathNavigation.m_7008_(false);
        groundPathNavigation.m_148214_(true);
        return groundPathNavigation;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        // One controller with 0 transition ticks; predicate chooses its animation.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState)
    {
        // Attack outranks everything, so a hit interrupts a running enchant animation.
        if(this.f_19804_.m_135370_(ATTACK))
        {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.enchanter.attack", Animation.LoopType.PLAY_ONCE));

            //resets animation to allow loop
            if(animationState.getController().hasAnimationFinished()) {
                // Clearing ATTACK and resetting the controller after the one-shot ends lets the
                // next hit replay the attack from its start.
                this.f_19804_.m_135381_(ATTACK, false);

                animationState.getController().forceAnimationReset();
            }

            return PlayState.CONTINUE;
        }
        //plays enchant animation
        else if(this.getEnchant())
        {
            //resets animation to allow loop
            if(this.getStartEnchant()) {
                animationState.getController().forceAnimationReset();
                this.setStartEnchant(false);
            }

            animationState.getController().setAnimation(RawAnimation.begin().then("animation.enchanter.enchant", Animation.LoopType.PLAY_ONCE));

            // ENCHANT stays true until the one-shot completes, holding this animation over walk
            // and idle.
            if(animationState.getController().hasAnimationFinished())
                this.setEnchant(false);

            return PlayState.CONTINUE;
        }
        else if(animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.enchanter.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(RawAnimation.begin().then("animation.enchanter.idle.breathing", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_8107_() {
        Predicate<LivingEntity> enemySelector =
                (target) -> target instanceof Monster && !(target instanceof EnchanterEntity);

        TargetingConditions targetingConditions = TargetingConditions.m_148353_()
                .m_26883_(ENCHANT_DISTANCE)
                .m_26888_(enemySelector);

        // The area extends ENCHANT_DISTANCE (8) along each axis, and the same value goes to the
        // targeting conditions.
        List<LivingEntity> newEnchantList =
                m_9236_().m_45971_(LivingEntity.class, targetingConditions, this, this.m_20191_().m_82377_(ENCHANT_DISTANCE, ENCHANT_DISTANCE, ENCHANT_DISTANCE));

        // Keeps the first two entries in the order the query returned them.
        if(newEnchantList.size() > 2) newEnchantList = newEnchantList.subList(0, 2); //max of 2 entities enchanted at a time

        //plays enchant animation signal
        for(LivingEntity entity : newEnchantList)
        {
            // An entity already in the previous list plays no sound and does not restart the
            // animation, so the sound plays once per newcomer. On the first call the list is null,
            // so every entity counts as new.
            if(enchantList == null || !enchantList.contains(entity)) {
                this.setEnchant(true);
                this.setStartEnchant(true);

                //plays enchant sound
                m_9236_().m_245803_(this, m_20183_(), ModSoundEvents.ENCHANTER_ENCHANT.get(), SoundSource.HOSTILE, 0.35f, 1.0f);
            }

            // The beam links points one block above each entity's block position. beam then adds
            // 0.5 per axis to aim at block centres.
            beam(new BlockPos(entity.m_146903_(), entity.m_146904_()+1, entity.m_146907_()), new BlockPos(m_146903_(), m_146904_()+1, m_146907_()), m_9236_());

            // Both effects last 20 with amplifier 1 and are reapplied on every call while the
            // entity stays listed, so they lapse soon after it drops out.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20, 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 20, 1));
        }

        enchantList = newEnchantList;

        if(!enchantList.isEmpty())
        {
            LivingEntity entity = enchantList.get(0);

            double desiredDistance = 4.0;

            double distance = calculateDistance(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

            // A move is requested only beyond 4. Example: enchanter at (0,0,0) and monster at
            // (10,0,0) give distance 10 and a goal of (6,0,0), which is 4 short of the monster on
            // the enchanter's side.
            if(!(distance <= desiredDistance)) {
                Vec3 newPosition = calculateNewPosition(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), desiredDistance);

                this.f_21344_.m_26519_(newPosition.f_82479_, newPosition.f_82480_, newPosition.f_82481_, 1f);
            }
        }

        // Chasing m_5448_() happens only when no monster is listed, so the enchanting behaviour
        // takes precedence.
        if(enchantList.isEmpty() && m_5448_() != null)
        {
            this.f_21344_.m_5624_(m_5448_(), 1f);
        }

        // Damage and the cooldown run only when m_9236_() is a ServerLevel. The ATTACK flag set
        // here reaches the client through the synced data.
        if(this.m_9236_() instanceof ServerLevel) {
            //check for attack
            if(m_5448_() != null && this.m_20270_(m_5448_()) <= 2)
            {
                // A hit needs the timer at 20 and the target within 2. It then raises ATTACK,
                // deals the f_22281_ value as damage and restarts the cooldown.
                if(attack_timer >= 20)
                {
                    setAttack(false);
                    setAttack(true);
                    m_5448_().m_6469_(m_269291_().m_269333_(this), (float) this.m_21051_(Attributes.f_22281_).m_22115_());
                    attack_timer = 0;
                }
            }
            // The increment stops at 20, so the timer cannot grow without bound while no target is
            // close.
            if(attack_timer < 20) attack_timer++;
        }

        super.m_8107_();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // The extra drops come after the superclass's own, and pLooting is passed to both
        // EntityUtil helpers.
        super.m_7472_(pSource, pLooting, pRecentlyHit);


        //loot spawning
        EntityUtil.spawnWeaponLoot(this, 40, pLooting);
        EntityUtil.spawnEmeraldLoot(this, 0, 2, pLooting);
    }

    //helpers for calculating distance and follow positions
    private static Vec3 calculateNewPosition(double x1, double y1, double z1, double x2, double y2, double z2, double desiredDistance) {

        // Steps back from the target (x2,y2,z2) toward (x1,y1,z1) by desiredDistance. The only
        // caller passes distances above desiredDistance, so the division by distance never divides
        // by zero.
        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;

        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        double scale = desiredDistance / distance;

        // desiredDistance short of the target, on the enchanter's side
        double newX = x2 - dx * scale;
        double newY = y2 - dy * scale;
        double newZ = z2 - dz * scale;

        return new Vec3(newX, newY, newZ);
    }

    private static double calculateDistance(double x1, double y1, double z1, double x2, double y2, double z2) {

        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;

        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }


    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        this.f_19804_.m_135372_(ENCHANT, false);
        this.f_19804_.m_135372_(START_ENCHANT, false);
        this.f_19804_.m_135372_(ATTACK, false);
    }

    //sounds
    protected SoundEvent m_5592_()  //death sound
    {
        return ModSoundEvents.ENCHANTER_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource)  //hurt sound
    {
        return ModSoundEvents.ENCHANTER_HURT.get();
    }

    public void setEnchant(boolean state) {
        this.f_19804_.m_135381_(ENCHANT, state);
    }

    public boolean getEnchant() {
        return this.f_19804_.m_135370_(ENCHANT);
    }

    public void setStartEnchant(boolean state) {
        this.f_19804_.m_135381_(START_ENCHANT, state);
    }

    public boolean getStartEnchant() {
        return this.f_19804_.m_135370_(START_ENCHANT);
    }


    public void setAttack(boolean state) {
        this.f_19804_.m_135381_(ATTACK, state);
    }

    public boolean getAttack() {
        return this.f_19804_.m_135370_(ATTACK);
    }

    /**
     * Places particles along the line from fromThisBlock's centre toward toThisBlock's centre. The
     * direction is scaled to unit length, the walk starts at a random offset in [0,1), and each
     * step adds 0.6 to 0.9.
     */
    public static void beam(BlockPos toThisBlock, BlockPos fromThisBlock, Level world) {
        double x2 = getCenterOfBlock(toThisBlock.m_123341_());
        double z2 = getCenterOfBlock(toThisBlock.m_123343_());
        double y2 = getCenterOfBlock(toThisBlock.m_123342_());
        double x1 = getCenterOfBlock(fromThisBlock.m_123341_());
        double z1 = getCenterOfBlock(fromThisBlock.m_123343_());
        double y1 = getCenterOfBlock(fromThisBlock.m_123342_());

        double baseStep = 1.2;
        // stepVariation is 0.3, so each step, 1.8 - 1.2 + r * 0.3, lies in [0.6, 0.9).
        double stepVariation = 1.5 - baseStep;

        double dx = x2 - x1;
        double dy = y2 - y1;
        double dz = z2 - z1;
        // If both blocks coincide, length is 0 and the loop test fails at once, so nothing is
        // drawn despite the NaN direction.
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);

        dx /= length;
        dy /= length;
        dz /= length;

        double travelled = new Random().nextDouble();

        // Stops when less than 0.65 remains. Example with length 3, start 0.2 and steps of 0.75:
        // particles land at 0.95, 1.7 and 2.45, and the next test, 3.1 < 3, ends the loop.
        while (travelled + 0.65 < length) {
            travelled += (1.8 - baseStep + new Random().nextDouble() * stepVariation);

            // When world.f_46443_ is true, an extra f_123809_ particle joins the dust particle at
            // each point.
            if (world.f_46443_) {
                world.m_7106_(ParticleTypes.f_123809_, x1 + dx * travelled, y1 + dy * travelled, z1 + dz * travelled, 0, 0, 0);
            }

            // Normalising to unit length keeps each colour component within 0 to 1.
            DustParticleOptions dustParticleOptions = new DustParticleOptions(new Vector3f(226, 17, 236).normalize(), 1);
            world.m_7106_(dustParticleOptions, x1 + dx * travelled, y1 + dy * travelled, z1 + dz * travelled, 0, 0, 0);
        }
    }

    /**
     * Maps a block coordinate to its centre: 3 becomes 3.5 and -2 becomes -1.5.
     */
    public static double getCenterOfBlock(int blockCoord) {
        return blockCoord + 0.5;
    }
}
