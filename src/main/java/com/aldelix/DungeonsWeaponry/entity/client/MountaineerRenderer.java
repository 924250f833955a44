/*
 * Renders MountaineerEntity through GeckoLib with a MountaineerModel, picking the texture from the
 * entity's variant with the same three-way mapping the model uses.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MountaineerRenderer extends GeoEntityRenderer<MountaineerEntity> {

    public MountaineerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MountaineerModel());
    }

    /**
     * Variants 1 and 2 get their own textures and every other value gets the base one. This
     * mapping must match MountaineerModel.getTextureResource.
     */
    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull MountaineerEntity animatable) {
        // Return the texture based on the variant
        if (animatable.variant == 1) {
            return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer_1.png");
        } else if (animatable.variant == 2) {
            return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer_2.png");
        }
        return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer.png");
    }

    @NotNull
    public ResourceLocation getTextureLocation(@NotNull GeoAnimatable animatable)
    {
        // The unchecked cast throws ClassCastException for any animatable that is not a
        // MountaineerEntity.
        return m_5478_((MountaineerEntity) animatable);
    }
}
