// Stand-in for the game's ArrowItem (with Forge's isInfinite).
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;

public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** Only plain arrows shot from an Infinity launcher are not used up. */
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) {
        return bow.getEnchantmentLevel(Enchantments.f_44952_) > 0 && getClass() == ArrowItem.class;
    }
}
