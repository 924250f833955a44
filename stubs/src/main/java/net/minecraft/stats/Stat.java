// Stand-in for the game's Stat: one counted statistic.
package net.minecraft.stats;

public class Stat<T> {
}
