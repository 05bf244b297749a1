// Stand-in for the game's Holder: a handle on a registry entry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    Optional<ResourceKey<T>> unwrapKey();

    /**
     * The full id, such as "minecraft:scale".
     */
    default String getRegisteredName() {
        return unwrapKey().orElseThrow().identifier().toString();
    }

    record Reference<T>(ResourceKey<T> key) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }
}
