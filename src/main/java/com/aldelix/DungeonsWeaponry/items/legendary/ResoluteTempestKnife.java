package com.aldelix.DungeonsWeaponry.items.legendary;

import com.aldelix.DungeonsWeaponry.config.ConfigWriter;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.WeaponRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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

/**
 * Legendary knife. It compares the target against an entity id kept in the stack's tag under
 * "dungeonsweaponry.last_enemy_hit".
 */
public class ResoluteTempestKnife extends SwordItem {
    public ResoluteTempestKnife() {

        super(new Tier() {
            public int m_6609_() {
                return ConfigWriter.getDurabilityOfTier(WeaponRarity.LEGENDARY);
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return ConfigWriter.getDamageOfWeapon(ModItems.RESOLUTE_TEMPEST_KNIFE);
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 10;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(ModItems.RESOLUTE_TEMPEST_KNIFE.get()));
            }
        }, -1, -2f, new Item.Properties().m_41486_());

    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity livingEntity, LivingEntity attacker) {
        // A target still alive is compared with the stored id; a kill goes to the else branch below.
        if (livingEntity.m_6084_()) {
            // The stored id is resolved in the target's own level. A match means this same entity
            // was the one recorded.
            if (itemstack.m_41783_() != null && itemstack.m_41783_().m_128441_("dungeonsweaponry.last_enemy_hit")
                    && livingEntity.m_9236_().m_6815_(itemstack.m_41783_().m_128451_("dungeonsweaponry.last_enemy_hit")) == livingEntity) {
                // The same target again takes 4 extra damage, from a player attack for a player
                // and a mob attack otherwise, once the normal hit's hurt cooldown is cleared.
                livingEntity.invulnerableTime = 0;
                livingEntity.m_6469_(attacker instanceof Player player ? livingEntity.m_269291_().m_269075_(player) : livingEntity.m_269291_().m_269333_(attacker), 4);
            } else {
                // A different target replaces the stored id, so the next comparison is against
                // this one. The tag is created on the first hit.
                CompoundTag newTag = itemstack.m_41783_() == null ? new CompoundTag() : itemstack.m_41783_();
                newTag.m_128405_("dungeonsweaponry.last_enemy_hit", livingEntity.m_19879_());
                itemstack.m_41751_(newTag);
            }
        } else {
            // On a kill the attacker receives f_19596_ for 30 ticks at amplifier 2.
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 2));
        }
        return super.m_7579_(itemstack, livingEntity, attacker);
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> components, TooltipFlag flag) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.resolute_tempest_knife").m_130940_(ChatFormatting.DARK_GREEN));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.generic.speed_burst").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(itemstack, world, components, flag);
    }

}
