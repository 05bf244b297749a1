// Stand-in for the game's Gui: holds the open screen, on a fixed 427 by 240 scaled window.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Null closes the open screen. Any other screen is initialised to the window's size.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft, 427, 240);
        }
    }

    public Screen screen() {
        return screen;
    }
}
