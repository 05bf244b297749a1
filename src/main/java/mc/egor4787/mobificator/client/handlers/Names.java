/*
 * Sets the target's custom name by sending a data merge command run as that entity, and optionally
 * makes the name always visible. A blank name, or a missing connection, returns false without
 * sending anything.
 */
package mc.egor4787.mobificator.client.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class Names {
    private Names() {
    }

    public static boolean execute(Minecraft client, LivingEntity target, String name, boolean alwaysVisible) {
        if (client.getConnection() == null || name.isBlank()) {
            return false;
        }

        // Escape so the name stays inside the quoted SNBT string
        String escaped = name.replace("\\", "\\\\").replace("\"", "\\\"");
        // For the input a"b, the tag becomes {CustomName:"a\"b"}.
        String command = "execute as " + target.getUUID() + " run data merge entity @s {CustomName:\"" + escaped + "\"";
        if (alwaysVisible) {
            command += ",CustomNameVisible:1b";
        }
        command += "}";

        client.getConnection().sendCommand(command);
        return true;
    }
}
