// Stand-in for the game's EntityDataSerializer: the kind of a synced value.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
