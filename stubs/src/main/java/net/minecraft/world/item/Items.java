// Stand-in for the game's Items: the game items the mod names.
package net.minecraft.world.item;

public class Items {
    /**
     * A plain Item here; in the game it is an AirItem.
     */
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42412_ = new ArrowItem(new Item.Properties());
    public static final Item f_42737_ = new ArrowItem(new Item.Properties()) {
    };
    public static final Item f_42738_ = new ArrowItem(new Item.Properties()) {
    };
    public static final Item f_42416_ = new Item(new Item.Properties());
    public static final Item f_42329_ = new Item(new Item.Properties());
    public static final Item f_42585_ = new Item(new Item.Properties());
    public static final Item f_42616_ = new Item(new Item.Properties());
}
