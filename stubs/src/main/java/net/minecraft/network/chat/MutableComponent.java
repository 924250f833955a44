// Stand-in for the game's MutableComponent: a translation key with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private Style style = new Style(null);

    MutableComponent(String key) {
        this.key = key;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Replaces the style, whereas the game merges the format into the current one.
        style = new Style(format);
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return Language.getInstance().getOrDefault(key);
    }
}
