// Stand-in for the game's Attribute: only the type of the attribute registry.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
