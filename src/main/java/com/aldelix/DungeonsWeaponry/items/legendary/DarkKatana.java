/*
 * Defines a legendary katana that takes its durability and damage from the shared config. When a
 * player hits a zombie or any skeleton with it, it lands a second hit worth 1.5 times the
 * configured weapon damage. The anonymous tier supplies the stats and the hit handler adds the
 * bonus before the default sword handling runs.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DarkKatana extends SwordItem {
	public DarkKatana() {
		// SwordItem adds the tier's damage bonus, which is the configured damage, to the -1 passed
		// below. The -2.2 speed is added to the player's base of 4, giving 1.8 attacks per second.
		// Durability is the value shared by the legendary rarity.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.DARK_KATANA);
			}

			@Override
			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.DARK_KATANA.get()));
			}
		}, -1, -2.2f, new Item.Properties().m_41486_());
	}

	@Override
	public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
		// Example: a configured damage of 8 adds a 12-point hit on top of the normal one.
		// Attackers that are not players, and any other kind of target, get no bonus.
		if ((pTarget instanceof Zombie || pTarget instanceof AbstractSkeleton) && pAttacker instanceof Player player) {
			// The target's hurt cooldown from the normal hit is cleared, so the bonus is not
			// swallowed.
			pTarget.invulnerableTime = 0;
			pTarget.m_6469_(pTarget.m_269291_().m_269075_(player),
					ConfigWriter.getDamageOfWeapon(ModItems.DARK_KATANA) * 1.5f);
		}
		return super.m_7579_(pStack, pTarget, pAttacker);
	}

	@Override
	public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.dark_katana").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(pStack, pLevel, components, pIsAdvanced);
	}
}
