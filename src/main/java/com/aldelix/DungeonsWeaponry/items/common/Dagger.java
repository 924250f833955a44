/*
 * Defines a common-rarity dagger with dual-wield behaviour. When the stacks from m_21206_ and
 * m_21205_ are both daggers, each hit adds a flat bonus damage call. Swings by a Player also
 * toggle a counter stored in the stack's tag, so every second swing wears and swings the m_21206_
 * dagger. The tier reads durability and damage from ConfigWriter.
 */
package com.aldelix.DungeonsWeaponry.items.common;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class Dagger extends SwordItem {
	public Dagger() {
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.COMMON);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.DAGGER);
			}

			@Override
			public int m_6604_() {
				// Unlike the other common weapons, this tier returns 3 and 10, and its ingredient
				// is the dagger alone.
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.DAGGER.get()));
			}
		}, -1, -2.2f, new Item.Properties().m_41487_(2));
	}

	@Override
	public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
		// Both stacks must be daggers; with a single dagger the hit is just SwordItem's normal
		// one.
		if (pAttacker.m_21206_().m_150930_(ModItems.DAGGER.get()) && pAttacker.m_21205_().m_150930_(ModItems.DAGGER.get())) {
			// The bonus is a fixed 5 that is not read from ConfigWriter, applied as a second
			// m_6469_ call after the normal hit.
			float damage = 5;
			// The normal hit has just started the target's hurt cooldown, which would swallow the
			// bonus, so the cooldown is cleared first.
			pTarget.invulnerableTime = 0;
			// A Player attacker gets a source from m_269075_(player), and any other attacker falls
			// back to m_269264_.
			if (pAttacker instanceof Player player){
				pTarget.m_6469_(pTarget.m_269291_().m_269075_(player), damage);
			} else {
				pTarget.m_6469_(pTarget.m_269291_().m_269264_(), damage);
			}
		}
		return super.m_7579_(pStack, pTarget, pAttacker);
	}

	@Override
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		// The counter only changes when the m_21206_ stack is a dagger and the swinger is a
		// Player; otherwise control goes straight to super.
		if (entity.m_21206_().m_150930_(ModItems.DAGGER.get()) && entity instanceof Player) {
			CompoundTag tag = stack.m_41783_();
			if (tag != null) {
				//tag exists so take action
				if (tag.m_128441_("dungeonsweaponry.dual_wield_switcher")) {
					//dual wield count key exists
					if (tag.m_128451_("dungeonsweaponry.dual_wield_switcher") == 1) {
						tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 0);
						stack.m_41751_(tag);
						// The m_21206_ stack is charged 1 through m_41622_, with a callback that
						// passes OFF_HAND to m_21190_.
						entity.m_21206_().m_41622_(1, entity, e -> e.m_21190_(InteractionHand.OFF_HAND));
						entity.m_6674_(InteractionHand.OFF_HAND);
						// Returning true here skips super.onEntitySwing for this swing.
						return true;
					} else {
						tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
						stack.m_41751_(tag);
					}
				} else {
					//create key
					tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
					stack.m_41751_(tag);
				}
			} else {
				//create tag and key
				CompoundTag replaceTag = new CompoundTag();
				replaceTag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
				stack.m_41751_(replaceTag);
			}
		}
		return super.onEntitySwing(stack, entity);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.common").m_130940_(ChatFormatting.DARK_GRAY));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.dual_wield").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
