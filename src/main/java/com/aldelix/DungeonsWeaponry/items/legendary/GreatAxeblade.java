/*
 * A legendary axe that triples each hit target's horizontal motion and calls LongerReach5Procedure
 * with the configured damage on every swing, which the tooltip presents as longer reach. The two
 * paths are separate: the pushback runs only when a hit lands, and the procedure runs on each
 * swing before the default swing handling.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.LongerReach5Procedure;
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
import net.minecraft.world.phys.Vec3;

public class GreatAxeblade extends AxeItem {
	public GreatAxeblade() {
		// A -3.2 attack speed gives 0.8 attacks per second from the player's base of 4, the
		// slowest of these legendary weapons.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.GREAT_AXEBLADE);
			}

			@Override
			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.GREAT_AXEBLADE.get()));
			}
		}, -1f, -3.2f, new Item.Properties().m_41486_());
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// This is the same scaling as FrostSlayer: the horizontal components are multiplied by 3
		// and the vertical one is kept, so a target standing still gains no push.
		entity.m_20256_(new Vec3(
				entity.m_20184_().m_7096_() * 3,
				entity.m_20184_().m_7098_(),
				entity.m_20184_().m_7094_() * 3));
		return super.m_7579_(itemstack, entity, sourceentity);
	}


	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.longer_reach").m_130940_(ChatFormatting.DARK_GREEN));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.powerful_pushback").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
		// The configured damage is read at each swing and passed through. The procedure's result
		// is not used, and the superclass swing handling still runs.
		LongerReach5Procedure.execute(entity.m_9236_(), entity, itemstack, ConfigWriter.getDamageOfWeapon(ModItems.GREAT_AXEBLADE));
		return super.onEntitySwing(itemstack, entity);
	}
}
