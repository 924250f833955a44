// Stand-in for the game's Enchantments: those the mod reads, and looting.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44952_ = new Enchantment();
    public static final Enchantment f_44988_ = new Enchantment();
    public static final Enchantment f_44989_ = new Enchantment();
    public static final Enchantment f_44990_ = new Enchantment();
    public static final Enchantment MOB_LOOTING = new Enchantment();
}
