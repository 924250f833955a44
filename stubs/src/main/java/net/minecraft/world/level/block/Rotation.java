// Stand-in for the game's Rotation.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction facing) {
        if (facing.getStepY() != 0) return facing;
        Direction[] clockwise = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        int index = java.util.Arrays.asList(clockwise).indexOf(facing);
        return clockwise[(index + ordinal()) % 4];
    }
}
