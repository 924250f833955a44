/*
 * The block entity classes read these RegistryObjects back in their constructors, so a type must
 * be registered before any of its block entities is made. DungeonsWeaponry's constructor hands the
 * register to the mod bus through register.
 */
package com.aldelix.DungeonsWeaponry.block.block_entities;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity types for the mod's animated blocks. Each is built when its registry event fires,
 * after the blocks it belongs to.
 */
public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dungeonsweaponry");

    /**
     * build(null) passes no data fixer type. Each id equals its block's name, so "geomancer_bomb"
     * names both the block and this type.
     */
    public static final RegistryObject<BlockEntityType<GeomancerBombEntity>> GEOMANCER_BOMB_BLOCK_ENTITY = BLOCK_ENTITIES.register("geomancer_bomb",
            () -> BlockEntityType.Builder.of(GeomancerBombEntity::new, ModBlocks.GEOMANCER_BOMB.get()).build(null));

    public static final RegistryObject<BlockEntityType<GeomancerWallEntity>> GEOMANCER_WALL_BLOCK_ENTITY = BLOCK_ENTITIES.register("geomancer_wall",
            () -> BlockEntityType.Builder.of(GeomancerWallEntity::new, ModBlocks.GEOMANCER_WALL.get()).build(null));

    public static final RegistryObject<BlockEntityType<DormantNamelessOneEntity>> DORMANT_NAMELESS_ONE_BLOCK_ENTITY = BLOCK_ENTITIES.register("dormant_nameless_one",
            () -> BlockEntityType.Builder.of(DormantNamelessOneEntity::new, ModBlocks.DORMANT_NAMELESS_ONE.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
