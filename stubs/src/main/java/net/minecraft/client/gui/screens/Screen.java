// Stand-in for Minecraft's Screen: title, size, widgets and the Shift key flag the caller sets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Whether Shift is held; the caller sets it. */
    public static boolean shiftDown;
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    public final List<Button> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Returns the flag the caller sets; Minecraft's version reads the Shift keys from the
     * keyboard.
     */
    public static boolean hasShiftDown() {
        return shiftDown;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    protected Button addRenderableWidget(Button widget) {
        renderables.add(widget);
        return widget;
    }

    public void tick() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : renderables) graphics.drawString(font, button.getMessage(), button.x, button.y, 0xFFFFFF, true);
    }

    /**
     * Draws nothing, unlike Minecraft's, which paints a background.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
