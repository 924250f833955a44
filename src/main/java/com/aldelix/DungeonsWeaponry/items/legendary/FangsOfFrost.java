/*
 * A legendary dual-wield sword that stacks to two. On each hit it slows the target and spawns
 * particles around it, and it adds a fixed 10-point hit when the attacker holds one in each hand.
 * When a player holds a copy in the off hand, swings alternate between hands through an integer
 * flag in the swung stack's NBT. Every other swing goes to the off hand and wears that copy by one
 * point.
 */
package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;
import com.aldelix.DungeonsWeaponry.util.ParticleShapes;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FangsOfFrost extends SwordItem {
	public FangsOfFrost() {
		// The stats match the other legendary swords except for a speed value of 6. The -2.2
		// attack speed gives 1.8 attacks per second against the player's base of 4.
		super(new Tier() {
			public int m_6609_() {
				return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return ConfigWriter.getDamageOfWeapon(ModItems.FANGS_OF_FROST);
			}

			@Override
			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ModItems.FANGS_OF_FROST.get()));
			}
		}, -1, -2.2f, new Item.Properties().m_41486_().m_41487_(2));
	}


	@Override
	public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
		// The bonus checks the attacker's two hands rather than the passed stack, so both hands
		// must hold this item. A player is credited as the source of the bonus hit, while any
		// other attacker falls back to a generic source that names no attacker.
		if (pAttacker.m_21206_().m_150930_(ModItems.FANGS_OF_FROST.get()) && pAttacker.m_21205_().m_150930_(ModItems.FANGS_OF_FROST.get())) {
			float damage = 10f;
			// The normal hit has just started the target's hurt cooldown, which would swallow the
			// bonus, so the cooldown is cleared first.
			pTarget.invulnerableTime = 0;
			if (pAttacker instanceof Player player) {
				pTarget.m_6469_(pTarget.m_269291_().m_269075_(player), damage);
			} else {
				pTarget.m_6469_(pTarget.m_269291_().m_269264_(), damage);
			}
		}
		// This runs on every hit, paired or not: 60 ticks is 3 seconds at amplifier 1, the
		// effect's second level.
		pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
		// The particles centre on the target's position, with 30 and 0.8 passed to the shape
		// helper.
		ParticleShapes.createCircle((ServerLevel) pTarget.m_9236_(), 30,
				pTarget.m_20185_(), pTarget.m_20186_(), pTarget.m_20189_(),
				0.8, ParticleTypes.f_123754_);
		return super.m_7579_(pStack, pTarget, pAttacker);
	}

	@Override
	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		// Trace for a player holding a second copy: the first swing finds no tag or no key, writes
		// 1 and swings the main hand. The next swing reads 1, writes 0 and swings the off hand.
		// The one after reads 0, writes 1 and swings the main hand again.
		if (entity.m_21206_().m_150930_(ModItems.FANGS_OF_FROST.get())) {
			if (entity instanceof Player) {
				// the NBT flag alternates swings between the main hand and the off hand
				CompoundTag tag = stack.m_41783_();
				if (tag != null) {
					if (tag.m_128441_("dungeonsweaponry.dual_wield_switcher")) {
						if (tag.m_128451_("dungeonsweaponry.dual_wield_switcher") == 1) {
							tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 0);
							stack.m_41751_(tag);
							// swings off hand
							entity.m_21206_().m_41622_(1, entity, e -> e.m_21190_(InteractionHand.OFF_HAND));
							entity.m_6674_(InteractionHand.OFF_HAND);
							return true;
						} else {
							tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
							stack.m_41751_(tag);
							return super.onEntitySwing(stack, entity); // main hand
						}
					} else {
						tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
						stack.m_41751_(tag);
					}
				} else {
					// A new tag is only attached once it is passed to the stack, which is why the
					// flag is written before the tag is set.
					tag = new CompoundTag(); // if NBT doesn't exist yet, we need to create it
					tag.m_128405_("dungeonsweaponry.dual_wield_switcher", 1);
					stack.m_41751_(tag);
				}
			}
		}

		return super.onEntitySwing(stack, entity);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.slows_mobs").m_130940_(ChatFormatting.DARK_GREEN));
		components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.dual_wield").m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, components, flag);
	}
}
