// Stand-in for the game's KeyMapping: a key that counts its presses until the mod consumes them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    /**
     * The mappings handed to the game, which alone receive key presses.
     */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    /**
     * Records a press of the key for every mapping bound to it, as the game does while no screen
     * is open.
     */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }

        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
