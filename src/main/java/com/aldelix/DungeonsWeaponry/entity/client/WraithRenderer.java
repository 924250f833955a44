/*
 * Renders WraithEntity through GeckoLib with a WraithModel, a fixed texture and an
 * AutoGlowingGeoLayer. It skips drawing while the entity's INVISIBLE flag is set, unless its
 * TELEPORT_OUT flag is also set.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class WraithRenderer extends GeoEntityRenderer<WraithEntity> {

    public WraithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WraithModel());

        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));

    }

    @Override
    public ResourceLocation m_5478_(WraithEntity animatable) {
        return new ResourceLocation("dungeonsweaponry", "textures/entity/wraith.png");
    }

    /**
     * With INVISIBLE false the wraith is drawn whatever TELEPORT_OUT holds. With INVISIBLE true
     * and TELEPORT_OUT true it is still drawn, so a teleport-out stays visible. With INVISIBLE
     * true and TELEPORT_OUT false, super is never reached and nothing is drawn.
     */
    @Override
    public void m_7392_(WraithEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if(!entity.m_20088_().m_135370_(WraithEntity.INVISIBLE) || entity.m_20088_().m_135370_(WraithEntity.TELEPORT_OUT))
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable)
    {
        // The unchecked cast throws ClassCastException for any animatable that is not a
        // WraithEntity.
        return m_5478_((WraithEntity) animatable);
    }
}
