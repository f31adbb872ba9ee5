// Stand-in for Minecraft's GuiGraphics: records the text drawn and counts fills instead of rendering.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawnText = new ArrayList<>();
    public int fills;

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        fills++;
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawnText.add(text.getString());
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawnText.add(text.getString());
    }
}
