/*
 * Defines a legendary crossbow that differs from BaseCrossbow only in its tooltip lines and a
 * piercing level fixed at 1.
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

public class TheSlicer extends BaseCrossbow {
    public TheSlicer(Item.Properties properties) {
        super(properties);
    }

    /**
     * Adds the gold legendary line and this weapon's own dark green effect line, then lets
     * BaseCrossbow append its lines after them.
     */
    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.the_slicer").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, level, list, flag);
    }

    /**
     * Returns the byte constant 1 in place of the parent's piercing level, the same for every
     * stack.
     */
    @Override
    public byte getPiercingLevel() {
        return 1;
    }
}
