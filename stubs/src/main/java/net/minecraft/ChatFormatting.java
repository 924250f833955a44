// Stand-in for the game's ChatFormatting: the colours the mod's tooltips use.
package net.minecraft;

public enum ChatFormatting {
    BLUE, DARK_GRAY, DARK_GREEN, GOLD
}
