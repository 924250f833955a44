package com.aldelix.DungeonsWeaponry.items.bows;

import com.aldelix.DungeonsWeaponry.init.ModEntities;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Base for mod bows: the getters below set arrow speed, draw time, spread, damage and growth, and
 * onHitEntity runs when a fired DungeonArrow hits an entity.
 */
public abstract class BaseBow extends BowItem {
    public BaseBow(Item.Properties pBuilder) {
        super(pBuilder);
    }

    // logic for the bow when the arrow hits an entity. Can be overridden

    // @param world the world (server side) the arrow is travelling through
    // @param entity the entity hit by the arrow
    // @param shooter the entity who shot the arrow
    // @param arrow the arrow entity
    public void onHitEntity(Level world, Entity entity, Entity shooter, DungeonArrow arrow) {
    }


    // get the power modifier of the arrow.
    // this is multiplied by the draw power to give the arrow's launch velocity; vanilla bows use 3.0F.
    // lower values make the arrow travel slower
    public float getArrowVelocityModifier() {
        return 3.0F;
    }

    // this is equivalent to how long the bow needs to be fully drawn/charged by the player before the full potential
    // of the arrow is unleashed.
    // Base logic: chargeTime 20 is a regular bow, chargeTime 0 is instant
    public int getChargeTime() {
        return 20;
    }

    // a higher inaccuracy means that the arrow will be less straight when shot. At 0, the arrow will be perfectly straight
    public float getInaccuracy() {
        return 1.0F;
    }

    // the base damage that the arrow will do
    public float getArrowDamage() {
        return 2.0F;
    }

    // growing level given to the fired arrows. Set to 0 to disable.
    // growing arrows get bigger and deal extra damage the longer they stay in the air
    public int getGrowingLevel() {
        return 0;
    }

    // Level 0: no extra damage
    // Level n > 0: if a critical arrow hits a living entity, it deals an additional 1 + n damage
    public int getSuperChargeLevel() {
        return 0;
    }


    // fires a DungeonArrow when the player releases the bow
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            boolean noAmmoNeeded = player.m_150110_().f_35937_ || pStack.getEnchantmentLevel(Enchantments.f_44952_) > 0;
            ItemStack ammo = player.m_6298_(pStack);

            // Ticks the bow was held, taken as the full use duration minus the time left.
            int charge = this.m_8105_(pStack) - pTimeLeft;
            // The Forge event may change the charge; a negative result cancels the shot.
            charge = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, charge, !ammo.m_41619_() || noAmmoNeeded);
            if (charge < 0) return;

            if (!ammo.m_41619_() || noAmmoNeeded) {
                // The shot may go ahead with no ammo found, so a default arrow stack stands in and
                // the arrow copies from it.
                if (ammo.m_41619_()) {
                    ammo = new ItemStack(Items.f_42412_);
                }

                float power = getPowerForTime(charge, getChargeTime());
                // For chargeTime 20 a 2 tick draw gives power 0.07 and fires nothing, while a 3
                // tick draw gives 0.1075 and fires.
                if (!(power < 0.1D)) {
                    boolean ammoKept = player.m_150110_().f_35937_ || ammo.m_41720_() instanceof ArrowItem arrowItem && arrowItem.isInfinite(ammo, pStack, player);
                    // The arrow entity is spawned only on the server; sound, ammo use and the stat
                    // below run on both sides.
                    if (!pLevel.f_46443_) {

                        DungeonArrow arrow = new DungeonArrow(ModEntities.DUNGEON_ARROW.get(), pLevel, player, this, pStack);
                        arrow.m_36878_(ammo);
                        // spawn the arrow just below the player's eye level
                        arrow.m_146884_(new Vec3(player.m_20185_(), player.m_20188_() - 0.1F, player.m_20189_()));
                        // Launch speed is power times the velocity modifier, so a full draw with
                        // the default gives 3.0.
                        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * getArrowVelocityModifier(), getInaccuracy());
                        // Only a full draw, with power clamped to exactly 1, sets this flag.
                        if (power == 1.0F) {
                            arrow.m_36762_(true);
                        }

                        int powerLevel = pStack.getEnchantmentLevel(Enchantments.f_44988_);
                        if (powerLevel > 0) {
                            // Each level adds 0.5 plus a flat 0.5, so base 2 at level 3 gives 4.0.
                            arrow.m_36781_(getArrowDamage() + powerLevel * 0.5D + 0.5D);
                        } else {
                            arrow.m_36781_(getArrowDamage());
                        }

                        int punchLevel = pStack.getEnchantmentLevel(Enchantments.f_44989_);
                        if (punchLevel > 0) {
                            arrow.m_36735_(punchLevel);
                        }

                        if (pStack.getEnchantmentLevel(Enchantments.f_44990_) > 0) {
                            arrow.m_20254_(100);
                        }

                        // make arrow larger the farther it goes
                        // default is 0, does nothing
                        // other values make the arrow get bigger and do more damage
                        arrow.setGrowingLevel(getGrowingLevel());

                        // Each shot costs the bow one durability point.
                        pStack.m_41622_(1, player, (user) -> user.m_21190_(player.m_7655_()));

                        // Arrows that use up no ammo are marked so only creative players can pick
                        // them up.
                        if (ammoKept || player.m_150110_().f_35937_ && (ammo.m_150930_(Items.f_42737_) || ammo.m_150930_(Items.f_42738_))) {
                            arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        }

                        pLevel.m_7967_(arrow);
                    }

                    // Pitch rises with draw power, and a full draw adds 0.5.
                    pLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
                    if (!ammoKept && !player.m_150110_().f_35937_) {
                        ammo.m_41774_(1);
                        // A used-up ammo stack is removed from the inventory.
                        if (ammo.m_41619_()) {
                            player.m_150109_().m_36057_(ammo);
                        }
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            }
        }
    }

    /**
     * Charge ratio x maps to (x² + 2x) / 3, capped at 1: half of 20 ticks gives 0.417 and full
     * gives 1. With chargeTime 0, any positive charge goes to Infinity and is clamped to 1.
     */
    public static float getPowerForTime(int pCharge, float chargeTime) {
        float power = pCharge / chargeTime;
        power = (power * power + power * 2.0F) / 3.0F;
        if (power > 1.0F) {
            power = 1.0F;
        }

        return power;
    }

}
