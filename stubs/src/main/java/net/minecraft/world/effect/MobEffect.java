// Stand-in for the game's MobEffect: only the type of the effect registry.
package net.minecraft.world.effect;

public class MobEffect {
}
