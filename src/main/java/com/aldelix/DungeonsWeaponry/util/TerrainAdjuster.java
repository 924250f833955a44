/*
 * Moves a block position to a resting spot in two walks, each capped at 10 moves. The first walk
 * steps along m_6625_(1) while the neighbour there satisfies m_60795_, is in IGNORE_BLOCKS, or is
 * a SnowLayerBlock with f_56581_ below 8. The second walk steps along m_6630_(1) while the current
 * block does none of these. An 11th move in either walk returns null, which callers must handle.
 */
package com.aldelix.DungeonsWeaponry.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;

public class TerrainAdjuster {

    /**
     * Public and mutable, and filled with seven blocks when the class loads. contains scans it
     * linearly on every loop check.
     */
    public static final List<Block> IGNORE_BLOCKS = new ArrayList<>();

    static {
        IGNORE_BLOCKS.add(Blocks.f_303709_);
        IGNORE_BLOCKS.add(Blocks.f_50359_);
        IGNORE_BLOCKS.add(Blocks.f_50035_);
        IGNORE_BLOCKS.add(Blocks.f_50360_);
        IGNORE_BLOCKS.add(Blocks.f_50112_);
        IGNORE_BLOCKS.add(Blocks.f_50111_);
        IGNORE_BLOCKS.add(Blocks.f_50083_);
    }
    public static BlockPos adjustYLevelToGround(Level level, BlockPos blockPos) {
        boolean snowBlock = false;
        if (level.m_8055_(blockPos.m_6625_(1)).m_60734_() instanceof SnowLayerBlock) {
            if (level.m_8055_(blockPos.m_6625_(1)).m_61143_(SnowLayerBlock.f_56581_) < 8) {
                snowBlock = true;
            }
        }

        int steps = 0;
        while (level.m_8055_(blockPos.m_6625_(1)).m_60795_()
                || IGNORE_BLOCKS.contains(level.m_8055_(blockPos.m_6625_(1)).m_60734_())
                || snowBlock) {
            blockPos = blockPos.m_6625_(1);
            steps++;
            if (steps > 10) { return null; }

            // Recomputed after each move: a SnowLayerBlock below 8 sets the flag, any non-snow
            // block clears it, and a snow layer at 8 or more leaves it as it was.
            if (level.m_8055_(blockPos.m_6625_(1)).m_60734_() instanceof SnowLayerBlock) {
                if (level.m_8055_(blockPos.m_6625_(1)).m_61143_(SnowLayerBlock.f_56581_) < 8) {
                    snowBlock = true;
                }
            } else {
                snowBlock = false;
            }
        }

        boolean snowBlockAbove = false;
        if (level.m_8055_(blockPos).m_60734_() instanceof SnowLayerBlock) {
            if (level.m_8055_(blockPos).m_61143_(SnowLayerBlock.f_56581_) < 8) {
                snowBlockAbove = true;
            }
        }
        steps = 0;
        while (!level.m_8055_(blockPos).m_60795_()
                && !IGNORE_BLOCKS.contains(level.m_8055_(blockPos).m_60734_())
                && !snowBlockAbove) {
            blockPos = blockPos.m_6630_(1);
            steps++;
            if (steps > 10) { return null; }

            // Same rule as in the first walk, now applied to blockPos itself: a SnowLayerBlock
            // below 8 ends the walk.
            if (level.m_8055_(blockPos).m_60734_() instanceof SnowLayerBlock) {
                if (level.m_8055_(blockPos).m_61143_(SnowLayerBlock.f_56581_) < 8) {
                    snowBlockAbove = true;
                }
            } else {
                snowBlockAbove = false;
            }
        }

        return blockPos;
    }
}
