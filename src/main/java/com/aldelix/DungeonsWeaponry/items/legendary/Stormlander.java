package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Builds a legendary sword whose m_7579_ rolls once per call. On a passing roll it spawns a
 * lightning bolt at the target's block position on server levels, then deals 2 extra damage from
 * m_269548_. After that SwordItem's result is returned either way. The tier follows the shared
 * legendary pattern: durability and damage from ConfigWriter, other values fixed, and the item
 * itself as repair material. m_7373_ adds gold and dark green tooltip lines.
 */
public class Stormlander extends SwordItem {

    public Stormlander () {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // Damage is keyed on STORMLANDER in ConfigWriter, and the bolt's extra 2 is added
                // on top of it.
                return ConfigWriter.getDamageOfWeapon(ModItems.STORMLANDER);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.STORMLANDER.get()));
            }
        }, -1, -3.1f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // A new Random is made on each call, and nextInt(100) gives 0 to 99.
        Random random = new Random();
        int roll = random.nextInt(100);
        // The <= 50 test accepts 51 of the 100 values, 0 through 50. A roll of 50 strikes and a
        // roll of 51 does not.
        if (roll <= 50) {
            Level world = livingEntity.m_9236_();
            // Only the bolt spawn needs a ServerLevel. The extra damage below sits outside this
            // check, so it applies after any passing roll.
            if (world instanceof ServerLevel serverLevel) {
                // The bolt is created for the server level from EntityType.f_20465_, then
                // positioned and configured before it is added to the world.
                LightningBolt entityToSpawn = EntityType.f_20465_.m_20615_(serverLevel);
                // The bolt strikes the block the target stands in: x = 2.7 gives 2 and x = -0.5
                // gives -1.
                entityToSpawn.m_20219_(Vec3.m_82539_(BlockPos.containing(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_())));
                // m_20874_(true) is set before the spawn call, so the bolt enters the world
                // already in that state.
                entityToSpawn.m_20874_(true);
                // Adding the entity to the level is what makes the bolt exist; skipping this
                // leaves a detached object.
                serverLevel.m_7967_(entityToSpawn);
            }
            // Every successful roll adds 2 damage from m_269548_, on top of the normal hit, whose
            // hurt cooldown is cleared so the 2 is not swallowed.
            livingEntity.invulnerableTime = 0;
            livingEntity.m_6469_(livingEntity.m_269291_().m_269548_(), 2f);
        }
        // SwordItem's handling runs after any strike or extra damage, and its return value is
        // passed through.
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        // A dark green description follows the gold rarity line, and both come before the
        // inherited tooltip lines.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.stormlander").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }
}
