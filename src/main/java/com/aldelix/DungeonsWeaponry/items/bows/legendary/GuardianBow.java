/*
 * Tunes a legendary bow by overriding three BaseBow values: inaccuracy 0.5, velocity modifier 4.3
 * and super charge level 2. It also prepends the rarity and guardian_bow tooltip lines. BaseBow
 * decides how each value is applied.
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

public class GuardianBow extends BaseBow {
    public GuardianBow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.guardian_bow").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public float getInaccuracy() {
        return 0.5f;
    }

    /**
     * RedSnake uses the same 4.3 velocity and 0.5 inaccuracy.
     */
    @Override
    public float getArrowVelocityModifier() {
        return 4.3f;
    }

    /**
     * PowerBow and Sabrewing return 1 for this hook, so this bow sets the larger level.
     */
    @Override
    public int getSuperChargeLevel() {
        return 2;
    }
}
