package com.aldelix.DungeonsWeaponry;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Longer reach: the living entity a swinger looks at, past the normal reach of 3 blocks and within
 * 5, takes the given damage from the swinger.
 */
public class LongerReach5Procedure {
    public static final double NORMAL_REACH = 3;
    public static final double REACH = 5;

    public static void execute(Level level, LivingEntity entity, ItemStack itemstack, float damage) {
        Vec3 eyes = entity.m_146892_();
        Vec3 end = eyes.m_82549_(entity.m_20156_().scale(REACH));

        // The first box the look ray from the eyes crosses is the one looked at.
        LivingEntity lookedAt = null;
        double distance = REACH;
        for (LivingEntity other : level.m_6443_(LivingEntity.class, new AABB(eyes, end).m_82400_(1), e -> e != entity && e.m_6084_())) {
            Optional<Vec3> hit = other.m_20191_().clip(eyes, end);
            double hitDistance = hit.map(eyes::distanceTo).orElse(Double.MAX_VALUE);
            if (hitDistance <= distance) {
                lookedAt = other;
                distance = hitDistance;
            }
        }

        // Within normal reach the swing's own attack lands, so only a farther entity is hit here.
        if (lookedAt == null || distance <= NORMAL_REACH) return;

        if (entity instanceof Player player) {
            lookedAt.m_6469_(lookedAt.m_269291_().m_269075_(player), damage);
        } else {
            lookedAt.m_6469_(lookedAt.m_269291_().m_269333_(entity), damage);
        }
    }
}
