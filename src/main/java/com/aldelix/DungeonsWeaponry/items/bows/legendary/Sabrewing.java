/*
 * Makes a legendary bow heal nearby players whenever its arrow hits an entity, then draws a yellow
 * particle ring of the heal radius around the hit spot. No chance roll guards the heal, so every
 * hit runs it. The super charge level is 1, as in PowerBow. The tooltip adds the rarity,
 * strong_charged_attacks and sabrewing lines before the base lines.
 */
package com.aldelix.DungeonsWeaponry.items.bows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.util.ParticleShapes;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class Sabrewing extends BaseBow {
    public Sabrewing(Item.Properties pProperties) {
        super(pProperties);
    }

    /**
     * The amount passed to m_5634_ for each player that qualifies.
     */
    public static final float HEAL_AMOUNT = 3;
    /**
     * Serves both as the cutoff for m_20270_ and as the ring size in createCircle, so changing it
     * changes both together.
     */
    public static final float HEAL_RADIUS = 4;

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.strong_charged_attacks").m_130940_(ChatFormatting.DARK_GREEN));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.sabrewing").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public int getSuperChargeLevel() {
        return 1;
    }

    @Override
    public void onHitEntity(Level level, Entity target, Entity shooter, DungeonArrow projectile) {

        // heal allies in radius of hit entity
        List<LivingEntity> allies = level.m_45971_(LivingEntity.class, TargetingConditions.m_148353_(), target instanceof LivingEntity living ? living : null, new AABB(target.m_20183_()).m_82400_(8));

        for (LivingEntity entity : allies) {
            // Only Player entities are healed; every other entity from the query is skipped.
            if (!(entity instanceof Player)) continue; // heal players
            // A player must also have an m_20270_ value to the target of at most HEAL_RADIUS (4),
            // a tighter limit than the box argument of 8.
            if (entity.m_20270_(target) <= HEAL_RADIUS) {
                entity.m_5634_(HEAL_AMOUNT);
            }
        }
        // Particles are drawn only on a ServerLevel, whether or not any player was healed.
        if (level instanceof ServerLevel serverLevel) {
            // normalize divides (255, 255, 0) by its length of about 360.6, giving about (0.707,
            // 0.707, 0), a yellow at size 1.0.
            DustParticleOptions circleParticle = new DustParticleOptions(
                    new Vector3f(255, 255, 0).normalize(), 1.0F);
            // The ring uses 360 and is drawn 0.2 above the target's m_20186_ value.
            ParticleShapes.createCircle(serverLevel, 360, target.m_20185_(),target.m_20186_()+0.2,target.m_20189_(), HEAL_RADIUS, circleParticle);
        }
    }
}
