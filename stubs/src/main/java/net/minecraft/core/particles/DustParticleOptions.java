// Stand-in for the game's DustParticleOptions: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f getColor, float getScale) implements ParticleOptions {
}
