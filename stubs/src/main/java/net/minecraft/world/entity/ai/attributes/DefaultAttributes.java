// Stand-in for the game's DefaultAttributes: the attributes of each living entity type, the
// game's own and those the loader collects from the attribute creation event.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /**
     * This map is public and mutable, while the game's is immutable. Each supplier holds far fewer
     * attributes than the game's, which include armor.
     */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        SUPPLIERS.put(EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22281_, 1)
                .add(Attributes.f_22279_, 0.1).add(Attributes.f_22283_).m_22265_());
        SUPPLIERS.put(EntityType.ZOMBIE, AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22281_, 3)
                .add(Attributes.f_22279_, 0.23).m_22265_());
        SUPPLIERS.put(EntityType.f_20551_, AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22281_, 6)
                .add(Attributes.f_22279_, 0.23).m_22265_());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return supplier;
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
