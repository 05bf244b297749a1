// Stand-in for the game's Font: every character advances six pixels.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
