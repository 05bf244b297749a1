// Stand-in for the game's KeyEvent: the GLFW code of the key pressed.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
