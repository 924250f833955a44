// Stand-in for the game's BlockPlaceContext: where a block goes and which way its placer faces.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context);
    }

    @Override
    public BlockPos getClickedPos() {
        return super.getClickedPos().relative(getClickedFace());
    }

    public Direction m_8125_() {
        return Direction.fromYRot(getPlayer().m_146908_());
    }
}
