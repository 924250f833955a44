// Stand-in for the game's Level: holds entities, block states and block entities, answers box
// queries, and records the sounds and particles it is asked for. No physics or world generation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>();
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>();
    public static final ResourceKey<Level> NETHER = f_46429_;
    /**
     * Fixed for every dimension here, whereas in the game the nether's build floor is 0.
     */
    public static final int MIN_BUILD_HEIGHT = -64;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final RandomSource random = RandomSource.create();
    /** What the level was asked to play and show, for whoever watches it. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(ParticleOptions options, double x, double y, double z) {
    }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public RandomSource m_213780_() {
        return random;
    }

    // entities

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends LivingEntity> List<T> m_45971_(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        return m_6443_(type, box, e -> conditions.test(source, e));
    }

    public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        return m_45971_(type, conditions, source, box);
    }

    // blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are ignored: no neighbour updates or block callbacks run, and heights outside the
     * build range are not refused as in the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        return true;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return m_7731_(pos, state, flags);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Always leaves air here, whereas the game leaves behind the fluid the block held, such as
        // water.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    /** Breaks the block as a player would: its drops fall, its break hook runs, air is left. */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && this instanceof ServerLevel) {
            for (ItemStack drop : state.m_60734_().m_49635_(state, new LootParams.Builder())) {
                // Drops sit exactly at the centre here, where the game adds a random offset and
                // shows break particles and sound.
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        m_7471_(pos, false);
        state.m_60734_().m_6786_(this, pos, state);
        return true;
    }

    /** The block above the highest block in the column that stops movement. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Every heightmap type counts only blocks with collision here; the game's types differ,
        // such as in counting fluids or leaves.
        int top = MIN_BUILD_HEIGHT;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos at = entry.getKey();
            if (at.m_123341_() == pos.m_123341_() && at.m_123343_() == pos.m_123343_() && entry.getValue().m_60734_().hasCollision()) {
                top = Math.max(top, at.m_123342_() + 1);
            }
        }
        return new BlockPos(pos.m_123341_(), top, pos.m_123343_());
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return m_5452_(type, pos);
    }

    /** The first block that stops movement on the segment from one point to another, or null. */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        Vec3 step = to.m_82546_(from);
        // Samples sixteen points per block and treats colliding blocks as full cubes; the game
        // traces exact shapes and returns a miss, not null.
        int samples = (int) Math.ceil(step.length() * 16) + 1;
        for (int i = 0; i <= samples; i++) {
            Vec3 at = from.m_82549_(step.scale((double) i / samples));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (m_8055_(pos).m_60734_().hasCollision()) {
                return new BlockHitResult(at, Direction.getNearest(-step.x, -step.y, -step.z), pos, false);
            }
        }
        return null;
    }

    // sounds and particles

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_245803_(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) {
        sounds.add(sound);
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z));
    }
}
