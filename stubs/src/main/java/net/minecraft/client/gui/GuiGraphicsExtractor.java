// Stand-in for the game's GuiGraphicsExtractor: the renderer is not rebuilt, so each thing drawn
// is written as a line of text.
package net.minecraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final Consumer<String> output;

    public GuiGraphicsExtractor(Consumer<String> output) {
        this.output = output;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        output.accept("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + String.format("%08X", color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        output.accept("text " + x + "," + y + " " + text);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }
}
