// Stand-in for Minecraft's ChatFormatting: the colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, LIGHT_PURPLE, YELLOW, WHITE
}
