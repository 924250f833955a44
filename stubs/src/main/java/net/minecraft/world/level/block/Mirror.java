// Stand-in for the game's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** The rotation that mirrors a facing: front-back flips east and west, left-right flips north and south. */
    public Rotation m_54846_(Direction facing) {
        boolean flips = this == FRONT_BACK && (facing == Direction.EAST || facing == Direction.WEST)
                || this == LEFT_RIGHT && (facing == Direction.NORTH || facing == Direction.SOUTH);
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
