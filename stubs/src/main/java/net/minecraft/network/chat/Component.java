// Stand-in for the game's Component: translatable text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }

    String getString();

    Style getStyle();
}
