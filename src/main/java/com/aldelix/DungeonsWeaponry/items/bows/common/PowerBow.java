/*
 * Configures a common-tier bow on top of BaseBow. It puts two coloured tooltip lines ahead of the
 * base lines and sets the value returned by getSuperChargeLevel to 1; BaseBow decides how that
 * level is applied.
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

public class PowerBow extends BaseBow {
    public PowerBow(Item.Properties pProperties) {
        super(pProperties);
    }

    /**
     * The rarity line goes in first and the strong-charged-attacks line second, both before the
     * super call, so they sit above anything the base class appends to the same list.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.strong_charged_attacks").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    /**
     * Returns 1, the same as Sabrewing; GuardianBow returns 2 for this hook.
     */
    @Override
    public int getSuperChargeLevel() {
        return 1;
    }
}
