/*
 * Defines a legendary knife, built as a SwordItem with a config-driven tier, whose hit effect
 * depends on what m_6084_ returns for the target after the blow. While it returns true the target
 * gets one effect; otherwise the attacker gets a different one, so a finishing hit affects the
 * wielder instead of the target. The tooltip lists the slowing and speed burst lines.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class ChillGaleKnife extends SwordItem {
    public ChillGaleKnife() {
        // In this tier, m_6609_ and m_6631_ come from ConfigWriter for the legendary rarity and
        // this knife, the other values are fixed at 7f, 3 and 10, and the ingredient is a stack of
        // the knife itself.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.CHILL_GALE_KNIFE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.CHILL_GALE_KNIFE.get()));
            }
        }, -1, -2f, new Item.Properties().m_41486_());
    }

    /**
     * Effect durations are in ticks: the target's effect lasts 50 ticks (2.5 seconds) and the
     * attacker's 30 ticks (1.5 seconds), both at amplifier 2.
     */
    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        if (entity.m_6084_()) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 2));

        } else {
            // This branch needs a non-null sourceentity, because the effect is applied to it
            // directly.
            sourceentity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 2));

        }
        // The parent's result is returned after whichever effect was applied.
        return super.m_7579_(itemstack, entity, sourceentity);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.slows_mobs").m_130940_(ChatFormatting.DARK_GREEN));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.speed_burst").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, list, flag);
    }

}
