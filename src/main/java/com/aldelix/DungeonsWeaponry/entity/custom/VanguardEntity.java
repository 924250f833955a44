/*
 * A MeleeGeoMonster using the animation name "vanguard". It has its own death and hurt sounds from
 * ModSoundEvents, an f_22281_ of 10, and adds the mod's weapon and emerald drops on death.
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

public class VanguardEntity extends MeleeGeoMonster {
    public VanguardEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, "vanguard");
    }

    public static AttributeSupplier setAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 30D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22283_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22265_();
    }

    /**
     * Resolved through get() on each call, so the sound must already be registered when this runs.
     */
    protected SoundEvent m_5592_() {
        return ModSoundEvents.VANGUARD_DEATH.get();
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ModSoundEvents.VANGUARD_HURT.get();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        // Each roll passes at 40%. At looting 2 there are three rolls, so a weapon drops with
        // chance 1 - 0.6³ = 78.4%.
        EntityUtil.spawnWeaponLoot(this, 40, pLooting);
        // Gives 0 to 2 emeralds plus 0 to looting more. A roll of 0 drops nothing.
        EntityUtil.spawnEmeraldLoot(this, 0, 2, pLooting);
    }
}
