package com.aldelix.DungeonsWeaponry.entity;

import com.aldelix.DungeonsWeaponry.items.DungeonsWeapon;
import com.aldelix.DungeonsWeaponry.items.ModItems;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The mod's extra loot, dropped by its mobs on death.
 */
public class EntityUtil {

    /**
     * Drops one weapon of the mod, picked at random, in its stack count. The chance in percent is
     * rolled once, and once more for each looting level.
     */
    public static void spawnWeaponLoot(LivingEntity entity, int chance, int looting) {
        Random random = new Random();
        for (int roll = 0; roll <= looting; roll++) {
            if (random.nextInt(100) < chance) {
                DungeonsWeapon weapon = ModItems.DUNGEONS_WEAPONS.get(random.nextInt(ModItems.DUNGEONS_WEAPONS.size()));
                entity.m_19983_(new ItemStack(weapon.getItem().get(), weapon.getItemstackCount()));
                return;
            }
        }
    }

    /**
     * Drops min to max emeralds, plus up to one more for each looting level.
     */
    public static void spawnEmeraldLoot(LivingEntity entity, int min, int max, int looting) {
        Random random = new Random();
        int count = random.nextInt(min, max + 1) + random.nextInt(looting + 1);
        if (count > 0) {
            entity.m_19983_(new ItemStack(Items.f_42616_, count));
        }
    }
}
