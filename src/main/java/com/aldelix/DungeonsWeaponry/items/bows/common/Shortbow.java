/*
 * Defines a common-tier bow that only changes BaseBow's tuning numbers and prepends one rarity
 * line to the tooltip. BaseBow reads the three getters and decides how velocity, charge time and
 * damage are applied.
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

public class Shortbow extends BaseBow {
    public Shortbow(Item.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Only the DARK_GRAY rarity line is added here, and it comes before the super call, so it
     * precedes the base class's lines.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public float getArrowVelocityModifier() {
        return 2.7f;
    }

    /**
     * PurpleStorm uses 10 with the same velocity and damage, so the two bows differ only in this
     * value.
     */
    @Override
    public int getChargeTime() {
        return 15;
    }

    @Override
    public float getArrowDamage() {
        return 1.8f;
    }
}
