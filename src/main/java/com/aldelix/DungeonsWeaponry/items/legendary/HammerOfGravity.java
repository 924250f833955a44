package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;
import com.aldelix.DungeonsWeaponry.util.EffectsUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * Builds a legendary sword from an anonymous Tier. Durability and damage come from ConfigWriter,
 * the other tier values are fixed, and the item repairs with itself. m_7579_ passes the attacker
 * and target to EffectsUtils.gravity, but only on a ServerLevel, and then defers to SwordItem.
 * m_7373_ adds two translated tooltip lines before the inherited ones.
 */
public class HammerOfGravity extends SwordItem {

    public HammerOfGravity () {
        super(new Tier() {
            public int m_6609_() {
                // The value is fetched from ConfigWriter inside the method, so it is whatever
                // ConfigWriter returns whenever the tier is asked, not a copy captured by the
                // constructor.
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.HAMMER_OF_GRAVITY);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                // The repair ingredient is this item itself, taken from the ModItems registry
                // object, so get() must already resolve when the tier is queried.
                return Ingredient.m_43927_(new ItemStack(ModItems.HAMMER_OF_GRAVITY.get()));
            }
        }, -1, -3.1f, new Item.Properties().m_41486_());

    }
    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // The pattern check limits EffectsUtils.gravity to server levels; on any other level only
        // the super call runs.
        if (attacker.m_9236_() instanceof ServerLevel serverLevel) {
            EffectsUtils.gravity(serverLevel, attacker, livingEntity);
        }
        // SwordItem's handling and return value still apply after the effect, unchanged.
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        // These translation keys are added before super, so the gold rarity line and the dark
        // green effect line appear above anything SwordItem appends.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.gravity").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }

}
