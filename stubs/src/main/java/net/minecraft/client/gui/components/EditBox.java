// Stand-in for the game's EditBox: a one-line text field whose cursor stays at the end.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox {
    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * The stand-in draws no border, so there is nothing to turn off.
     */
    public void setBordered(boolean bordered) {
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Only Backspace is handled, deleting the last character; the game's EditBox also moves its
     * cursor and handles Delete, Home, End and selection.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) {
            return false;
        }

        value = value.substring(0, value.length() - 1);
        return true;
    }

    /**
     * Any character is appended, where the game's EditBox drops characters not allowed in chat.
     */
    public boolean charTyped(char character) {
        if (value.length() >= maxLength) {
            return false;
        }

        value += character;
        return true;
    }

    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        extractor.text(font, value, x, y, textColor, true);
    }
}
