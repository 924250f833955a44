/*
 * A dormant Nameless One block that is oriented by FACING, collides as a box twice its own length,
 * and is drawn by its block entity. Any player interaction replaces it with a live
 * NamelessOneEntity at its position. Placement, rotation and mirroring all go through FACING, so
 * the collision box chosen in m_5940_ always follows the same direction as the stored state.
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.block.block_entities.ModBlockEntities;
import com.aldelix.DungeonsWeaponry.entity.custom.NamelessOneEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DormantNamelessOne extends BaseEntityBlock {
    public static final MapCodec<DormantNamelessOne> CODEC = m_306223_(DormantNamelessOne::new);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Boxes use 16 units per block cell, so each is one block wide, six units high and two blocks
     * long. The extra block lies on the side opposite the facing: NORTH runs z 0 to 32 (out to
     * +z), EAST runs x -16 to 16 (out to -x), SOUTH z -16 to 16, WEST x 0 to 32.
     */
    private static final VoxelShape SHAPE_NORTH = Block.m_49796_(0, 0, 0, 16, 6, 32);
    private static final VoxelShape SHAPE_EAST = Block.m_49796_(-16, 0, 0, 16, 6, 16);
    private static final VoxelShape SHAPE_SOUTH = Block.m_49796_(0, 0, -16, 16, 6, 16);
    private static final VoxelShape SHAPE_WEST = Block.m_49796_(0, 0, 0, 32, 6, 16);

    public DormantNamelessOne(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The facing comes from the place context's direction after m_122424_, so the way the
        // block faces depends on how the player was looking when placing it.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Mirroring derives its change from the current facing and applies it to the whole state,
        // so FACING stays consistent with rotation.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here; the setValue calls above would fail at runtime for an
        // unregistered property.
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.m_61143_(FACING) == Direction.NORTH) return SHAPE_NORTH;
        if (pState.m_61143_(FACING) == Direction.EAST) return SHAPE_EAST;
        if (pState.m_61143_(FACING) == Direction.SOUTH) return SHAPE_SOUTH;
        if (pState.m_61143_(FACING) == Direction.WEST) return SHAPE_WEST;
        // Any facing outside the four horizontal cases falls back to the north box, so no state is
        // left without a shape.
        return SHAPE_NORTH;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> m_304657_() {
        return CODEC;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Each placed block gets a fresh block entity of the registered type for its own position
        // and state.
        return ModBlockEntities.DORMANT_NAMELESS_ONE_BLOCK_ENTITY.get().m_155264_(pPos, pState);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Every interaction awakens the block, whoever the player is and whatever is in hand, and
        // consumes the click, so the held item is not used as well.
        awaken(pLevel, pPos);
        return InteractionResult.SUCCESS;
    }

    /**
     * The block is removed before the entity is added, so the new entity does not start inside the
     * block's two-block collision box.
     */
    private void awaken(Level level, BlockPos pos) {
        // remove block
        level.m_46961_(pos, false);

        // change into Nameless One
        NamelessOneEntity namelessOneEntity = new NamelessOneEntity(ModEntities.NAMELESS_ONE.get(), level);
        // Position is set before the entity is handed to the level, so it never enters the world
        // at its default position.
        namelessOneEntity.m_20219_(pos.m_252807_());
        level.m_7967_(namelessOneEntity);
    }
}
