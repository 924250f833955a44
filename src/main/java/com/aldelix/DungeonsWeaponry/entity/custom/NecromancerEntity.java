/*
 * A MeleeGeoMonster using the animation name "necromancer", with f_22279_ at 0.22, the lowest of
 * the mobs shown. It overrides no sound methods and adds the mod's weapon and emerald drops on
 * death.
 */
package com.aldelix.DungeonsWeaponry.entity.custom;

import com.aldelix.DungeonsWeaponry.entity.EntityUtil;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class NecromancerEntity extends MeleeGeoMonster {
    public NecromancerEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, "necromancer");
    }

    public static AttributeSupplier setAttributes() {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 30D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22283_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.22D).m_22265_();
    }

    @Override
    protected void m_7472_(DamageSource pSource, int pLooting, boolean pRecentlyHit) {
        super.m_7472_(pSource, pLooting, pRecentlyHit);
        // At looting 0 there is a single 40% roll for a weapon.
        EntityUtil.spawnWeaponLoot(this, 40, pLooting);
        // nextInt(0, 4) gives 0 to 3 emeralds, and a total of 0 drops nothing because of the count
        // > 0 check in spawnEmeraldLoot.
        EntityUtil.spawnEmeraldLoot(this, 0, 3, pLooting);
    }
}
