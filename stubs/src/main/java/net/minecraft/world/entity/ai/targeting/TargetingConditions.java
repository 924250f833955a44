// Stand-in for the game's TargetingConditions: which living entities a query may pick.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    private double range = -1;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public static TargetingConditions forCombat() {
        return m_148352_();
    }

    /**
     * Built the same as the combat form here.
     */
    public static TargetingConditions m_148353_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions range(double range) {
        return m_26883_(range);
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public TargetingConditions selector(Predicate<LivingEntity> selector) {
        return m_26888_(selector);
    }

    /** Never the source itself, only living targets, within range and passing the selector. */
    public boolean test(LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_()) return false;
        if (selector != null && !selector.test(target)) return false;
        // Plain distance only; the game also scales range by the target's visibility, with a floor
        // of 2, and checks line of sight.
        return source == null || range < 0 || source.m_20280_(target) <= range * range;
    }
}
