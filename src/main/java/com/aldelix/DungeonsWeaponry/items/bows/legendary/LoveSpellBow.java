/*
 * Gives a legendary bow a chance to turn a hit Mob against another entity nearby, marking the mob
 * with a red particle ring. Its getters set the same velocity, charge time and damage as Shortbow.
 * onHitEntity receives the level, the hit entity, the shooter and the arrow, and only a Mob target
 * can be affected. The tooltip adds the legendary rarity line and the wild_rage line ahead of the
 * base lines.
 */
package com.aldelix.DungeonsWeaponry.items.bows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.util.ParticleShapes;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class LoveSpellBow extends BaseBow {
    public LoveSpellBow(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.wild_rage").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    /**
     * The roll draws 0 to 99 from a new Random on each hit, and values 0 to 24 pass, a 25 in 100
     * chance. A target that is not a Mob skips everything.
     */
    @Override
    public void onHitEntity(Level level, Entity target, Entity shooter, DungeonArrow projectile) {
        if (target instanceof Mob targetMob
                && new Random().nextInt(0,100) < 25) {
            // The search box is built from the target's block position with argument 14, larger
            // than the 8 used by Trickbow and Sabrewing.
            List<LivingEntity> nearby = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(),
                    targetMob, new AABB(target.m_20183_()).m_82400_(14));

            // turn the hit mob against the first nearby entity that is not the shooter
            for (LivingEntity livingEntity : nearby) {
                // Skipping the shooter keeps the mob from being pointed at whoever fired. If the
                // list holds only the shooter, or is empty, the loop ends with no change and no
                // particles.
                if (livingEntity == shooter) continue;

                // The hit mob gets the first non-shooter entity through m_6710_.
                targetMob.m_6710_(livingEntity);
                if (level instanceof ServerLevel serverLevel) {
                    // 255 times 1/255 gives the colour (1, 0, 0), pure red, at size 1.0. The
                    // particles are built only when the level is a ServerLevel.
                    DustParticleOptions circleParticle = new DustParticleOptions(
                            new Vector3f(255, 0, 0).mul(1f / 255), 1.0F);

                    // The ring uses 90 and the mob's m_20205_, centred at its m_20185_, m_20186_
                    // and m_20189_.
                    ParticleShapes.createCircle(serverLevel, 90, targetMob.m_20185_(),targetMob.m_20186_(),targetMob.m_20189_(), targetMob.m_20205_(), circleParticle);
                }
                // Returning here means only one entity is ever chosen per hit.
                return;
            }
        }
    }

    @Override
    public float getArrowVelocityModifier() {
        return 2.7f;
    }

    @Override
    public int getChargeTime() {
        return 15;
    }

    @Override
    public float getArrowDamage() {
        return 1.8f;
    }
}
