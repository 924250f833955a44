/*
 * Gives a common-tier bow a chance of an extra shot when one of its arrows hits a living entity:
 * onHitEntity may spawn a plain Arrow at the hit entity, aimed at a nearby Monster. The tooltip
 * adds the rarity line and the trickbow line before the base lines. TheGreenMenace repeats the
 * same shot logic with a lower chance.
 */
package com.aldelix.DungeonsWeaponry.items.bows.common;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Trickbow extends BaseBow {
    public Trickbow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.trickbow").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    /**
     * nextInt(0,100) yields 0 to 99 from a fresh Random on each hit, and only values 0 to 24 pass,
     * so the roll succeeds 25 times in 100. A target that is not a LivingEntity never triggers it.
     */
    @Override
    public void onHitEntity(Level level, Entity target, Entity shooter, DungeonArrow projectile) {
        // arrow multiply
        if (target instanceof LivingEntity livingTarget && new Random().nextInt(0,100) < 25) {

            // get monsters in range of hit entity
            List<LivingEntity> monsters = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(), livingTarget, new AABB(target.m_20183_()).m_82400_(8));

            // If the search finds no entity, the method ends without spawning an arrow.
            if (monsters.isEmpty()) return;
            for (LivingEntity monster : monsters) {
                // A candidate must pass m_142582_ against the hit entity and must also be a
                // Monster. Only the first one in list order that passes both checks is used.
                if (monster.m_142582_(target)) {
                    if (monster instanceof Monster) {
                        Arrow arrow = EntityType.f_20548_.m_20615_(target.m_9236_());
                        // The new arrow starts at the hit entity's m_20185_, m_20188_ and m_20189_
                        // coordinates, the same ones used below to work out its direction.
                        Vec3 pos = new Vec3(target.m_20185_(),target.m_20188_(),target.m_20189_());
                        arrow.m_20219_(pos);

                        // The direction is the vector from the hit entity to the chosen monster.
                        // For example, a monster at x 10 and a target at x 4 give dx 6. m_6686_
                        // receives this vector with 1f and 0.2f.
                        double dx = monster.m_20185_() - target.m_20185_();
                        double dy = monster.m_20188_() - target.m_20188_();
                        double dz = monster.m_20189_() - target.m_20189_();

                        arrow.m_6686_(dx, dy, dz, 1f, 0.2f);

                        level.m_7967_(arrow);
                        // break limits the effect to one arrow per hit, even when several monsters
                        // qualify.
                        break;
                    }
                }
            }
        }
    }
}
