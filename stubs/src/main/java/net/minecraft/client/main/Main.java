// Stand-in for the game's start: it loads the mod as the Fabric loader does, then plays the
// player's part from standard input, one action a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.lwjgl.glfw.GLFW;

public final class Main {
    /**
     * Named keys besides letters and digits. GLFW's constants are inlined, so no native library
     * loads.
     */
    private static final Map<String, Integer> KEYS = Map.of(
            "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "ENTER", GLFW.GLFW_KEY_ENTER, "KP_ENTER", GLFW.GLFW_KEY_KP_ENTER,
            "TAB", GLFW.GLFW_KEY_TAB, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "UP", GLFW.GLFW_KEY_UP,
            "DOWN", GLFW.GLFW_KEY_DOWN, "PAGE_UP", GLFW.GLFW_KEY_PAGE_UP, "PAGE_DOWN", GLFW.GLFW_KEY_PAGE_DOWN);

    private Main() {
    }

    /**
     * Unlike the game's Main, which starts the client from launch options, this runs each client
     * entrypoint from fabric.mod.json, then replays input lines such as "key I", "type a scale 2",
     * "look Zombie" or "leave".
     */
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        Minecraft client = new Minecraft();
        client.player = new LivingEntity("Player", Map.of(
                "minecraft:attack_damage", 1.0, "minecraft:max_health", 20.0,
                "minecraft:movement_speed", 0.1, "minecraft:scale", 1.0));
        client.connection = new ClientPacketListener(command -> System.out.println("command: " + command));
        // Only the Zombie has follow_range, so the two entities' attribute lists differ.
        Map<String, LivingEntity> entities = Map.of("Player", client.player, "Zombie", new LivingEntity("Zombie", Map.of(
                "minecraft:armor", 2.0, "minecraft:attack_damage", 3.0, "minecraft:follow_range", 35.0,
                "minecraft:max_health", 20.0, "minecraft:movement_speed", 0.23, "minecraft:scale", 1.0)));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.split(" ", 2);
            String argument = words.length > 1 ? words[1] : "";
            // A single upper-case letter or digit is passed as its own character code, which
            // equals its GLFW key code.
            if (words[0].equals("key") && argument.matches("[A-Z0-9]")) {
                client.pressKey(argument.charAt(0));
            } else if (words[0].equals("key") && KEYS.containsKey(argument)) {
                client.pressKey(KEYS.get(argument));
            } else if (words[0].equals("type")) {
                client.type(argument);
            } else if (words[0].equals("look") && argument.equals("none")) {
                client.hitResult = null;
            } else if (words[0].equals("look") && entities.containsKey(argument)) {
                client.hitResult = new EntityHitResult(entities.get(argument));
            } else if (line.equals("leave")) {
                client.player = null;
                client.connection = null;
            } else {
                System.out.println("unknown line: " + line);
                // An unknown line skips the tick and the screen printout.
                continue;
            }

            client.tick();
            Screen screen = client.gui.screen();
            System.out.println("screen: " + (screen == null ? "none" : screen.getTitle().getString()));
            if (screen != null) {
                screen.extractRenderState(new GuiGraphicsExtractor(System.out::println), 0, 0, 0);
            }
        }
    }
}
