/*
 * Defines a legendary crossbow whose arrow hits set off an explosion at the struck entity's
 * position and, on a 15% roll, spawn a ring of five more arrows from that entity. onHitEntity
 * receives the level, the entity hit, the shooter and the arrow, and handles both effects itself
 * without passing the hit on to the parent. The tooltip override lists the matching exploding and
 * chain reaction lines under the legendary rarity.
 */
package com.aldelix.DungeonsWeaponry.items.crossbows.legendary;

import com.aldelix.DungeonsWeaponry.init.ModEntities;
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FireboltThrower extends BaseCrossbow {
    public FireboltThrower(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.exploding").m_130940_(ChatFormatting.DARK_GREEN));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.chain_reaction").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, level, list, flag);
    }

    /**
     * The explosion happens only when the shooter is a LivingEntity, so a null or non-living
     * shooter skips it; the ring roll below runs either way.
     */
    @Override
    public void onHitEntity(Level level, Entity entity, Entity shooter, DungeonArrow dungeonArrow) {
        if (shooter instanceof LivingEntity livingEntity) {
            EffectsUtils.explosion(level, livingEntity, entity.m_20183_(), 4, 8);
        }

        // 15% chance to fire a ring of five arrows outward from the hit entity
        if (Math.random() < 0.15F) {
            // Picks a random start angle from 0 to 71, and adding i * 72 spreads the five arrows
            // evenly around a full turn; a start of 10 gives 10, 82, 154, 226 and 298.
            int degOffset = (int) (Math.random() * 72);

            for (int i = 0; i < 5; i++) {
                // Each new DungeonArrow is built with this crossbow and the same shooter, using
                // ItemStack.f_41583_ as its stack.
                DungeonArrow arrow = new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), level, shooter, this, ItemStack.f_41583_);
                // The spawn point is the hit entity's coordinates, with the height taken from
                // m_20188_ and lowered by 0.1.
                arrow.m_146884_(new Vec3(entity.m_20185_(), entity.m_20188_() - 0.1F, entity.m_20189_()));
                // With no known shooter the new arrow, still at rest, takes the shooter's place.
                arrow.m_37251_(shooter != null ? shooter : arrow, 0, degOffset + i * 72, 0.0F, 3.15F * getArrowVelocityModifier(), 1.0F);

                // Each arrow is added to the level inside the loop, so all five are spawned during
                // the same call.
                level.m_7967_(arrow);
            }
        }
    }
}
