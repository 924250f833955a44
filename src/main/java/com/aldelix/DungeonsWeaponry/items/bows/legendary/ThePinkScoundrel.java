/*
 * Defines a legendary bow that adds three tooltip lines and gives its arrow hits two separate
 * chance effects. When a DungeonArrow hits, onHitEntity may fire a plain Arrow from the struck
 * entity toward a nearby Monster. It may also turn a struck Mob toward another nearby entity and
 * draw a red particle circle there. Each effect rolls its own new Random, so one hit can trigger
 * both effects, one of them, or neither.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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
import org.joml.Vector3f;

public class ThePinkScoundrel extends BaseBow {

    public ThePinkScoundrel(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.trickbow").m_130940_(ChatFormatting.DARK_GREEN));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.generic.wild_rage").m_130940_(ChatFormatting.DARK_GREEN));
        // The three lines are added before super runs, so they come ahead of anything BaseBow
        // appends to the same list.
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }

    @Override
    public void onHitEntity(Level level, Entity entity, Entity shooter, DungeonArrow dungeonArrow) {

        //random bounce arrow1
        if(entity instanceof LivingEntity livingEntity){
            // nextInt(0, 100) returns 0 to 99, and values 0 through 24 pass, which gives a 25 in
            // 100 chance per hit.
            if(new Random().nextInt(0, 100) < 25) {
                //get nearby entities list
                List<LivingEntity> nearbyEntities = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(),
                        livingEntity, new AABB(entity.m_20183_()).m_82400_(8.0));

                if (!nearbyEntities.isEmpty()) {
                    for(LivingEntity e : nearbyEntities) {
                        // Candidates are checked in list order, and the loop passes over any
                        // entity that is not a Monster or that fails m_142582_ against the struck
                        // entity.
                        if(e.m_142582_(entity) && e instanceof Monster) {
                            // first nearby monster within 8 blocks that can see the hit entity:
                            Arrow entityToSpawn = EntityType.f_20548_.m_20615_(entity.m_9236_());
                            Vec3 spawnPosition = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());

                            entityToSpawn.m_20219_(spawnPosition);
                            // The direction is the raw difference from the struck entity to the
                            // monster. For example, a monster 4 blocks east and 1 lower gives (4,
                            // -1, 0), which m_6686_ takes along with 1f and 0.2f.
                            entityToSpawn.m_6686_(e.m_20185_() - entity.m_20185_(), e.m_20188_() - entity.m_20188_(), e.m_20189_() - entity.m_20189_(), 1f, 0.2f);

                            level.m_7967_(entityToSpawn);

                            break;
                        }
                    }
                }
            }
        }


        //random bounce arrow2
        if(entity instanceof Mob mob){
            // This is a second, independent 25 in 100 roll, made only for Mob hits. Its search box
            // is grown by 14 instead of 8.
            if(new Random().nextInt(0, 100) < 25) {


                //get nearby entities list
                List<LivingEntity> nearbyEntities = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(),
                        mob, new AABB(entity.m_20183_()).m_82400_(14));

                for(LivingEntity e : nearbyEntities){
                    // Skipping the shooter means the mob is never turned toward whoever fired the
                    // arrow.
                    if(e == shooter) continue;

                    //make the hit mob target a nearby entity other than the shooter
                    mob.m_6710_(e);

                    // Particles are drawn only on a ServerLevel; on any other level the mob is
                    // still retargeted but nothing is shown.
                    if(level instanceof ServerLevel serverLevel){
                        // Multiplying (255, 0, 0) by 1/255 gives the colour vector (1, 0, 0), and
                        // 1.0F is the dust scale.
                        DustParticleOptions circleParticle = new DustParticleOptions(new Vector3f(255, 0, 0).mul(1f / 255f), 1.0F);
                        ParticleShapes.createCircle(serverLevel, 90, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), mob.m_20205_(), circleParticle);
                    }
                    // Only the first entity that is not the shooter is used, so there is at most
                    // one retarget per hit.
                    break;
                }
            }
        }
    }

}
