// Stand-in for the game client: the state the mod reads, and the host calls that feed it input.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    /**
     * Null while not in a world.
     */
    public LivingEntity player;
    /**
     * Null while the crosshair is on nothing.
     */
    public HitResult hitResult;
    public ClientPacketListener connection;

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * An open screen takes the press, otherwise the key mappings do.
     */
    public void pressKey(int key) {
        Screen screen = gui.screen();
        if (screen != null) {
            screen.keyPressed(new KeyEvent(key));
        } else {
            KeyMapping.click(key);
        }
    }

    /**
     * Each character arrives as a key press and then as a typed character. GLFW's codes for
     * letters, digits and space are their upper-case characters.
     */
    public void type(String text) {
        for (char character : text.toCharArray()) {
            pressKey(Character.toUpperCase(character));
            if (gui.screen() != null) {
                gui.screen().charTyped(character);
            }
        }
    }

    /**
     * Ends a client tick, where Fabric calls its END_CLIENT_TICK listeners.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndClientTick(this);
    }
}
