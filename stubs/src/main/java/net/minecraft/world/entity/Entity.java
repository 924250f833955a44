// Stand-in for the game's Entity (with Forge's entity hooks): keeps position, motion, rotation,
// fire time and synced data, and runs the blocks it stands in. No physics: motion is only kept.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    protected final RandomSource random = RandomSource.create();
    public int f_19797_;
    /** Ticks left of the hurt cooldown that a hit starts (see LivingEntity.hurt). */
    public int invulnerableTime;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private float yRot;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = this.entityData = new SynchedEntityData();
        m_8097_();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    protected void m_8097_() {
        defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    // position and motion

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + type.getHeight() * scale;
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 position() {
        return m_20182_();
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    public int m_146903_() {
        return m_20183_().m_123341_();
    }

    public int m_146904_() {
        return m_20183_().m_123342_();
    }

    public int m_146907_() {
        return m_20183_().m_123343_();
    }

    public int getBlockX() {
        return m_146903_();
    }

    public int getBlockY() {
        return m_146904_();
    }

    public int getBlockZ() {
        return m_146907_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.x, pos.y, pos.z);
    }

    public void m_20219_(Vec3 pos) {
        m_146884_(pos);
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    public void m_6478_(MoverType type, Vec3 move) {
        m_146884_(m_20182_().m_82549_(move));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public Vec3 m_20156_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public double m_20238_(Vec3 v) {
        return m_20182_().distanceToSqr(v);
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public float distanceTo(Entity other) {
        return m_20270_(other);
    }

    public float getStepHeight() {
        return 0.6F;
    }

    /**
     * Always false in this stub; the game reads the no-gravity flag from the entity's synced data.
     */
    public boolean m_20068_() {
        return false;
    }

    // fire, damage and life

    public void m_20254_(int seconds) {
        // Ignores fire protection in this stub; the game shortens the burn time of living entities
        // wearing that enchantment.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    /**
     * Always false in this stub, whereas the game returns whether the entity's type is fire
     * immune.
     */
    public boolean m_5825_() {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public DamageSources damageSources() {
        return m_269291_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !m_5825_()) m_6469_(m_269291_().m_269549_(), 1);
            remainingFireTicks--;
        }
        checkInsideBlocks();
    }

    /** Runs the inside hook of every block the entity's box reaches into. */
    protected void checkInsideBlocks() {
        AABB box = m_20191_();
        for (int bx = (int) Math.floor(box.minX); bx <= (int) Math.floor(box.maxX - 1.0E-7); bx++) {
            for (int by = (int) Math.floor(box.minY); by <= (int) Math.floor(box.maxY - 1.0E-7); by++) {
                for (int bz = (int) Math.floor(box.minZ); bz <= (int) Math.floor(box.maxZ - 1.0E-7); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) state.m_60734_().m_7892_(state, level, pos, this);
                }
            }
        }
    }

    /**
     * Unlike the game, this stub also spawns the item on the client side and sets no pickup delay
     * on it.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public void m_216990_(SoundEvent sound) {
        // Always uses NEUTRAL and never checks for silence in this stub; the game skips silent
        // entities and uses the entity's own sound source, which monsters set to HOSTILE.
        level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    public RandomSource m_217043_() {
        return random;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + position();
    }
}
