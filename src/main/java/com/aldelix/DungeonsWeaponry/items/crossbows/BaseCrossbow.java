package com.aldelix.DungeonsWeaponry.items.crossbows;

import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Base for mod crossbows, the counterpart of BaseBow: holding use for getChargeTime() ticks loads
 * one arrow, and using a loaded crossbow fires a DungeonArrow tied to it, so onHitEntity runs when
 * that arrow hits an entity.
 */
public abstract class BaseCrossbow extends CrossbowItem {
    public BaseCrossbow(Item.Properties pBuilder) {
        super(pBuilder);
    }

    // logic for the crossbow when the arrow hits an entity. Can be overridden
    public void onHitEntity(Level world, Entity entity, Entity shooter, DungeonArrow arrow) {
    }

    // Level n > 0: if a critical arrow hits a living entity, it deals an additional 1 + n damage
    public int getSuperChargeLevel() {
        return 0;
    }

    // ticks the use must be held to load the crossbow
    public int getChargeTime() {
        return 25;
    }

    // how many entities a fired arrow passes through after the first
    public byte getPiercingLevel() {
        return 0;
    }

    // multiplied by the base crossbow launch speed of 3.15
    public float getArrowVelocityModifier() {
        return 1.0F;
    }

    // a loaded crossbow fires; an empty one starts loading if there is ammo to load
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.getItemInHand(pHand);
        if (isCharged(stack)) {
            if (!pLevel.f_46443_) {
                DungeonArrow arrow = new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), pLevel, pPlayer, this, stack);
                arrow.m_146884_(new Vec3(pPlayer.m_20185_(), pPlayer.m_20188_() - 0.1F, pPlayer.m_20189_()));
                arrow.m_37251_(pPlayer, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 3.15F * getArrowVelocityModifier(), 1.0F);
                arrow.m_36762_(true);
                arrow.setPierceLevel(getPiercingLevel());
                stack.m_41622_(1, pPlayer, (user) -> user.m_21190_(pHand));
                pLevel.m_7967_(arrow);
            }
            setCharged(stack, false);
            return InteractionResultHolder.consume(stack);
        }
        if (pPlayer.m_6298_(stack).m_41619_()) {
            return InteractionResultHolder.fail(stack);
        }
        pPlayer.startUsingItem(pHand);
        return InteractionResultHolder.consume(stack);
    }

    // loads one arrow once the use was held for the charge time; creative or Infinity spends none
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player && this.m_8105_(pStack) - pTimeLeft >= getChargeTime() && !isCharged(pStack)) {
            ItemStack ammo = player.m_6298_(pStack);
            if (ammo.m_41619_()) return;
            if (!player.m_150110_().f_35937_ && getEnchantmentLevel(pStack, Enchantments.f_44952_) <= 0) {
                ammo.m_41774_(1);
                if (ammo.m_41619_()) {
                    player.m_150109_().m_36057_(ammo);
                }
            }
            setCharged(pStack, true);
        }
    }
}
