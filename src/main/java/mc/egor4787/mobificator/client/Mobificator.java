package mc.egor4787.mobificator.client;

import com.mojang.blaze3d.platform.InputConstants;

import mc.egor4787.mobificator.client.modes.InstantMode;
import mc.egor4787.mobificator.client.modes.LabMode;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.lwjgl.glfw.GLFW;

public class Mobificator implements ClientModInitializer {
    /**
     * Static fields are initialized when the class loads, which happens before any instance
     * exists, so the category and both mappings are registered before onInitializeClient runs.
     */
    private final static KeyMapping.Category MOBIFICATOR_CATEGORY = KeyMapping.Category.register(Identifier.parse("mobificator:keybindings"));

    private final static KeyMapping OPEN_LAB = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "Open Lab",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_M,
            MOBIFICATOR_CATEGORY));

    private final static KeyMapping OPEN_INSTANT = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "Open Instant",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_I,
            MOBIFICATOR_CATEGORY));

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping on consumeClick handles every press queued since the last tick, not just
            // one.
            while (OPEN_LAB.consumeClick()) {
                openMobificatorLab(client);
            }

            while (OPEN_INSTANT.consumeClick()) {
                openMobificatorInstant(client);
            }
        });
    }

    private static void openMobificatorLab(Minecraft client) {
        client.gui.setScreen(new LabMode(client.gui.screen()));
    }

    private static void openMobificatorInstant(Minecraft client) {
        // With no player there is no world to target, for example on the title screen, so the key
        // does nothing.
        if (client.player == null) {
            return;
        }

        // Target the living entity under the crosshair, otherwise the player itself
        LivingEntity target = client.player;
        if (client.hitResult instanceof EntityHitResult hitResult && hitResult.getEntity() instanceof LivingEntity entity) {
            target = entity;
        }

        client.gui.setScreen(new InstantMode(client.gui.screen(), target));
    }
}
