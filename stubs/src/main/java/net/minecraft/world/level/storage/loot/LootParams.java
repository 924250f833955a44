// Stand-in for the game's LootParams: nothing here reads what a loot roll is told.
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
