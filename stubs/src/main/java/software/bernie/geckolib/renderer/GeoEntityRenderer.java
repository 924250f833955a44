// Stand-in for GeckoLib's GeoEntityRenderer: reads the geometry file, runs the entity's controllers,
// then records the draw.
// An entity counts as moving while it has horizontal motion.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /** Layers draw nothing in the stand-in, so none is kept. */
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return model.getTextureResource(animatable);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        model.getBakedModel(model.getModelResource(entity));
        // Limb swing values are passed as 0, while GeckoLib works them out from the entity's walk
        // animation.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, entity.m_20184_().horizontalDistanceSqr() > 1.0E-6);
        // The head yaw is always 0 here; GeckoLib works it out from the head and body rotations.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(0, entity.m_146909_()));
        model.handleAnimations(entity, entity.m_19879_(), state);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
