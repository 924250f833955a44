// Stand-in for the game's ItemParticleOption: particles showing an item.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack getItem) implements ParticleOptions {
}
