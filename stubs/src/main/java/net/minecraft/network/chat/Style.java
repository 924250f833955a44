// Stand-in for the game's Style: the colour a text is drawn in.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting getColor) {
}
