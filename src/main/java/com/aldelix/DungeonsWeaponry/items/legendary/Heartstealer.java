package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;
import java.util.Random;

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

/**
 * Builds a legendary sword whose tier reads durability and damage from ConfigWriter, fixes the
 * other values, and repairs with the item itself. On each m_7579_ call it may give the attacker
 * m_5634_(1) based on a random roll, then returns SwordItem's result. m_7373_ lists a gold rarity
 * line and a dark green description line before the inherited tooltip.
 */
public class Heartstealer extends SwordItem {

    public Heartstealer () {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // ConfigWriter is keyed by this item's own registry object, so each legendary
                // weapon can carry its own damage value while sharing one durability.
                return ConfigWriter.getDamageOfWeapon(ModItems.HEARTSTEALER);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.HEARTSTEALER.get()));
            }
        }, -1, -3.1f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // A fresh Random is created on every call, and nextInt(100) yields a value from 0 to 99.
        Random random = new Random();
        int roll = random.nextInt(100);
        // The <= 75 test passes for 76 of the 100 possible values (0 through 75). For example, a
        // roll of 75 passes and a roll of 76 fails.
        if (roll <= 75) {
            // Only the attacker is affected here; this item's own code never touches the target.
            attacker.m_5634_(1);
        }
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        // The rarity line comes first, then the item-specific key, and then whatever super adds.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.heartstealer").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }
}
