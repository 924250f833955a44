// Stand-in for the game's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * A concrete class over java.util.Random in this stub, where the game's RandomSource is an
 * interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public double nextGaussian() {
        return random.nextGaussian();
    }

    public double m_216328_(double center, double deviation) {
        return center + deviation * (random.nextDouble() - random.nextDouble());
    }
}
