// Stand-in for the game's EntityRenderer: draws nothing, but records what it was asked to draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** The texture, scale and number of the draws asked of this renderer. */
    public ResourceLocation lastTexture;
    public float lastScale;
    public int drawCount;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        lastTexture = m_5478_(entity);
        lastScale = poseStack.last().pose().m00();
        drawCount++;
    }
}
