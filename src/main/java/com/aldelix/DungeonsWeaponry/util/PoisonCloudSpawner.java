package com.aldelix.DungeonsWeaponry.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "dungeonsweaponry")
public class PoisonCloudSpawner {

	public static final float BASE_DAMAGE_PER_SECOND = 2f;
	public static final int CLOUD_RADIUS = 4;
	public static final int CLOUD_HEIGHT = 4;

	/**
	 * Mutable state of one live cloud. entity is the one entity the cloud never damages.
	 */
	public static class PoisonCloudInfo {
		public Vec3 position;
		public ServerLevel serverLevel;
		public int spawn_repeats;
		public int respawn_tick = 0;
		public int tickCount = 0;
		public int damage_level;
		public Entity entity;
		PoisonCloudInfo(Vec3 vec3, ServerLevel serverLevel, int spawn_repeats, int damage_level, Entity entity) {
			this.position = vec3;
			this.serverLevel = serverLevel;
			this.spawn_repeats = spawn_repeats;
			this.damage_level = damage_level;
			this.entity = entity;
		}
	}
	/**
	 * Shared static list, filled by spawnPoisonCloud and iterated in serverTick. A cloud leaves it
	 * only once spawn_repeats reaches 0.
	 */
	public static List<PoisonCloudInfo> poison_clouds = new ArrayList<>();

	@SubscribeEvent
	public static void serverTick(TickEvent.ServerTickEvent event) {
		// The server tick is posted at its start and at its end; only the end counts.
		if (event.phase != TickEvent.Phase.END) return;
		for (var poison_cloud : poison_clouds) {
			// Particles are resent first on the 41st tick and every 40 ticks after that. Starting
			// from 3 repeats, the cloud is dropped at the end of tick 121, right after its third
			// resend.
			if (poison_cloud.respawn_tick >= 40) {
				sendCloudParticles(poison_cloud.serverLevel, poison_cloud.position);
				poison_cloud.respawn_tick = 0;
				poison_cloud.spawn_repeats--;
			}
			poison_cloud.respawn_tick++;
			poison_cloud.tickCount++;

			// Damage lands on every 20th tick, once a second, six hits over a cloud's life. With damage_level 2
			// each hit deals 4, 24 in all.
			if (poison_cloud.tickCount % 20 == 0){
				List<Entity> entitiesFound = poison_cloud.serverLevel
						.m_6443_(Entity.class,
								new AABB(poison_cloud.position.m_82520_(-CLOUD_RADIUS, -CLOUD_HEIGHT / 2d, -CLOUD_RADIUS),
										poison_cloud.position.m_82520_(CLOUD_RADIUS, CLOUD_HEIGHT / 2d, CLOUD_RADIUS)), e -> true)
						.stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(poison_cloud.position))).toList();

				for (Entity foundEntity : entitiesFound) {
					if (foundEntity instanceof LivingEntity living) {
						if (foundEntity != poison_cloud.entity) {
							living.m_6469_(living.m_269291_().m_269425_(), BASE_DAMAGE_PER_SECOND * poison_cloud.damage_level);
						}
					}
				}
			}
		}

		// remove all clouds that have no spawn repeats left
		poison_clouds.removeIf(poisonCloudInfo -> poisonCloudInfo.spawn_repeats == 0);
	}

	public static void sendCloudParticles(ServerLevel level, Vec3 position) {

		float particleSize = 30f;
		Vector3f particleColor  = new Vector3f(0, 255, 0);
		int numberOfParticles = 200;

		List<Vec3> cloudPositions = generateParticlePositions(numberOfParticles, CLOUD_RADIUS, CLOUD_HEIGHT, position);

		for (Vec3 vec3 : cloudPositions) {
			// normalize() changes particleColor in place on the first pass. Later passes reuse
			// the unit vector (0, 1, 0), so the colour stays the same.
			DustParticleOptions dustParticleOptions = new DustParticleOptions(particleColor.normalize(), particleSize);
			level.m_8767_(dustParticleOptions, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 1, 0f, 0f, 0f, 0f);
		}
	}

	public static void spawnPoisonCloud(Vec3 vec3, ServerLevel level, int damage_level, Entity entity) {
		sendCloudParticles(level, vec3);
		// Particles appear at once. The first resend through serverTick comes 40 ticks later.
		poison_clouds.add(new PoisonCloudInfo(vec3, level, 3, damage_level, entity));
	}

	/**
	 * Horizontal distance cloudRadius * sin(phi) falls between 0 and cloudRadius, and height spans
	 * cloudHeight. Each axis then gets up to 1 block of jitter, so particles can land up to 1
	 * block outside the damage box.
	 */
	public static List<Vec3> generateParticlePositions(int numParticles, double cloudRadius, double cloudHeight, Vec3 centralPosition) {
		Random random = new Random();
		List<Vec3> particlePositions = new ArrayList<>();

		for (int i = 0; i < numParticles; i++) {
			// Generate random spherical coordinates
			double theta = random.nextDouble() * 2 * Math.PI; // Azimuthal angle
			double phi = random.nextDouble() * Math.PI;       // Polar angle

			// Convert spherical coordinates to Cartesian coordinates
			double x = cloudRadius * Math.sin(phi) * Math.cos(theta);
			double z = cloudRadius * Math.sin(phi) * Math.sin(theta);
			double y = cloudHeight * (random.nextDouble() - 0.5);  // Vertically centered

			x += new Random().nextFloat(-1f, 1f);
			z += new Random().nextFloat(-1f, 1f);
			y += new Random().nextFloat(-1f, 1f);

			// Add central position coordinates
			x += centralPosition.f_82479_;
			z += centralPosition.f_82481_;
			y += centralPosition.f_82480_;

			particlePositions.add(new Vec3(x, y, z));
		}
		return particlePositions;
	}
}
