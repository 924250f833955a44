/*
 * Registers a common-rarity sword with no special effect. Its tier reads durability and damage
 * from ConfigWriter, and its tooltip adds only the common rarity line.
 */
package com.aldelix.DungeonsWeaponry.items.common;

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

public class Cutlass extends SwordItem {

	public Cutlass() {
		// Durability and damage come from ConfigWriter on each call, so any config change is seen
		// the next time they are read.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.COMMON);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.CUTLASS);
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				// Both another Cutlass and Items.f_42416_ count as the ingredient.
				return Ingredient.m_43927_(new ItemStack(ModItems.CUTLASS.get()), new ItemStack(Items.f_42416_));
			}
		}, -1, -2.4f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// This override only forwards to SwordItem and adds nothing.
		return super.m_7579_(itemstack, entity, sourceentity);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
		super.m_7373_(itemstack, world, components, flag);
	}
}
