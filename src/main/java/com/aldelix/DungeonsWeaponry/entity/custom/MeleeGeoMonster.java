/*
 * Abstract base for GeckoLib monsters. The constructor stores a name that is used only to build
 * animation names. m_8099_ installs floating, melee, strolling and looking goals, and adds a goal
 * that targets the nearest player to f_21346_. The controller asks walkOrIdle which animation to
 * play. The shown subclasses add their own attributes, sounds and loot.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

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
 * A monster that hunts players and hits them in melee, and walks or idles in its animations, which
 * are named after it: animation.<name>.walk and animation.<name>.idle.
 */
public abstract class MeleeGeoMonster extends Monster implements GeoEntity {
    /**
     * One cache per entity, in which GeckoLib keeps this mob's animation state.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Must match the animation names in the model's animation file. For example, "vanguard"
     * requires animation.vanguard.walk and animation.vanguard.idle.
     */
    private final String name;

    protected MeleeGeoMonster(EntityType<? extends Monster> pEntityType, Level pLevel, String name) {
        super(pEntityType, pLevel);
        this.name = name;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Speed modifier 1.0. The true flag lets the mob keep chasing its target when it loses
        // sight of it.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Targets the nearest Player. The true flag requires line of sight to pick one.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A transition length of 0 switches between walk and idle without blending.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> walkOrIdle(state, name)));
    }

    /**
     * Plays animation.<name>.walk while moving and animation.<name>.idle otherwise.
     */
    static <T extends GeoAnimatable> PlayState walkOrIdle(AnimationState<T> animationState, String name) {
        // For example, the name "necromancer" gives "animation.necromancer.walk". Both branches
        // loop and return CONTINUE, so the controller never stops.
        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation." + name + ".walk", Animation.LoopType.LOOP));
        } else {
            animationState.getController().setAnimation(RawAnimation.begin().then("animation." + name + ".idle", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
