/*
 * Configures a legendary bow whose only changes are a growing level of 1 and two tooltip lines,
 * placed before the base class's lines. The lines are the legendary rarity in GOLD and the bonebow
 * line in DARK_GREEN. BaseBow decides how the growing level is used.
 */
package com.aldelix.DungeonsWeaponry.items.bows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Bonebow extends BaseBow {
    public Bonebow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.bonebow").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public int getGrowingLevel() {
        return 1;
    }
}
