/*
 * Turns the effect arguments typed after the command word into an effect command run as the target
 * entity. The number of words picks the form: clear alone, effect then clear, effect then
 * duration, or effect, duration and a third value. Any other word count returns false and sends
 * nothing.
 */
package mc.egor4787.mobificator.client.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public final class Effects {
    private Effects() {
    }

    public static boolean execute(Minecraft client, LivingEntity target, String args) {
        if (client.getConnection() == null || args.isBlank()) {
            return false;
        }

        String[] parts = args.trim().split("\\s+");
        // Running as the target's UUID lets @s stand for the target in every form below.
        String command = "execute as " + target.getUUID() + " run effect ";

        if (parts.length == 1 && parts[0].equalsIgnoreCase("clear")) {
            command += "clear @s";
        } else if (parts.length == 2 && parts[1].equalsIgnoreCase("clear")) {
            command += "clear @s " + parts[0];
        } else if (parts.length == 2) {
            command += "give @s " + parts[0] + " " + parts[1];
        } else if (parts.length == 3) {
            command += "give @s " + parts[0] + " " + parts[1] + " " + parts[2];
        } else {
            return false;
        }

        client.getConnection().sendCommand(command);
        return true;
    }
}
