/*
 * Registers a common-rarity glaive whose tier reads durability and damage from ConfigWriter. Every
 * swing first passes the level, the swinger, the stack and the configured damage to
 * LongerReach5Procedure, then runs the normal swing handling. Its tooltip adds rarity and
 * longer_reach lines.
 */
package com.aldelix.DungeonsWeaponry.items.common;

import com.aldelix.DungeonsWeaponry.LongerReach5Procedure;
import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class Glaive extends SwordItem {
	public Glaive() {
		// m_6609_ and m_6631_ query ConfigWriter on each call, while the other tier values stay
		// fixed.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.COMMON);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.GLAIVE);
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.GLAIVE.get()), new ItemStack(Items.f_42416_));
			}
		}, -1, -3.1f, new Item.Properties());
	}

	@Override
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		// The damage is read from ConfigWriter again on every swing and passed along with the
		// level from m_9236_. After execute returns, super still runs and its result is what this
		// method returns.
		LongerReach5Procedure.execute(entity.m_9236_(), entity, stack, ConfigWriter.getDamageOfWeapon(ModItems.GLAIVE));
		return super.onEntitySwing(stack, entity);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
		// The longer_reach line follows the rarity line and comes before anything SwordItem
		// appends.
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.longer_reach").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
