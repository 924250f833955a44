// Stand-in for the game's AbstractArrow: flies in a straight line each tick (no gravity or drag),
// stops in the first block that stops movement, hits the nearest living entity on its way for
// ceil(speed x base damage), may pierce, and can be picked up once it lies in the ground.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean inGround;
    protected ItemStack pickupItemStack = new ItemStack(Items.f_42412_);
    private double baseDamage = 2.0;
    private int knockback;
    private boolean critArrow;
    private byte pierceLevel;
    private final Set<Integer> piercedEntities = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void setOwner(Entity owner) {
        super.setOwner(owner);
        if (owner instanceof Player player) {
            f_36705_ = player.m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
        }
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void m_36735_(int knockback) {
        this.knockback = knockback;
    }

    public int getKnockback() {
        return knockback;
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    public boolean m_36792_() {
        return critArrow;
    }

    public void setPierceLevel(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public byte getPierceLevel() {
        return pierceLevel;
    }

    public boolean isInGround() {
        return inGround;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround || isRemoved()) return;
        Vec3 start = m_20182_();
        Vec3 end = start.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().clip(start, end);
        if (blockHit != null) end = blockHit.getLocation();
        EntityHitResult entityHit = findHitEntity(start, end);
        if (entityHit != null) {
            m_6532_(entityHit);
        } else if (blockHit != null) {
            m_6532_(blockHit);
        }
        if (!isRemoved()) m_146884_(end);
    }

    private EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        EntityHitResult nearest = null;
        for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().expandTowards(end.m_82546_(start)).m_82400_(1),
                e -> e.m_6084_() && e != getOwner() && !piercedEntities.contains(e.m_19879_()))) {
            Vec3 hit = entity.m_20191_().m_82400_(0.3).clip(start, end).orElse(null);
            if (hit != null && (nearest == null || start.distanceToSqr(hit) < start.distanceToSqr(nearest.getLocation()))) {
                nearest = new EntityHitResult(entity, hit);
            }
        }
        return nearest;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // The crit flag adds nothing here; for a crit arrow the game adds a random bonus of up to
        // half the damage plus one.
        int damage = (int) Math.ceil(Math.max(m_20184_().length() * baseDamage, 0));
        if (pierceLevel > 0) {
            if (piercedEntities.size() >= pierceLevel + 1) {
                discard();
                return;
            }
            piercedEntities.add(target.m_19879_());
        }
        Entity owner = getOwner();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (isOnFire()) target.m_20254_(5);
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living && knockback > 0) {
                // Knockback resistance is ignored, unlike the game, which scales the push down by
                // it.
                Vec3 push = m_20184_().m_82542_(1, 0, 1).m_82541_().scale(knockback * 0.6);
                living.m_20256_(living.m_20184_().m_82520_(push.x, 0.1, push.z));
            }
            if (pierceLevel <= 0) discard();
        } else {
            // The arrow only bounces back; the game also turns it around and drops or removes one
            // that is nearly still.
            m_20256_(m_20184_().scale(-0.1));
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // The crit flag and pierce level stay set here; the game clears both when the arrow lands.
        inGround = true;
        m_20256_(Vec3.ZERO);
    }

    protected ItemStack m_7941_() {
        return pickupItemStack.copy();
    }

    protected boolean m_142470_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().add(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    /** A player touching an arrow that lies in the ground picks it up if it may. */
    public void playerTouch(Player player) {
        // There is no wait after landing; the game requires the arrow to stop shaking first.
        if (!m_9236_().f_46443_ && inGround && m_142470_(player)) discard();
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
