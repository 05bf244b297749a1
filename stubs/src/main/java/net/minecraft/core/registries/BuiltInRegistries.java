// Stand-in for the game's BuiltInRegistries: a handful of the game's own attributes and effects.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>(
            "armor", "attack_damage", "follow_range", "max_health", "movement_speed", "scale");
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(
            "speed", "slowness", "haste", "strength", "jump_boost", "regeneration", "resistance",
            "night_vision", "glowing");

    private BuiltInRegistries() {
    }
}
