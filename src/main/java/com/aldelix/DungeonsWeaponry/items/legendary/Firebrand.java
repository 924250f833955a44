/*
 * A legendary axe that sets every entity it hits burning for 6 seconds before the default hit
 * handling. Like the other legendary weapons, its durability and damage come from the shared
 * config.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class Firebrand extends AxeItem {
	public Firebrand() {
		// The -1 damage is added to the configured damage bonus to form the axe's attack damage.
		// The -2.9 speed leaves 1.1 attacks per second from the player's base of 4, slower than
		// the legendary swords.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.FIREBRAND);
			}

			@Override
			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.FIREBRAND.get()));
			}
		}, -1f, -2.9f, new Item.Properties().m_41486_());
	}


	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The value is in seconds, not ticks. It applies to any target, whoever the attacker is,
		// and runs before the superclass handles the hit.
		entity.m_20254_(6);
        return super.m_7579_(itemstack, entity, sourceentity);
    }


	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.firebrand").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
