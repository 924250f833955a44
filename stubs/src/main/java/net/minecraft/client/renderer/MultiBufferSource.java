// Stand-in for the game's MultiBufferSource: nothing is drawn into it here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
