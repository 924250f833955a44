/*
 * Defines a legendary sword item whose tier is an anonymous class: durability follows the
 * LEGENDARY tier setting and damage follows the spear's own setting in ConfigWriter, while the
 * other tier values are fixed numbers. Its description method puts a gold legendary line first,
 * then lets SwordItem add its own lines.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Legendary spear with no special combat behaviour here; its tooltip adds only the rarity line.
 */
public class WhisperingSpear extends SwordItem {
    /**
     * SwordItem adds the -1 to the tier's damage value and takes -2.2f as the attack speed; unlike
     * Backstabber, the properties here also get m_41486_.
     */
    public WhisperingSpear() {
        // Durability and damage are read from ConfigWriter each time the tier is queried. The
        // ingredient is the spear itself.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // Passes the registry handle itself, not the item behind it, so nothing here
                // resolves the spear's own registry entry.
                return ConfigWriter.getDamageOfWeapon(ModItems.WHISPERING_SPEAR);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                // The registry lookup runs only when the ingredient is requested, never while the
                // spear is being constructed.
                return Ingredient.m_43927_(new ItemStack(ModItems.WHISPERING_SPEAR.get()));
            }
        }, -1, -2.2f, new Item.Properties().m_41486_());
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        // Added before the super call, so the rarity line leads the list.
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(itemstack, world, list, flag);
    }
}
