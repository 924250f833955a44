/*
 * A legendary scythe built on SwordItem that slows each target it hits for 3 seconds, with its
 * stats drawn from the shared config. Its tooltip shows the legendary rarity line and the shared
 * slows-mobs line that FangsOfFrost also uses.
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

import org.jetbrains.annotations.Nullable;

public class FrostScythe extends SwordItem{
    public FrostScythe() {
        // Only the -2.7 attack speed sets it apart from the other legendary swords, giving 1.3
        // attacks per second against the player's base of 4. Its damage is -1 plus the configured
        // value.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.FROST_SCYTHE);
            }

            @Override
            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.FROST_SCYTHE.get()));
            }
        }, -1, -2.7f, new Item.Properties().m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // This is the same effect FangsOfFrost applies: 60 ticks at amplifier 1, the effect's
        // second level, for 3 seconds. Nothing checks the attacker or target type, so every hit
        // slows.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));

        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.slows_mobs").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(stack, level, components, flag);
    }
}
