/*
 * Renders DungeonArrow entities with the vanilla arrow renderer, but arrows whose synced growing
 * level is above zero are scaled up by their air time and given an animated texture. The scale is
 * read from the arrow's getInAirTick and getGrowingLevel, and the texture from its tick counter;
 * arrows with level 0 draw at normal size with the plain texture.
 */
package com.aldelix.DungeonsWeaponry.items.bows;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class DungeonArrowRenderer extends ArrowRenderer<DungeonArrow> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("dungeonsweaponry", "textures/entity/arrow.png");
    public static final ResourceLocation GROWING = new ResourceLocation("dungeonsweaponry", "textures/entity/growing_arrow.png");
    public static final ResourceLocation GROWING_1 = new ResourceLocation("dungeonsweaponry", "textures/entity/growing_arrow2.png");
    public static final ResourceLocation GROWING_2 = new ResourceLocation("dungeonsweaponry", "textures/entity/growing_arrow3.png");
    public static final ResourceLocation GROWING_3 = new ResourceLocation("dungeonsweaponry","textures/entity/growing_arrow4.png");
    public static final ResourceLocation GROWING_4 = new ResourceLocation("dungeonsweaponry","textures/entity/growing_arrow5.png");


    public DungeonArrowRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    @Override
    public void m_7392_(DungeonArrow entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // grow the arrow the further it goes
        // size is 1 + (ticks + ticks * growLevel / 4) / 15, using integer division for the middle term
        if (entity.getGrowingLevel() > 0) {
            // Pushing here and popping after the draw keeps the scale from leaking into whatever
            // is rendered next with the same pose stack.
            poseStack.m_85836_();
            // inAirTick is the time the arrow has been in the air
            float arrow_size = 1 + (entity.getInAirTick() + entity.getInAirTick() * entity.getGrowingLevel() / 4) / 15f;
            poseStack.m_85841_(arrow_size, arrow_size, arrow_size);

            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }
    }


    @Override
    @NotNull
    public ResourceLocation m_5478_(DungeonArrow arrow) {
        if (arrow.getGrowingLevel() > 0) {
            // cycle through the growing textures every 20 ticks
            int ticksexisted = arrow.f_19797_%20;
            if (ticksexisted < 4) {
                return GROWING;
            } else if (ticksexisted < 8) {
                return GROWING_1;
            } else if (ticksexisted < 12) {
                return GROWING_2;
            } else if (ticksexisted < 16) {
                return GROWING_3;
            } else {
                return GROWING_4;
            }
        }
        // Non-growing arrows always use the plain texture.
        return TEXTURE;
    }

}
