// Stand-in for the game's Registry: its entries in the order they were registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final List<Holder.Reference<T>> elements = new ArrayList<>();

    public Registry(String... ids) {
        for (String id : ids) {
            elements.add(new Holder.Reference<>(new ResourceKey<>(Identifier.parse(id))));
        }
    }

    public Stream<Holder.Reference<T>> listElements() {
        return elements.stream();
    }
}
