/*
 * Gives a legendary bow a chance to cause an explosion at the entity its arrow hits, through
 * EffectsUtils.explosion. It also sets the same velocity and inaccuracy values as GuardianBow. The
 * tooltip prepends the legendary rarity and red_snake lines before the base class adds its own.
 */
package com.aldelix.DungeonsWeaponry.items.bows.legendary;

import com.aldelix.DungeonsWeaponry.items.bows.BaseBow;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;
import com.aldelix.DungeonsWeaponry.util.EffectsUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RedSnake extends BaseBow {
    public RedSnake(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.rarity.legendary").m_130940_(ChatFormatting.GOLD));
        components.add(Component.m_237115_("tooltip.dungeonsweaponry.bows.red_snake").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
    }




    /**
     * Only a LivingEntity shooter can trigger the effect, because it is passed to
     * EffectsUtils.explosion along with the level. An arrow from any other shooter does nothing
     * here.
     */
    @Override
    public void onHitEntity(Level level, Entity target, Entity shooter, DungeonArrow projectile) {

        if (shooter instanceof LivingEntity livingEntity) {

            // The roll draws 0 to 99 from a fresh Random; values 0 to 19 pass, a 20 in 100 chance.
            int chance = new Random().nextInt(0,100);
            if (chance < 20) {
                // Radius 2 and damage 8 go straight to EffectsUtils.explosion, which is centred on
                // the target's block position.
                int radius = 2;
                float damage = 8;

                // explosion at the hit entity's position
                EffectsUtils.explosion(level, livingEntity, target.m_20183_(), radius, damage);
            }
        }
    }

    @Override
    public float getArrowVelocityModifier() {
        return 4.3f;
    }

    @Override
    public float getInaccuracy() {
        return 0.5f;
    }
}
