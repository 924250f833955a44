/*
 * Defines a legendary axe with two area-damage effects at different scales. Using the item through
 * m_7203_ hits every other entity in a small box around the player for 6 and starts a 140 tick
 * cooldown. A melee hit that leaves the target with m_6084_ false calls explode, which deals 5 to
 * living entities in a wider box around the target. The tier reads durability and damage from
 * ConfigWriter and takes a stack of the axe as its ingredient.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CursedAxe extends AxeItem {
    public CursedAxe() {
        // In this anonymous tier, m_6609_ and m_6631_ are read from ConfigWriter on each call, the
        // other values are constants, and the ingredient is the axe itself.
        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.CURSED_AXE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.CURSED_AXE.get()));
            }
        }, -1f, -3.2f, new Item.Properties().m_41486_());
    }

    // Spin attack: damages every entity within 2.5 blocks of the player and puts the axe on cooldown
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        // This first parent call supplies the stack whose item gets the cooldown below.
        InteractionResultHolder<ItemStack> result = super.m_7203_(world, entity, hand);
        {
            Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            // The search area is a box reaching 2.5 in each direction from the player's position,
            // and matches are sorted by m_20238_ to that point, lowest first.
            List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true).stream()
                    .sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
            for (Entity foundEntity : entitiesFound) {
                if (foundEntity != entity) {
                    // Unlike explode, this loop does not check for LivingEntity, so every entity
                    // in the box other than the player is passed to m_6469_ with 6 from the
                    // m_269264_ source.
                    foundEntity.m_6469_(foundEntity.m_269291_().m_269264_(), 6);
                    // The 140 tick (7 second) cooldown is set inside the loop, so it starts only
                    // when at least one other entity is in range; with several entities in range
                    // the same cooldown is set again for each one.
                    entity.m_36335_().m_41524_(result.m_19095_().m_41720_(), 140);
                }
            }
        }
        return super.m_7203_(world, entity, hand);
    }

    /**
     * Triggers explode at the target's position only when m_6084_ returns false for it, casting
     * the level from m_9236_ to ServerLevel, then returns the parent's result.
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
        list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.spin_attack").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, list, flag);
    }

    // Damages every living entity within 7 blocks of the given point, except the attacker
    public static void explode(ServerLevel world, double x, double y, double z, Entity attacker) {
        // A null attacker ends the method with nothing damaged.
        if (attacker == null) {
            return;
        }

        Vec3 center = new Vec3(x, y, z);

        // The search area is a cube reaching 7 from the point rather than a sphere, so entities
        // near its corners are included; matches are ordered by m_20238_ to the center.
        List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(7), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();

        for (Entity foundEntity : entitiesFound) {
            if (foundEntity != attacker) {
                if (foundEntity instanceof LivingEntity living) {
                    // Living entities other than the attacker take 5 from the m_269425_ source,
                    // and one particle is sent at the center for each entity damaged.
                    living.m_6469_(living.m_269291_().m_269425_(), 5);
                    world.m_8767_(ParticleTypes.f_123812_, x, y, z, 1, 0.0, 0.0, 0.0, 0);
                }
            }
        }
    }
}
