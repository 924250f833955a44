/*
 * Renders WildfireEntity through GeckoLib with a WildfireModel and one fixed texture. An
 * AutoGlowingGeoLayer is attached in the constructor, so the glow layer is drawn along with the
 * base model.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class WildfireRenderer extends GeoEntityRenderer<WildfireEntity> {

    public WildfireRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WildfireModel());

        // The layer is added once, at construction, so every WildfireEntity drawn by this renderer
        // gets it.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));

    }

    @Override
    public ResourceLocation m_5478_(WildfireEntity animatable) {
        return new ResourceLocation("dungeonsweaponry", "textures/entity/wildfire.png");
    }

    /**
     * Passes every argument to super unchanged and adds no behaviour of its own.
     */
    @Override
    public void m_7392_(WildfireEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public ResourceLocation getTextureLocation(GeoAnimatable animatable)
    {
        // The unchecked cast throws ClassCastException for any animatable that is not a
        // WildfireEntity.
        return m_5478_((WildfireEntity) animatable);
    }
}
