/*
 * Finds the attribute instances a living entity carries and turns a typed attribute edit into an
 * attribute base command, sent to the server through the client connection. getInstances walks the
 * whole attribute registry and keeps only the attributes the entity has. execute matches the typed
 * name against that same list, so only attributes the entity holds can be changed.
 */
package mc.egor4787.mobificator.client.handlers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class Attributes {
    private Attributes() {
    }

    /**
     * The result follows the registry's listing order, and attributes for which getAttribute
     * returns null are skipped.
     */
    public static List<AttributeInstance> getInstances(LivingEntity target) {
        List<AttributeInstance> attributes = new ArrayList<>();

        for (Holder.Reference<Attribute> attribute : BuiltInRegistries.ATTRIBUTE.listElements().toList()) {
            AttributeInstance instance = target.getAttribute(attribute);
            if (instance != null) {
                attributes.add(instance);
            }
        }

        return attributes;
    }

    public static boolean execute(Minecraft client, LivingEntity target, String attribute, String value) {
        if (client.getConnection() == null) {
            return false;
        }

        // The first instance whose short or full name matches, ignoring case, decides the result;
        // a name that matches nothing falls through to false.
        for (AttributeInstance instance : getInstances(target)) {
            String name = instance.getAttribute().getRegisteredName();
            String shortName = getShortName(instance);
            // A registered name of the form ns:path matches both the typed text path and the typed
            // text ns:path.
            if (!attribute.equalsIgnoreCase(shortName) && !attribute.equalsIgnoreCase(name)) {
                continue;
            }

            // Addressing the entity by UUID makes the command affect exactly this target.
            String command = "attribute " + target.getUUID() + " " + name + " base ";
            if (value.equalsIgnoreCase("reset")) {
                client.getConnection().sendCommand(command + "reset");
                return true;
            }

            try {
                double amount = Double.parseDouble(value);
                // NaN and the infinities parse without error, but they are rejected here rather
                // than sent.
                if (!Double.isFinite(amount)) {
                    return false;
                }

                // The command parser takes no exponent, so 1.0E-4 is sent as 0.00010.
                client.getConnection().sendCommand(command + "set " + BigDecimal.valueOf(amount).toPlainString());
                return true;
            } catch (NumberFormatException ignored) {
                return false;
            }
        }

        return false;
    }

    private static String getShortName(AttributeInstance instance) {
        String name = instance.getAttribute().getRegisteredName();
        // When the name has no colon, indexOf returns -1, so the whole name is returned.
        return name.substring(name.indexOf(':') + 1);
    }
}
