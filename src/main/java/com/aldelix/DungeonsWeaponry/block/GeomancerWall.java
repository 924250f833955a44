/*
 * A three-block-tall wall block drawn by its block entity, which entities cannot destroy. It has
 * no state properties of its own; each tick is forwarded to its GeomancerWallEntity, which holds
 * whatever timed behaviour the wall has.
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.block.block_entities.GeomancerWallEntity;
import com.aldelix.DungeonsWeaponry.block.block_entities.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GeomancerWall extends BaseEntityBlock {
    public static final MapCodec<GeomancerWall> CODEC = m_306223_(GeomancerWall::new);
    /**
     * The box is one block square and 48 units, or three blocks, tall, reaching two blocks above
     * its own cell.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 48, 16);

    public GeomancerWall(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each wall position gets its own block entity of the registered type; the ticker below
        // relies on that entity being present.
        return ModBlockEntities.GEOMANCER_WALL_BLOCK_ENTITY.get().m_155264_(pPos, pState);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> m_304657_() {
        return CODEC;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // False for every entity, so no mob or other entity can break the wall.
        return false;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The ticker is handed out on both sides and for any type. The instanceof guard means only
        // a GeomancerWallEntity is ticked, and any other block entity is ignored.
        return (level, pos, state, blockEntity) -> {
            if (blockEntity instanceof GeomancerWallEntity geomancerWallEntity) {
                geomancerWallEntity.tick();
            }
        };
    }
}
