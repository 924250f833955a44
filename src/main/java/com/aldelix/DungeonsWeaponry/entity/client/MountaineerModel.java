/*
 * Maps a MountaineerEntity to its GeckoLib geometry, texture and animation files, and turns the
 * model's head bone to follow the entity's view. The variant field picks one of three geometry and
 * texture pairs. All variants share one animation file, so every bone the animations drive must
 * exist in each geo file.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class MountaineerModel extends GeoModel<MountaineerEntity> {


    @Override
    public ResourceLocation getModelResource(MountaineerEntity animatable) {

        // Only variants 1 and 2 have their own files. Any other value, such as 0 or 3, falls
        // through to mountaineer.geo.json.
        if (animatable.variant == 1)
        {
            return new ResourceLocation("dungeonsweaponry", "geo/mountaineer_1.geo.json");
        }
        else if (animatable.variant == 2)
        {
            return new ResourceLocation("dungeonsweaponry", "geo/mountaineer_2.geo.json");
        }
        return new ResourceLocation("dungeonsweaponry", "geo/mountaineer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MountaineerEntity animatable) {

        // Keep these branches in step with the geometry branches and with MountaineerRenderer, or
        // a variant's model would get another variant's texture.
        if (animatable.variant == 1)
        {
            return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer_1.png");
        }
        else if (animatable.variant == 2)
        {
            return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer_2.png");
        }
        return new ResourceLocation("dungeonsweaponry", "textures/entity/mountaineer.png");

    }

    @Override
    public ResourceLocation getAnimationResource(MountaineerEntity animatable) {
        return new ResourceLocation("dungeonsweaponry", "animations/mountaineer.animation.json");
    }

    @Override
    public void setCustomAnimations(MountaineerEntity animatable, long instanceId, AnimationState<MountaineerEntity> animationState) {

        CoreGeoBone head = getAnimationProcessor().getBone("head");

        // A geometry with no bone named head skips the rotation instead of failing.
        if(head != null) {
            EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            //degrees to radians
            head.setRotX(-data.headPitch() * 0.017453292F);
            // Pitch is negated and yaw is not. With the factor pi/180, a yaw of 45 becomes about
            // 0.7854.
            head.setRotY(data.netHeadYaw() * 0.017453292F);
        }
    }
}
