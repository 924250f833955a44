// Stand-in for the game's EntityDataAccessor: names one synced value of an entity.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
