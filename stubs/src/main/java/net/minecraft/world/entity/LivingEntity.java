// Stand-in for the game's LivingEntity: health from its type's attributes, effects, hands, item
// use, swings, damage (with the hurt cooldown) and death with the death-loot and sound hooks.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private float lastHurt;
    private DamageSource lastDamageSource;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    public InteractionHand swingingArm;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }

    // attributes and health

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return m_21051_(attribute).getValue();
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public void m_5634_(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && health > 0;
    }

    // effects

    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    // hands, swings and item use

    public ItemStack getItemInHand(InteractionHand hand) {
        return handItems[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        handItems[hand.ordinal()] = stack;
    }

    public ItemStack m_21205_() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void m_21190_(InteractionHand hand) {
    }

    /** Swings an arm, unless the held item's swing hook takes the swing over. */
    public void m_6674_(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.m_41619_() && stack.onEntitySwing(this)) return;
        swingingArm = hand;
    }

    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedItemHand = hand;
    }

    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    // sight and targets

    public boolean m_142582_(Entity other) {
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        BlockHitResult blocked = m_9236_().clip(from, to);
        return blocked == null;
    }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player player && player.m_150110_().f_35937_);
    }

    // damage and death

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isDeadOrDying()) return false;
        // A hit starts a 20-tick cooldown; a hit in its first half deals only what it exceeds the
        // last hit by, or nothing.
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float exceeding = amount - lastHurt;
            lastHurt = amount;
            amount = exceeding;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        lastDamageSource = source;
        // Nothing lowers the amount in this stub, whereas in the game armor, the resistance effect
        // and absorption do.
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        } else {
            playSoundIfAny(m_7975_(source));
        }
        return true;
    }

    protected void die(DamageSource source) {
        playSoundIfAny(m_5592_());
        int looting = source.getEntity() instanceof LivingEntity killer ? killer.m_21205_().getEnchantmentLevel(Enchantments.MOB_LOOTING) : 0;
        // Here recentlyHit is true only when the direct killer is a player, and only custom loot
        // drops; the game uses a recent player hit and also drops loot-table items and experience.
        m_7472_(source, looting, source.getEntity() instanceof Player);
    }

    private void playSoundIfAny(SoundEvent sound) {
        if (sound != null) m_216990_(sound);
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        dropCustomDeathLoot(source, looting, recentlyHit);
    }

    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected SoundEvent m_5592_() {
        return getDeathSound();
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return getHurtSound(source);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent m_7515_() {
        return getAmbientSound();
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    // ticking

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        // Only stops in this stub; the game finishes the use when the count runs out, for example
        // eating food.
        if (isUsingItem() && --useItemRemaining <= 0) stopUsingItem();
        // Effects only count down in this stub, so none act; in the game wither, for example,
        // deals damage while it runs.
        activeEffects.values().removeIf(effect -> !effect.tick());
        m_8107_();
    }

    public void m_8107_() {
        aiStep();
    }

    public void aiStep() {
    }
}
