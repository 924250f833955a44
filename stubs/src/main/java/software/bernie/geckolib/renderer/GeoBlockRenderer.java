// Stand-in for GeckoLib's GeoBlockRenderer: reads the geometry file, runs the block entity's
// controllers, then records the draw.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;
    /** The texture and number of the draws asked of this renderer. */
    public ResourceLocation lastTexture;
    public int drawCount;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        model.getBakedModel(model.getModelResource(blockEntity));
        model.handleAnimations(blockEntity, blockEntity.getBlockPos().asLong(), new AnimationState<>(blockEntity, 0, 0, partialTick, false));
        lastTexture = model.getTextureResource(blockEntity);
        drawCount++;
    }
}
