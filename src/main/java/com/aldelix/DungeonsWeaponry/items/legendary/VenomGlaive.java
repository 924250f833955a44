package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.LongerReach5Procedure;
import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Builds a legendary sword with the shared ConfigWriter-backed tier and a -3f speed modifier, plus
 * one extra hook. Every m_7579_ call applies f_19615_ to the target. Every onEntitySwing call
 * passes the swinging entity, its level, the stack and the configured damage to
 * LongerReach5Procedure.execute, then defers to SwordItem. The tooltip shows three lines before
 * the inherited ones: rarity, longer reach and the glaive's own text.
 */
public class VenomGlaive extends SwordItem {

    public VenomGlaive () {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                // The same config lookup is repeated in onEntitySwing, so changing VENOM_GLAIVE's
                // damage in ConfigWriter changes both the tier value and what
                // LongerReach5Procedure receives.
                return ConfigWriter.getDamageOfWeapon(ModItems.VENOM_GLAIVE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                // The glaive repairs with itself, resolved via the registry object's get().
                return Ingredient.m_43927_(new ItemStack(ModItems.VENOM_GLAIVE.get()));
            }
        }, -1, -3f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // The target receives f_19615_ for 60 ticks at amplifier 2 on every call, before
        // SwordItem's handling runs.
        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 2));
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
        // This runs on each swing, whether or not m_7579_ follows. The damage argument is read
        // fresh from ConfigWriter on every swing rather than cached.
        LongerReach5Procedure.execute(entity.m_9236_(), entity, itemstack, ConfigWriter.getDamageOfWeapon(ModItems.VENOM_GLAIVE));
        // The base class's swing result is returned, so this override adds the procedure call
        // without replacing SwordItem's own return value.
        return super.onEntitySwing(itemstack, entity);
    }

    @Override
    public void m_7373_(ItemStack itemstack, @Nullable Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        // The generic longer-reach key is listed before the glaive's own description, and both
        // come after the gold rarity line.
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.longer_reach").m_130940_(ChatFormatting.DARK_GREEN));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.venom_glaive").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }

}
