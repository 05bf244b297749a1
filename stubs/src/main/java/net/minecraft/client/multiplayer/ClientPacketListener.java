// Stand-in for the game's connection: the server is not rebuilt, so each command line is handed to
// whoever the host names.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;

public class ClientPacketListener {
    private final Consumer<String> server;

    public ClientPacketListener(Consumer<String> server) {
        this.server = server;
    }

    public void sendCommand(String command) {
        server.accept(command);
    }
}
