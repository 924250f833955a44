/*
 * A three-block-tall bomb block that is drawn by its block entity and cannot be destroyed by
 * entities. It carries a DAMAGE state from 0 to 100, which placement resets to 0. All timed
 * behaviour lives in GeomancerBombEntity: the ticker this block hands out only forwards each tick
 * to that entity's tick().
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.block.block_entities.GeomancerBombEntity;
import com.aldelix.DungeonsWeaponry.block.block_entities.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GeomancerBomb extends BaseEntityBlock {
    public static final MapCodec<GeomancerBomb> CODEC = m_306223_(GeomancerBomb::new);
    /**
     * Only values 0 through 100 inclusive are valid states; setting DAMAGE outside that range on a
     * state fails.
     */
    public static final IntegerProperty DAMAGE = IntegerProperty.m_61631_("damage", 0, 100);
    /**
     * 48 units tall is three blocks, while the footprint stays one block square.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 48, 16);

    public GeomancerBomb(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> m_304657_() {
        return CODEC;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registering DAMAGE here is what allows the placement state below to set it.
        builder.m_61104_(DAMAGE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Every placement starts at DAMAGE 0, whatever the context.
        return this.m_49966_().m_61124_(DAMAGE, 0);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return ModBlockEntities.GEOMANCER_BOMB_BLOCK_ENTITY.get().m_155264_(pPos, pState);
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
        // Returning false for every entity keeps mobs and other entities from destroying the bomb.
        return false;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The same ticker is returned on both client and server for any block entity type. The
        // instanceof check makes it do nothing unless the block entity really is a
        // GeomancerBombEntity.
        return (level, pos, state, blockEntity) -> {
            if (blockEntity instanceof GeomancerBombEntity geomancerBombEntity) {
                geomancerBombEntity.tick();
            }
        };
    }
}
