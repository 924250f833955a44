// Stand-in for the game's ResourceKey: stands for a dimension, told apart by which constant holds it.
package net.minecraft.resources;

public class ResourceKey<T> {
}
