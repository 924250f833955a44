/*
 * Maps one name to GeckoLib's three asset locations in the dungeonsweaponry namespace. The
 * animatable argument is ignored, so every object drawn with the same model shares the same files.
 */
package com.aldelix.DungeonsWeaponry.entity.client;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * A model whose geometry, texture and animation files are all named after it.
 */
public class NamedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final String name;

    public NamedGeoModel(String name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        // For example, the name "wraith" gives dungeonsweaponry:geo/wraith.geo.json.
        return new ResourceLocation("dungeonsweaponry", "geo/" + name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return new ResourceLocation("dungeonsweaponry", "textures/entity/" + name + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("dungeonsweaponry", "animations/" + name + ".animation.json");
    }
}
