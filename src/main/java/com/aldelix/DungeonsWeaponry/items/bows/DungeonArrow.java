package com.aldelix.DungeonsWeaponry.items.bows;

import com.aldelix.DungeonsWeaponry.items.crossbows.BaseCrossbow;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Arrow that keeps its launcher so that launcher's hit hooks, super charge and growing damage
 * apply when it hits.
 */
public class DungeonArrow extends Arrow {

    // @param shooter the entity who shot the arrow
    public Entity shooter;

    // @param bow the bow used to shoot this arrow, whose hooks are called when the arrow hits
    public BaseBow bow_class;

    public BaseCrossbow crossbow_class;

    private int inAirTick = 0;

    private boolean inAir = true;

    public ItemStack bow;

    /**
     * Only one of bow_class and crossbow_class is set; the hit logic checks bow_class first.
     */
    public DungeonArrow(EntityType<? extends Arrow> pEntityType, Level pLevel, Entity shooter, BaseBow bow, ItemStack itemStack) {
        super(pEntityType, pLevel);
        this.bow_class = bow;
        this.shooter = shooter;
        this.setOwner(shooter);
        this.bow = itemStack;
    }

    public DungeonArrow(EntityType<? extends Arrow> pEntityType, Level pLevel, Entity shooter, BaseCrossbow bow, ItemStack itemStack) {
        super(pEntityType, pLevel);
        this.crossbow_class = bow;
        this.shooter = shooter;
        this.setOwner(shooter);
        this.bow = itemStack;
    }

    /**
     * Air time is counted before the parent tick, so the tick in which the arrow hits is still
     * counted.
     */
    @Override
    public void m_8119_() {
        if (inAir) {
            inAirTick++;
        }
        super.m_8119_();
    }

    // growing arrows: bigger and stronger every tick in the air

    // the growing level is synced to the client for rendering.
    // if it was shot by a non-growing bow, the growingLevel stays 0
    public static final float GROWING_DAMAGE_PER_TICK = 0.45F;
    /**
     * Growing damage is 0.45 × air ticks × level, capped at 6, so level 1 caps after 14 ticks and
     * level 2 after 7.
     */
    public static final float GROWING_MAX_DAMAGE = 6F;
    public static final EntityDataAccessor<Integer> GROWING_LEVEL = SynchedEntityData.m_135353_(DungeonArrow.class, EntityDataSerializers.f_135028_);


    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The synced growing level starts at 0, which means no growing.
        this.f_19804_.m_135372_(GROWING_LEVEL, 0);
    }

    public void setBow(BaseBow bow) {
        this.bow_class = bow;
    }

    /**
     * With no launcher both hooks are skipped and pickup is refused.
     */
    public DungeonArrow(EntityType<? extends Arrow> dungeonArrowEntityType, Level level) {
        super(dungeonArrowEntityType, level);
        this.bow_class = null;
        this.shooter = null;
    }

    @NotNull
    protected ItemStack m_7941_() {
        // Picking it up always gives one plain arrow, whatever ammo was fired.
        return new ItemStack(Items.f_42412_, 1);
    }

    // when arrow hits an entity, trigger the unique bow's event
    @Override
    public void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);

        // Launcher hooks and super charge damage run only on the server.
        if (m_9236_() instanceof ServerLevel) {

            if (bow_class != null) {
                bow_class.onHitEntity(pResult.m_82443_().m_9236_(), pResult.m_82443_(), shooter, this);
                // Super charge hits only a target still alive after the normal hit; level 2 adds 3
                // damage, once the normal hit's hurt cooldown is cleared.
                if (pResult.m_82443_().m_6084_() && bow_class.getSuperChargeLevel() > 0 && m_36792_()) {
                    pResult.m_82443_().invulnerableTime = 0;
                    pResult.m_82443_().m_6469_(m_269291_().m_269418_(this, shooter), 1 + bow_class.getSuperChargeLevel());
                }
            } else if (crossbow_class != null) {
                crossbow_class.onHitEntity(pResult.m_82443_().m_9236_(), pResult.m_82443_(), shooter, this);
                if (pResult.m_82443_().m_6084_() && crossbow_class.getSuperChargeLevel() > 0 && m_36792_()) {
                    pResult.m_82443_().invulnerableTime = 0;
                    pResult.m_82443_().m_6469_(m_269291_().m_269418_(this, shooter), 1 + crossbow_class.getSuperChargeLevel());
                }
            }
        }

        // getGrowingLevel() > 0 means that it was fired from a growing bow. If it was fired
        // from normal bow, then its growing level would be 0. Only growing arrows have extra damage on them,
        // dealt once the earlier hits' hurt cooldown is cleared
        if (pResult.m_82443_().m_6084_() && getGrowingLevel() > 0) {
            pResult.m_82443_().invulnerableTime = 0;
            pResult.m_82443_().m_6469_(m_269291_().m_269418_(this, shooter), (float) Math.min(inAirTick * (double) GROWING_DAMAGE_PER_TICK * getGrowingLevel(), GROWING_MAX_DAMAGE));
        }
    }

    // once the arrow hits something, it stops counting air time
    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // Set after the parent call and never reset, so air time stops growing from the first hit
        // on.
        inAir = false;
    }

    public void setGrowingLevel(int growing_level) {
        this.f_19804_.m_135381_(GROWING_LEVEL, growing_level);
    }
    public int getGrowingLevel() {
        return this.f_19804_.m_135370_(GROWING_LEVEL);
    }

    public int getInAirTick() {
        return inAirTick;
    }

    // pickup is only allowed for arrows shot by a player from a bow or crossbow without Infinity
    protected boolean m_142470_(Player pPlayer) {
        // An arrow with no known launcher can never be picked up.
        if (this.bow_class == null && this.crossbow_class == null) return false;
        if (this.bow_class != null) {
            // The enchantment is read from the stored launcher stack, and the shooter must be a
            // player.
            return !(this.bow_class.getEnchantmentLevel(this.bow, Enchantments.f_44952_) > 0) && this.shooter instanceof Player && super.m_142470_(pPlayer);
        } else return !(this.crossbow_class.getEnchantmentLevel(this.bow, Enchantments.f_44952_) > 0) && this.shooter instanceof Player && super.m_142470_(pPlayer);
    }


}
