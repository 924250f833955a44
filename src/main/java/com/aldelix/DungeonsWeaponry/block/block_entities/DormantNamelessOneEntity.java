/*
 * The constructor reads its type from ModBlockEntities.DORMANT_NAMELESS_ONE_BLOCK_ENTITY, so an
 * instance can only be made after that type is registered. GeckoLib reads the cache through
 * getAnimatableInstanceCache when the renderer from DungeonsWeaponry draws it.
 */
package com.aldelix.DungeonsWeaponry.block.block_entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Carries the dormant block's animation cache so its renderer can draw it. It has no animation.
 */
public class DormantNamelessOneEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DormantNamelessOneEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.DORMANT_NAMELESS_ONE_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    /**
     * The empty body adds no controller, so the model is drawn in its default pose.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
