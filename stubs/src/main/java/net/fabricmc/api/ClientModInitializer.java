// Stand-in for the Fabric loader's ClientModInitializer: what a "client" entrypoint implements.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
