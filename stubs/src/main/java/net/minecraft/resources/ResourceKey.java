// Stand-in for the game's ResourceKey: the id an entry is registered under.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
