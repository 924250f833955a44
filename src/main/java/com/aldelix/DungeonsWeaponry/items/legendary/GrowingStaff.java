/*
 * A legendary staff that adds a bonus hit which grows with the health the target is missing,
 * capped at three quarters of the configured weapon damage. Unlike the other legendary weapons,
 * its Item.Properties carry no extra setting. Its tier returns 2 and 14 where the other legendary
 * tiers return 3 and 10, and its damage comes from the shared config.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class GrowingStaff extends SwordItem {
	public GrowingStaff() {
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.GROWING_STAFF);
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.GROWING_STAFF.get()));
			}
		}, -1, -2.2f, new Item.Properties());
	}

	@Override
	public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
		// Missing health is measured after the normal hit has landed, and a target at full health
		// gets nothing. Example with a configured damage of 8 (cap 6): a target at 10 of 20 health
		// is missing 10, and 20% of that gives a bonus of 2. A target at 20 of 100 is missing 80,
		// which gives 16, so the cap of 6 applies.
		if (pTarget.m_21223_() < pTarget.m_21233_()) {
			float damageDone = pTarget.m_21233_() - pTarget.m_21223_();
			float bonus = Math.min(damageDone * .2f, ConfigWriter.getDamageOfWeapon(ModItems.GROWING_STAFF) * .75f);
			// A player attacker is the source of the bonus hit; any other attacker uses a source
			// built from itself. The target's hurt cooldown from the normal hit is cleared first, so
			// the bonus is not swallowed.
			pTarget.invulnerableTime = 0;
			// The bonus is credited to the player when there is one, and otherwise to a source
			// built from the attacking entity itself.
			if (pAttacker instanceof Player player) {
				pTarget.m_6469_(player.m_269291_().m_269075_(player), bonus);
			} else {
				pTarget.m_6469_(pAttacker.m_269291_().m_269333_(pAttacker), bonus);
			}
		}
		return super.m_7579_(pStack, pTarget, pAttacker);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.growing_staff").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
