/*
 * A MeleeGeoMonster using the animation name "nameless_one". Its attribute set is the largest of
 * the shown mobs, it has its own death, hurt and idle sounds from ModSoundEvents, and it drops the
 * mod's loot. The sounds are resolved through get() on each call, so they must be registered
 * before one of these mobs exists.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * The monster a Dormant Nameless One block awakens into.
 */
public class NamelessOneEntity extends MeleeGeoMonster {
    public NamelessOneEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, "nameless_one");
    }

    /**
     * Sets f_22276_ to 60, f_22281_ to 16, f_22283_ to 1 and f_22279_ to 0.25. The first two are
     * the highest of the mobs shown, against 30 and at most 10 for the necromancer and vanguard.
     */
    public static AttributeSupplier setAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 60D)
                .m_22268_(Attributes.f_22281_, 16.0D)
                .m_22268_(Attributes.f_22283_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
    }

    protected SoundEvent m_5592_() {
        return ModSoundEvents.NAMELESS_ONE_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSoundEvents.NAMELESS_ONE_HURT.get();
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return ModSoundEvents.NAMELESS_ONE_IDLE.get();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        // There is one 50% roll, plus one more per looting level, and the first pass drops a
        // weapon and stops. At looting 1 the chance of a weapon is 1 - 0.5 × 0.5 = 75%.
        EntityUtil.spawnWeaponLoot(this, 50, pLooting);
        // nextInt(2, 6) gives 2 to 5 emeralds, plus 0 to looting more.
        EntityUtil.spawnEmeraldLoot(this, 2, 5, pLooting);
    }
}
