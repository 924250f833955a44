/*
 * A soul-fire variant that passes every survival check and damages entities touching it unless
 * they are Monster instances. Static helpers lay a 3x3 patch of it around a position at ground
 * height and return the positions used. Passing that list back later removes only the spots that
 * still hold this fire.
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.util.TerrainAdjuster;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoulFireBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class WraithFire extends SoulFireBlock {

    /**
     * The amount passed to each non-monster entity on every contact call below.
     */
    public static final float DAMAGE = 4.0F;

    public WraithFire(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // True for every state and position, so this check never rejects the fire, whatever is
        // beneath it.
        return true;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Placement ignores the context and always uses the default state.
        return m_49966_();
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // monsters are not hurt by this fire
        if (pEntity instanceof Monster) return;

        // damage only non-monsters
        pEntity.m_6469_(pLevel.m_269111_().m_269387_(), DAMAGE);
    }

    public static List<BlockPos> placeIceBouquet(Level level, BlockPos pos) {
        List<BlockPos> firePositions = new ArrayList<>();

        // x and z each run -1, 0 and 1, covering the nine cells of a 3x3 square centred on pos.
        for(int x = -1; x < 2; ++x) {
            for(int z = -1; z < 2; ++z) {
                BlockPos newPos = new BlockPos(pos.m_123341_() + x, pos.m_123342_(), pos.m_123343_() + z);

                // In the f_46429_ dimension the height comes from TerrainAdjuster; elsewhere it
                // comes from the heightmap that ignores leaves.
                if (level.m_46472_() == Level.f_46429_) {
                    newPos = TerrainAdjuster.adjustYLevelToGround(level, newPos);
                }
                else {
                    newPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, newPos);
                }

                // A null result skips that cell, so it is neither placed nor recorded.
                if (newPos != null) {
                    // The fire keeps the original column's x and z and takes only the y from
                    // newPos; flag 3 both updates neighbours and sends the change to clients.
                    level.m_7731_(new BlockPos(pos.m_123341_() + x, newPos.m_123342_(), pos.m_123343_() + z), ModBlocks.WRAITH_FIRE.get().m_49966_(), 3);
                    // The recorded position is newPos itself, and it is this exact value that
                    // removeIceBouquet later checks.
                    firePositions.add(newPos);
                }
            }
        }
        return firePositions;
    }

    public static void removeIceBouquet(Level level, List<BlockPos> firePositions) {
        for(BlockPos pos : firePositions) {
            // Only positions still holding this fire are cleared, so blocks changed since
            // placement are left alone.
            if (level.m_8055_(pos).m_60734_() == ModBlocks.WRAITH_FIRE.get()) {
                level.m_7471_(pos, false);
            }
        }
    }

}
