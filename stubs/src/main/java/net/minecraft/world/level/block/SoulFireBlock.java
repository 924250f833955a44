// Stand-in for the game's SoulFireBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Game's class extends BaseFireBlock.
 */
public class SoulFireBlock extends Block {
    public SoulFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
