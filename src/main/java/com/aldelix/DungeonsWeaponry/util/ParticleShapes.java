package com.aldelix.DungeonsWeaponry.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class ParticleShapes {

	/**
	 * Sends count particles spaced evenly round a level circle of the given radius, centred on x,
	 * y, z.
	 */
	public static void createCircle(ServerLevel level, int count, double x, double y, double z, double radius, ParticleOptions particle) {
		for (int i = 0; i < count; i++) {
			double angle = 2 * Math.PI * i / count;
			level.m_8767_(particle, x + radius * Math.cos(angle), y, z + radius * Math.sin(angle), 1, 0d, 0d, 0d, 0d);
		}
	}
}
