// Stand-in for the game's AttributeInstance: one attribute of one entity, with its base value.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Holder<Attribute> getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }
}
