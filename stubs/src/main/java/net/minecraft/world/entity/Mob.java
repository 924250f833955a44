// Stand-in for the game's Mob: goal selectors, navigation, look control and a target. Goals are
// only registered, never run; navigation only records where it was sent.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_;
    protected final GoalSelector goalSelector;
    protected final GoalSelector f_21346_;
    protected final GoalSelector targetSelector;
    protected final PathNavigation f_21344_;
    protected final PathNavigation navigation;
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21345_ = goalSelector = new GoalSelector();
        f_21346_ = targetSelector = new GoalSelector();
        f_21344_ = navigation = m_6037_(level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        // Adds just two attributes in this stub; the game's builder also adds follow range, armor,
        // knockback resistance and others.
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_);
    }

    protected void m_8099_() {
        registerGoals();
    }

    protected void registerGoals() {
    }

    protected PathNavigation m_6037_(Level level) {
        return createNavigation(level);
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public GoalSelector getGoalSelector() {
        return goalSelector;
    }

    public GoalSelector getTargetSelector() {
        return targetSelector;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!m_9236_().f_46443_) m_8024_();
        // There is no alive check in this stub; the game plays ambient sounds only while the mob
        // is alive.
        if (random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            SoundEvent sound = m_7515_();
            if (sound != null) m_216990_(sound);
        }
    }

    protected void m_8024_() {
    }
}
