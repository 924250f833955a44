/*
 * Gives a legendary bow two independent hit effects: Trickbow's extra-arrow shot at a lower
 * chance, then a chance to spawn a poison cloud at the hit entity through PoisonCloudSpawner. Both
 * run inside onHitEntity in that order, each with its own random roll, so one hit can trigger
 * both, either or neither. The tooltip reuses the trickbow key and adds the the_green_menace line,
 * both ahead of the base lines.
 */
package com.aldelix.DungeonsWeaponry.items.bows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.util.PoisonCloudSpawner;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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

public class TheGreenMenace extends BaseBow {
    public TheGreenMenace(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.trickbow").m_130940_(ChatFormatting.DARK_GREEN));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.the_green_menace").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }



    /**
     * The arrow roll passes on 0 to 19 out of 0 to 99, a 20 in 100 chance against Trickbow's 25.
     */
    @Override
    public void onHitEntity(Level level, Entity target, Entity shooter, DungeonArrow projectile) {
        // arrow multiply (TRICKBOW logic here)
        if (target instanceof LivingEntity livingTarget && new Random().nextInt(0,100) < 20) {

            // get monsters in range of hit entity
            List<LivingEntity> monsters = level.m_45971_(LivingEntity.class, TargetingConditions.m_148352_(), livingTarget, new AABB(target.m_20183_()).m_82400_(8));

            // Unlike Trickbow, an empty list does not return early, so the poison step below still
            // runs.
            if (!monsters.isEmpty()) {
                for (LivingEntity monster : monsters) {
                    // The first Monster that passes m_142582_ against the target gets the only
                    // arrow, and break stops the loop.
                    if (monster.m_142582_(target)) {
                        if (monster instanceof Monster) {
                            Arrow arrow = EntityType.f_20548_.m_20615_(target.m_9236_());
                            Vec3 pos = new Vec3(target.m_20185_(), target.m_20188_(), target.m_20189_());
                            arrow.m_20219_(pos);

                            // The direction points from the target to the monster. For example, a
                            // monster at m_20188_ 70 and a target at 64 give dy 6.
                            double dx = monster.m_20185_() - target.m_20185_();
                            double dy = monster.m_20188_() - target.m_20188_();
                            double dz = monster.m_20189_() - target.m_20189_();

                            arrow.m_6686_(dx, dy, dz, 1f, 0.2f);

                            level.m_7967_(arrow);
                            break;
                        }
                    }
                }
            }
        }

        // POISON!
        if (!(target instanceof LivingEntity)) { return; }
        // The cloud spawner takes a ServerLevel, so on any other level the method ends here.
        if (!(target.m_9236_() instanceof ServerLevel serverLevel)) { return;}

        // This is a second, separate roll: values 0 to 29 pass, a 30 in 100 chance. On a living
        // target in a ServerLevel, both rolls pass 0.2 × 0.3 = 6% of the time, although the arrow
        // also needs a qualifying monster.
        if (new Random().nextInt(0,100) < 30) {
            // spawn poison cloud on entity
            PoisonCloudSpawner.spawnPoisonCloud(target.m_146892_(), serverLevel, 1, shooter);
        }
    }
}
