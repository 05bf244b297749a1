// Stand-in for the game's Screen: a titled screen whose widgets are drawn and whose focused widget
// takes the keys.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    private final Component title;
    private final List<EditBox> widgets = new ArrayList<>();
    private EditBox focused;

    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    /**
     * Called by the game each time the screen is shown, so widgets are built anew.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends EditBox> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void setInitialFocus(EditBox widget) {
        focused = widget;
    }

    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        for (EditBox widget : widgets) {
            widget.extractRenderState(extractor, mouseX, mouseY, delta);
        }
    }

    /**
     * Escape always closes here, whereas the game's Screen first asks shouldCloseOnEsc and moves
     * focus on Tab and arrow keys the focused widget does not take.
     */
    public boolean keyPressed(KeyEvent event) {
        if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }

        return focused != null && focused.keyPressed(event);
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }
}
