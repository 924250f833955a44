// Stand-in for the game's StateDefinition: collects the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(Property<?>... added) {
            // No duplicate-name check, unlike the game, which throws.
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public List<Property<?>> properties() {
            return properties;
        }
    }
}
