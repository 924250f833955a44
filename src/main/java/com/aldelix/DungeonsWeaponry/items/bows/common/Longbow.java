/*
 * Adds the common rarity entry to the component list that BaseBow's description method fills, then
 * hands the same list on to BaseBow, so all other lines and behaviour come from BaseBow unchanged.
 */
package com.aldelix.DungeonsWeaponry.items.bows.common;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Common bow that keeps every BaseBow value; only its rarity line is its own.
 */
public class Longbow extends BaseBow {
    public Longbow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        // Added before the super call, so the rarity line comes ahead of any lines BaseBow adds.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }
}
