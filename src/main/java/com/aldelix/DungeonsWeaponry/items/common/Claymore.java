/*
 * Registers a common-rarity sword whose tier reads durability and damage from ConfigWriter. On a
 * hit it scales the struck entity's m_20184_ vector in its first and third components before
 * normal sword handling, and its tooltip adds rarity and powerful_pushback lines.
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
import net.minecraft.world.phys.Vec3;

public class Claymore extends SwordItem {
	public Claymore() {
		// m_6609_ and m_6631_ query ConfigWriter on every call, while the remaining tier values
		// are constants.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.COMMON);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.CLAYMORE);
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.CLAYMORE.get()), new ItemStack(Items.f_42416_));
			}
		}, -1, -2.8f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The first and third components are multiplied by 1.7 and the second is kept. For
		// example, (0.4, 0.1, -0.2) becomes (0.68, 0.1, -0.34).
		entity.m_20256_(new Vec3((entity.m_20184_().m_7096_() * 1.7), entity.m_20184_().m_7098_(), (entity.m_20184_().m_7094_() * 1.7)));
		// The vector is rewritten before super is called, and super's result is returned
		// unchanged.
		return super.m_7579_(itemstack, entity, sourceentity);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
		// The pushback line is added after the rarity line and before whatever SwordItem appends.
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.powerful_pushback").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
