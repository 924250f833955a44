/*
 * Defines a legendary sword whose tier reads its durability and one damage value from ConfigWriter
 * and uses a stack of this same item as its ingredient. When a hit leaves the target with m_6084_
 * false, m_7579_ calls explode at the target's position, which damages nearby living entities
 * other than the attacker. The parent's hit handling runs after that. The tooltip adds the
 * legendary and exploding lines.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BattlestaffOfTerror extends SwordItem {
    public BattlestaffOfTerror() {
        // In this anonymous tier, m_6609_ and m_6631_ call ConfigWriter each time they are
        // invoked, and the other values are constants.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 6f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.BATTLESTAFF_OF_TERROR);
            }

            public int m_6604_() {
                return 2;
            }

            public int m_6601_() {
                return 14;
            }

            public Ingredient m_6282_() {
                // The only ingredient is a stack of the battlestaff itself, obtained through the
                // ModItems registry object.
                return Ingredient.m_43927_(new ItemStack(ModItems.BATTLESTAFF_OF_TERROR.get()));
            }
        }, -1, -2.2f, new Item.Properties());
    }

    /**
     * Calls explode only when m_6084_ returns false for the target after the hit, casting the
     * level from m_9236_ to ServerLevel for that call; the parent's result is returned in both
     * cases.
     */
    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {

        if (!entity.m_6084_()) {
            explode((ServerLevel) entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sourceentity);
        }

        return super.m_7579_(itemstack, entity, sourceentity);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.exploding").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, list, flag);
    }

    // Damages every living entity within 7 blocks of the given point, except the attacker
    public static void explode(ServerLevel world, double x, double y, double z, Entity attacker) {
        // A null attacker returns before any lookup, so no entity is damaged.
        if (attacker == null) {
            return;
        }

        Vec3 center = new Vec3(x, y, z);

        // The search area is a cube reaching 7 in every direction from the point, not a sphere, so
        // entities near its corners are included; matches are sorted by m_20238_ against the
        // center, lowest first.
        List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(7), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();

        for (Entity foundEntity : entitiesFound) {
            if (foundEntity != attacker) {
                if (foundEntity instanceof LivingEntity living) {
                    // Each living entity other than the attacker takes 5 from the m_269425_ damage
                    // source, and non-living entities are skipped.
                    living.m_6469_(living.m_269291_().m_269425_(), 5);
                    // One particle is sent for each damaged entity, always at the explosion point
                    // rather than at that entity.
                    world.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0, 0.0, 0.0, 0);
                }
            }
        }
    }

}
