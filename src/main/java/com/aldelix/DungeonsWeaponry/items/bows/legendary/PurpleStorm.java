/*
 * Sets up a legendary bow with the same velocity modifier (2.7) and damage (1.8) as Shortbow but a
 * charge time of 10 instead of 15. It adds the legendary rarity and rapid_fire tooltip lines
 * before the base lines.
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

public class PurpleStorm extends BaseBow {
    public PurpleStorm(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.rapid_fire").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public float getArrowVelocityModifier() {
        return 2.7f;
    }

    /**
     * 10 is lower than the 15 set by Shortbow and LoveSpellBow. BaseBow decides how this value
     * becomes draw time.
     */
    @Override
    public int getChargeTime() {
        return 10;
    }

    @Override
    public float getArrowDamage() {
        return 1.8f;
    }
}
