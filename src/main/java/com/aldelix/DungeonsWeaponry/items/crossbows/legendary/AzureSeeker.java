/*
 * Defines a legendary crossbow that differs from BaseCrossbow only in two extra tooltip lines and
 * a fixed charge time. The tooltip override adds its own lines first and then passes the same list
 * to the parent, so these two lines come before anything the parent appends.
 */
package com.aldelix.DungeonsWeaponry.items.crossbows.legendary;

import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AzureSeeker extends BaseCrossbow {
    public AzureSeeker(Item.Properties properties) {
        super(properties);
    }

    /**
     * Adds a gold rarity line and a dark green rapid fire line, each built from a tooltip key,
     * then defers to BaseCrossbow's version with the same list.
     */
    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.rapid_fire").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, level, list, flag);
    }

    /**
     * Replaces BaseCrossbow's charge time with the constant 13, the same for every stack and every
     * shooter.
     */
    @Override
    public int getChargeTime() {
        return 13;
    }
}
