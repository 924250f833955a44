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

/**
 * Builds a legendary sword with the shared ConfigWriter-backed tier and a -2f speed modifier,
 * which is the least negative value among these hand-held weapons. Every m_7579_ call puts
 * f_19613_ on the target, then returns SwordItem's result. m_7373_ adds a gold rarity line and a
 * dark green description line before the inherited tooltip.
 */
public class NamelessBlade extends SwordItem {

    public NamelessBlade () {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // The NAMELESS_BLADE registry object is the key, so this blade's damage follows
                // its own config entry.
                return ConfigWriter.getDamageOfWeapon(ModItems.NAMELESS_BLADE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                // The blade repairs with itself, via the registry object's get().
                return Ingredient.m_43927_(new ItemStack(ModItems.NAMELESS_BLADE.get()));
            }
        }, -1, -2f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // The target receives f_19613_ for 60 ticks at amplifier 1 on every call, with no chance
        // roll.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        // Entries are appended before super, so this item's description precedes any lines
        // SwordItem adds.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.nameless_blade").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }
}
