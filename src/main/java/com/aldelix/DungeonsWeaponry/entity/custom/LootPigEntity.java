/*
 * A PathfinderMob animated with GeckoLib. m_8099_ gives it floating, strolling and looking goals
 * but no attack goal. Its controller reuses MeleeGeoMonster.walkOrIdle with the name "loot_pig".
 * The m_7472_ override adds the mod's weapon and emerald drops after the superclass's.
 * DungeonsWeaponry.ModEvents registers the supplier from setAttributes for this type.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

/**
 * A passive mob that wanders about and drops the mod's loot when killed.
 */
public class LootPigEntity extends PathfinderMob implements GeoEntity {
    /**
     * One cache per entity, in which GeckoLib keeps this mob's animation state.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public LootPigEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Starts from Mob.m_21552_(), sets f_22276_ to 10 and f_22279_ to 0.25, then finishes with
     * m_22265_.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
    }

    @Override
    protected void m_8099_() {
        // Unlike MeleeGeoMonster, there is no MeleeAttackGoal here and nothing is added to
        // f_21346_.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // walkOrIdle is package-private, so it is reachable only because both classes share a
        // package. It picks animation.loot_pig.walk or animation.loot_pig.idle.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> MeleeGeoMonster.walkOrIdle(state, "loot_pig")));
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        // The superclass call comes first, so the mod's loot is added after the ordinary drops.
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        // A chance of 100 makes the first roll, nextInt(100) < 100, always pass, so exactly one
        // weapon drops on every death whatever the looting.
        EntityUtil.spawnWeaponLoot(this, 100, pLooting);
        // nextInt(3, 9) gives 3 to 8, plus nextInt(looting + 1). At looting 2 that adds 0 to 2,
        // for 3 to 10 emeralds.
        EntityUtil.spawnEmeraldLoot(this, 3, 8, pLooting);
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
