// Stand-in for the game's CrossbowItem: a crossbow is charged or not.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    public static boolean isCharged(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().getBoolean("Charged");
    }

    public static void setCharged(ItemStack stack, boolean charged) {
        stack.getOrCreateTag().putBoolean("Charged", charged);
    }
}
