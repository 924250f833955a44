/*
 * Defines a legendary crossbow that, on hitting an entity, sets off an explosion at that entity's
 * position and then applies EffectsUtils.gravity with the shooter and the hit entity. Both effects
 * need a LivingEntity shooter, and the gravity step also needs a ServerLevel, so on any other kind
 * of level only the explosion runs. The parent's onHitEntity is not called, and the tooltip lists
 * the exploding and gravity lines under the legendary rarity.
 */
package com.aldelix.DungeonsWeaponry.items.crossbows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;
import com.aldelix.DungeonsWeaponry.util.EffectsUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ImplodingCrossbow extends BaseCrossbow {
    public ImplodingCrossbow(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.exploding").m_130940_(ChatFormatting.DARK_GREEN));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.gravity").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, level, list, flag);
    }

    @Override
    public void onHitEntity(Level level, Entity entity, Entity shooter, DungeonArrow dungeonArrow) {
        if (shooter instanceof LivingEntity livingEntity) {
            EffectsUtils.explosion(level, livingEntity, entity.m_20183_(), 4, 8);
            // EffectsUtils.gravity takes a ServerLevel, so this pattern match both narrows the
            // type and skips the call on any other kind of level.
            if (level instanceof ServerLevel serverLevel)
                EffectsUtils.gravity(serverLevel, shooter, entity);
        }
    }
}
