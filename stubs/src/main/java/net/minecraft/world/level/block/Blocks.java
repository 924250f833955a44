// Stand-in for the game's Blocks: air, stone and the plants the terrain search passes through.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * A plain Block here; the game's air is an AirBlock.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of().air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block f_303709_ = plant();
    public static final Block f_50359_ = plant();
    public static final Block f_50035_ = plant();
    public static final Block f_50360_ = plant();
    public static final Block f_50112_ = plant();
    public static final Block f_50111_ = plant();
    public static final Block f_50083_ = plant();

    private static Block plant() {
        return new Block(BlockBehaviour.Properties.of().noCollission());
    }
}
