// Stand-in for the game's DamageSources: one shared source per plain kind, a new one per attacker.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private final DamageSource inFire = new DamageSource("inFire", null, null);
    private final DamageSource onFire = new DamageSource("onFire", null, null);
    private final DamageSource lava = new DamageSource("lava", null, null);
    private final DamageSource hotFloor = new DamageSource("hotFloor", null, null);
    private final DamageSource generic = new DamageSource("generic", null, null);
    private final DamageSource magic = new DamageSource("magic", null, null);
    private final DamageSource lightningBolt = new DamageSource("lightningBolt", null, null);
    private final DamageSource fall = new DamageSource("fall", null, null);

    public DamageSource m_269387_() {
        return inFire;
    }

    public DamageSource m_269549_() {
        return onFire;
    }

    public DamageSource m_269233_() {
        return lava;
    }

    public DamageSource m_268989_() {
        return hotFloor;
    }

    public DamageSource m_269264_() {
        return generic;
    }

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource m_269548_() {
        return lightningBolt;
    }

    public DamageSource fall() {
        return fall;
    }

    /**
     * Always gives the "explosion" kind in this stub; the game picks its player-explosion damage
     * type when both the source and the attacker are non-null.
     */
    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource("explosion", source, attacker);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) {
        return new DamageSource("arrow", arrow, owner);
    }
}
