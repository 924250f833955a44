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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Builds a legendary axe rather than a sword. It shares the ConfigWriter-driven tier pattern of
 * the other legendary items, and its constructor modifiers are -1f and -3.2f. Every m_7579_ call
 * applies f_19597_ to the target without a roll or a level check, then returns AxeItem's result.
 * m_7373_ adds the rarity line and this axe's description line ahead of the inherited tooltip.
 */
public class HighlandAxe extends AxeItem {

    public HighlandAxe () {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // Damage is looked up with HIGHLAND_AXE as the key, so it can be configured apart
                // from the other legendary weapons.
                return ConfigWriter.getDamageOfWeapon(ModItems.HIGHLAND_AXE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                // The axe is its own repair material, resolved through the ModItems registry
                // object at the time the tier is asked.
                return Ingredient.m_43927_(new ItemStack(ModItems.HIGHLAND_AXE.get()));
            }
        }, -1f, -3.2f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // The target gets f_19597_ for 25 ticks at amplifier 100 on every call, before AxeItem's
        // handling runs.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 25, 100));
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        // This is a dark green line under the gold rarity line, and both are translation keys
        // rather than literal text.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.highland_axe").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }
}
