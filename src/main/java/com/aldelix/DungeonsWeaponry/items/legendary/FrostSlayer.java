/*
 * A legendary sword that multiplies the horizontal motion of each target it hits by three and
 * keeps its vertical motion, which the tooltip presents as powerful pushback. Its durability and
 * damage come from the shared config.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FrostSlayer extends SwordItem{
    public FrostSlayer() {
        // A -3.1 attack speed leaves 0.9 attacks per second from the player's base of 4, slower
        // than the other legendary swords.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.FROST_SLAYER);
            }

            @Override
            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.FROST_SLAYER.get()));
            }
        }, -1, -3.1f, new Item.Properties().m_41486_());
    }


    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The scaling acts on whatever motion the target has when this runs, so a target with no
        // horizontal motion is not pushed at all. Example: an x motion of 0.4 and z motion of -0.2
        // become 1.2 and -0.6, while y is unchanged.
        pTarget.m_20256_(new Vec3(pTarget.m_20184_().m_7096_() * 3, pTarget.m_20184_().m_7098_(), pTarget.m_20184_().m_7094_() * 3));
        return super.m_7579_(pStack, pTarget, pAttacker);
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.powerful_pushback").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemStack, level, components, flag);
    }
}
