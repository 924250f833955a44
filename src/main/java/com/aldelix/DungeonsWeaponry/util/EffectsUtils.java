/*
 * Two static area effects on entities near a point. explosion sends a particle and a sound when
 * the level is a ServerLevel, then damages every living entity except the exploder found around a
 * block position within radius. gravity draws a dust circle at a target and shifts nearby
 * non-player living entities toward it, with one m_6478_ call each.
 */
package com.aldelix.DungeonsWeaponry.util;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class EffectsUtils {

	public static void explosion(Level level, LivingEntity exploder, BlockPos position, int radius, float damage) {
		// center takes the integer components of position unchanged, so it sits on a block corner
		// rather than a block's middle. The sound still uses position itself.
		Vec3 center = new Vec3(position.m_123341_(), position.m_123342_(), position.m_123343_());

		// Particles and sound need a ServerLevel, but the damage below runs whatever the Level
		// type.
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123812_,
					center.f_82479_, center.f_82480_, center.f_82481_,
					1, 0d, 0d, 0d, 0d);

			serverLevel.m_5594_(null, position, SoundEvents.f_11913_, SoundSource.NEUTRAL, 1f, 1f);
		}

		List<Entity> entitiesFound = level
				.m_6443_(Entity.class, new AABB(center, center).m_82400_(radius), e -> true)
				.stream()
				.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();

		for (Entity foundEntity : entitiesFound) {

			if (foundEntity instanceof LivingEntity living) {
				if (foundEntity != exploder) {

					// Each hit uses the full damage whatever the distance, with a source naming
					// exploder and a null second argument. The nearest-first sort only orders the
					// hits.
					living.m_6469_(living.m_269291_().m_269036_(exploder, null), damage);

				}
			}
		}
	}

	/**
	 * Pulls non-player living entities within 6 blocks toward targetEntity. A null attacker returns
	 * before any particles are sent.
	 */
	public static void gravity(ServerLevel serverLevel, Entity attacker, Entity targetEntity) {
		if (attacker == null) { return; }

		DustParticleOptions dustParticle = new DustParticleOptions(new Vector3f(0.5f, 0f, 0.5f), 1.0F);
		ParticleShapes.createCircle(serverLevel, 45, targetEntity.m_20185_(), targetEntity.m_20186_(),
				targetEntity.m_20189_(), 0.5, dustParticle);

		Vec3 center = new Vec3(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_());

		double x = targetEntity.m_20185_();
		double y = targetEntity.m_20186_();
		double z = targetEntity.m_20189_();

		List<Entity> entitiesFound = serverLevel
				.m_6443_(Entity.class, new AABB(center, center).m_82400_(6), e -> true)
				.stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();

		for (Entity foundEntity : entitiesFound) {
			if (foundEntity != attacker) {
				if (foundEntity instanceof LivingEntity living) {
					if (!(foundEntity instanceof Player)) {

						double entityX = living.m_20185_();
						double entityY = living.m_20186_();
						double entityZ = living.m_20189_();

						// One move per call covers 70% of the gap, plus 0.5 on the second
						// component. With the mob at entityX = x + 4 and the same y and z, the
						// vector is (-2.8, 0.5, 0.0).
						living.m_6478_(MoverType.PLAYER, new Vec3(0.7 * (x - entityX), 0.7 * (y - entityY) + 0.5, 0.7 * (z - entityZ)));
					}
				}
			}
		}
	}
}
