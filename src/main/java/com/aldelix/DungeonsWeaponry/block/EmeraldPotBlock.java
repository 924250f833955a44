/*
 * A pot block with a fixed collision box one block square and one and a half blocks tall, which
 * any player may harvest. It falls back to a stack of 5 to 19 f_42616_ items when its normal loot
 * gives nothing, and plays its own break sound on the server side.
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EmeraldPotBlock extends Block {
    public EmeraldPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 24, 16);
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter world, BlockPos pos, Player player) {
        // Returning true for every player and tool means drops are never withheld for lacking the
        // right tool.
        return true;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The count is drawn on every call, even when it goes unused. nextInt(5, 20) excludes its
        // bound, so the result is 5 to 19.
        int emeraldsToDrop = new Random().nextInt(5, 20);
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        // Any normal loot wins outright; only an empty list leads to the single fallback stack.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(Items.f_42616_, emeraldsToDrop));
    }

    @Override
    public void m_6786_(LevelAccessor pLevel, BlockPos pPos, BlockState pState) {
        // The sound plays only when the level is a ServerLevel, so client-side calls stay silent.
        if (pLevel instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, pPos, ModSoundEvents.EMERALD_POT_BREAK.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // The superclass still runs after the sound, keeping the default break handling.
        super.m_6786_(pLevel, pPos, pState);
    }
}
