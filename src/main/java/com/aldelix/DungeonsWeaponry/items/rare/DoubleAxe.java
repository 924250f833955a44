/*
 * An AxeItem built on an anonymous Tier whose m_6609_ and m_6631_ read ConfigWriter on each call,
 * while its other values are constants. Using it through m_7203_ damages each other entity found
 * near the player, and its tooltip adds a rarity line and a spin-attack line.
 */
package com.aldelix.DungeonsWeaponry.items.rare;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DoubleAxe extends AxeItem {
	public DoubleAxe() {
		
		super(new Tier(){

			@Override
			public int m_6609_() { return ConfigWriter.getDurabilityOfTier(WeaponRarity.RARE); }
			@Override
			public float m_6624_() { return 6f; }
			@Override
			public float m_6631_() { return ConfigWriter.getDamageOfWeapon(ModItems.DOUBLE_AXE); }
			@Override
			public int m_6604_() { return 2; }
			@Override
			public int m_6601_() { return 12; }
			@Override
			public Ingredient m_6282_() { return Ingredient.m_43927_(new ItemStack(ModItems.DOUBLE_AXE.get())); }

		}, -1f, -3.1f, new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> result = super.m_7203_(world, entity, hand);
		Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		// Entities found around center at 2.5 are sorted nearest first by m_20238_, so the order
		// only sets which one is hit first.
		List<Entity> entitiesFound = world
				.m_6443_(Entity.class, new AABB(center, center).m_82400_(2.5), e -> true)
				.stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
		for (Entity foundEntity : entitiesFound) {
			// The player can be in the box and is skipped. If no other entity is found, m_41524_
			// is never called.
			if (foundEntity != entity) {
				foundEntity.m_6469_(foundEntity.m_269291_().m_269264_(), 6);
				entity.m_36335_().m_41524_(result.m_19095_().m_41720_(), 140);
			}
		}
		// Returns a second super.m_7203_ call; result is only read for its item.
		return super.m_7203_(world, entity, hand);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// These are added before super.m_7373_, so any lines it appends come after these two.
		list.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.rare").m_130940_(ChatFormatting.BLUE));
		list.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.spin_attack")
				.m_130940_(ChatFormatting.DARK_GREEN));
		super.m_7373_(itemstack, world, list, flag);
	}
}
