/*
 * Defines a rare crossbow that sets off an explosion at the position of any entity its arrow hits.
 * It then hands the hit on to BaseCrossbow's onHitEntity, so the parent's handling still runs
 * after the blast. The tooltip shows a blue rare line and a dark green exploding line ahead of the
 * parent's lines.
 */
package com.aldelix.DungeonsWeaponry.items.crossbows.rare;

import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;
import com.aldelix.DungeonsWeaponry.util.EffectsUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ExplodingCrossbow extends BaseCrossbow {
    public ExplodingCrossbow(Item.Properties properties) {
        super(properties);
    }

    /**
     * A shooter that is null or not a LivingEntity skips the explosion but still reaches the super
     * call at the end.
     */
    @Override
    public void onHitEntity(Level level, Entity entity, Entity shooter, DungeonArrow dungeonArrow) {
        if (shooter instanceof LivingEntity livingEntity) {
            EffectsUtils.explosion(level, livingEntity, entity.m_20183_(), 4, 8);
        }
        super.onHitEntity(level, entity, shooter, dungeonArrow);
    }

    /**
     * The rarity line is coloured BLUE here, while the legendary weapons in this package use GOLD.
     */
    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.rare").m_130940_(ChatFormatting.BLUE));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.exploding").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, level, list, flag);
    }
}
