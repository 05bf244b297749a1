// Stand-in for the game's LivingEntity: an entity with the attributes its kind was given.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

    /**
     * Base values are keyed by full attribute id. Ids missing from the map are attributes this
     * entity lacks.
     */
    public LivingEntity(String name, Map<String, Double> baseValues) {
        super(name);
        BuiltInRegistries.ATTRIBUTE.listElements()
                .filter(attribute -> baseValues.containsKey(attribute.getRegisteredName()))
                .forEach(attribute -> attributes.put(attribute, new AttributeInstance(attribute, baseValues.get(attribute.getRegisteredName()))));
    }

    /**
     * Null for an attribute the entity lacks.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }
}
