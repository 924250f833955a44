/*
 * Other code reads these types back through get(): DungeonsWeaponry.ModEvents gives each mob type
 * its attributes, and ClientEvents gives each type a renderer. A new mob type added here therefore
 * also needs a put and a renderer there. Every factory and sizing lambda runs only when the entity
 * registry event fires.
 */
package com.aldelix.DungeonsWeaponry.init;

import com.aldelix.DungeonsWeaponry.entity.custom.EnchanterEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.GeomancerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.LootPigEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.NamelessOneEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.NecromancerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.VanguardEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity types for this mod, created lazily through a DeferredRegister that register(IEventBus)
 * attaches to the event bus.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "dungeonsweaponry");

    /**
     * DUNGEON_ARROW is the only MISC type and uses a 0.5 by 0.5 box. Each build string repeats its
     * registry name.
     */
    public static final RegistryObject<EntityType<DungeonArrow>> DUNGEON_ARROW = ENTITY_TYPES.register("dungeon_arrow",
            () -> EntityType.Builder.<DungeonArrow>of(DungeonArrow::new, MobCategory.MISC).sized(0.5f, 0.5f).build("dungeon_arrow"));

    /**
     * The MONSTER types all use 0.6 by 1.95, except WILDFIRE at 0.9 by 2.0.
     */
    public static final RegistryObject<EntityType<NecromancerEntity>> NECROMANCER = ENTITY_TYPES.register("necromancer",
            () -> EntityType.Builder.of(NecromancerEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("necromancer"));

    public static final RegistryObject<EntityType<VanguardEntity>> VANGUARD = ENTITY_TYPES.register("vanguard",
            () -> EntityType.Builder.of(VanguardEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("vanguard"));

    public static final RegistryObject<EntityType<WildfireEntity>> WILDFIRE = ENTITY_TYPES.register("wildfire",
            () -> EntityType.Builder.of(WildfireEntity::new, MobCategory.MONSTER).sized(0.9f, 2.0f).build("wildfire"));

    public static final RegistryObject<EntityType<EnchanterEntity>> ENCHANTER = ENTITY_TYPES.register("enchanter",
            () -> EntityType.Builder.of(EnchanterEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("enchanter"));

    /**
     * LOOT_PIG is the only CREATURE, with a 0.9 box in both width and height.
     */
    public static final RegistryObject<EntityType<LootPigEntity>> LOOT_PIG = ENTITY_TYPES.register("loot_pig",
            () -> EntityType.Builder.of(LootPigEntity::new, MobCategory.CREATURE).sized(0.9f, 0.9f).build("loot_pig"));

    public static final RegistryObject<EntityType<GeomancerEntity>> GEOMANCER = ENTITY_TYPES.register("geomancer",
            () -> EntityType.Builder.of(GeomancerEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("geomancer"));

    public static final RegistryObject<EntityType<NamelessOneEntity>> NAMELESS_ONE = ENTITY_TYPES.register("nameless_one",
            () -> EntityType.Builder.of(NamelessOneEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("nameless_one"));

    public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER = ENTITY_TYPES.register("mountaineer",
            () -> EntityType.Builder.<MountaineerEntity>of(MountaineerEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("mountaineer"));

    /**
     * The numbered mountaineers are the same class built with variant 1 or 2.
     */
    public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER_1 = ENTITY_TYPES.register("mountaineer_1",
            () -> EntityType.Builder.<MountaineerEntity>of((type, level) -> new MountaineerEntity(type, level, 1), MobCategory.MONSTER).sized(0.6f, 1.95f).build("mountaineer_1"));

    /**
     * The lambda factory names no class, so the <MountaineerEntity> witness fixes the type's T.
     * Every entity this type creates is built with variant 2, which DungeonsWeaponry matches with
     * setAttributes(2).
     */
    public static final RegistryObject<EntityType<MountaineerEntity>> MOUNTAINEER_2 = ENTITY_TYPES.register("mountaineer_2",
            () -> EntityType.Builder.<MountaineerEntity>of((type, level) -> new MountaineerEntity(type, level, 2), MobCategory.MONSTER).sized(0.6f, 1.95f).build("mountaineer_2"));

    public static final RegistryObject<EntityType<WraithEntity>> WRAITH = ENTITY_TYPES.register("wraith",
            () -> EntityType.Builder.of(WraithEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("wraith"));

    /**
     * Must be called once with the mod bus before the registry events fire. DungeonsWeaponry's
     * constructor makes this call.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
