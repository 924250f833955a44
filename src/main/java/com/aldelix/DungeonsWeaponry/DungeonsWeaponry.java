/*
 * Connects the mod to Forge's mod event bus. The constructor hands the five deferred registers
 * (items, blocks, block entity types, entity types and sounds) to the bus, so their suppliers run
 * when the registry events fire. ModEvents then supplies an attribute set for each living mob
 * type. ClientEvents binds a renderer to each entity and block entity type. Both subscribers call
 * get() on RegistryObjects, which only returns a value once the registers have run, so neither
 * handler can be moved to a point before registration.
 */
package com.aldelix.DungeonsWeaponry;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.block.block_entities.ModBlockEntities;
import com.aldelix.DungeonsWeaponry.entity.client.MountaineerRenderer;
import com.aldelix.DungeonsWeaponry.entity.client.NamedGeoModel;
import com.aldelix.DungeonsWeaponry.entity.client.WildfireRenderer;
import com.aldelix.DungeonsWeaponry.entity.client.WraithRenderer;
import com.aldelix.DungeonsWeaponry.entity.custom.EnchanterEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.GeomancerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.LootPigEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.MountaineerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.NamelessOneEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.NecromancerEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.VanguardEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WildfireEntity;
import com.aldelix.DungeonsWeaponry.entity.custom.WraithEntity;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.items.bows.DungeonArrowRenderer;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * The mod's start. The loader constructs it with the mod event bus, on which every register of the
 * mod is attached here; the subscribers below hand on what nothing else registers.
 */
@Mod("dungeonsweaponry")
public class DungeonsWeaponry {
    public DungeonsWeaponry(IEventBus modEventBus) {
        // ModBlocks adds its block items to ModItems.ITEMS when its class first loads. That load
        // happens at the ModBlocks.register call below, after ITEMS has been handed to the bus
        // here.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSoundEvents.register(modEventBus);
    }

    /**
     * EntityAttributeCreationEvent is posted on the MOD bus, so the handler is subscribed there
     * rather than on the game bus.
     */
    @Mod.EventBusSubscriber(modid = "dungeonsweaponry", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        // Every living entity type needs its attributes before one can be made.
        @SubscribeEvent
        public static void entityAttributes(EntityAttributeCreationEvent event) {
            // Each get() returns a value here because this event is handled after the entity types
            // were built by ModEntities' register.
            event.put(ModEntities.NECROMANCER.get(), NecromancerEntity.setAttributes());
            event.put(ModEntities.VANGUARD.get(), VanguardEntity.setAttributes());
            event.put(ModEntities.WILDFIRE.get(), WildfireEntity.setAttributes());
            event.put(ModEntities.ENCHANTER.get(), EnchanterEntity.setAttributes());
            event.put(ModEntities.LOOT_PIG.get(), LootPigEntity.setAttributes());
            event.put(ModEntities.GEOMANCER.get(), GeomancerEntity.setAttributes());
            event.put(ModEntities.NAMELESS_ONE.get(), NamelessOneEntity.setAttributes());
            event.put(ModEntities.MOUNTAINEER.get(), MountaineerEntity.setAttributes());
            // The three mountaineer types share one class, but each gets its own supplier. The
            // base type gets setAttributes(), and the numbered types get setAttributes(1) and
            // setAttributes(2), the same variants their factories pass in ModEntities.
            event.put(ModEntities.MOUNTAINEER_1.get(), MountaineerEntity.setAttributes(1));
            event.put(ModEntities.MOUNTAINEER_2.get(), MountaineerEntity.setAttributes(2));
            event.put(ModEntities.WRAITH.get(), WraithEntity.setAttributes());
        }
    }

    /**
     * With value = Dist.CLIENT, this class is only subscribed on the physical client, so a
     * dedicated server never reaches these renderer classes.
     */
    @Mod.EventBusSubscriber(modid = "dungeonsweaponry", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Six types get their own renderer classes. The remaining GeckoLib mobs go through
            // registerGeoRenderer with a plain GeoEntityRenderer.
            event.registerEntityRenderer(ModEntities.DUNGEON_ARROW.get(), DungeonArrowRenderer::new);
            event.registerEntityRenderer(ModEntities.MOUNTAINEER.get(), MountaineerRenderer::new);
            // MOUNTAINEER_1 and MOUNTAINEER_2 reuse MountaineerRenderer because all three types
            // create MountaineerEntity.
            event.registerEntityRenderer(ModEntities.MOUNTAINEER_1.get(), MountaineerRenderer::new);
            event.registerEntityRenderer(ModEntities.MOUNTAINEER_2.get(), MountaineerRenderer::new);
            event.registerEntityRenderer(ModEntities.WILDFIRE.get(), WildfireRenderer::new);
            event.registerEntityRenderer(ModEntities.WRAITH.get(), WraithRenderer::new);
            // The name must match the asset files NamedGeoModel builds. For example, "loot_pig"
            // loads geo/loot_pig.geo.json, textures/entity/loot_pig.png and
            // animations/loot_pig.animation.json in the dungeonsweaponry namespace.
            registerGeoRenderer(event, ModEntities.NECROMANCER.get(), "necromancer");
            registerGeoRenderer(event, ModEntities.VANGUARD.get(), "vanguard");
            registerGeoRenderer(event, ModEntities.ENCHANTER.get(), "enchanter");
            registerGeoRenderer(event, ModEntities.LOOT_PIG.get(), "loot_pig");
            registerGeoRenderer(event, ModEntities.GEOMANCER.get(), "geomancer");
            registerGeoRenderer(event, ModEntities.NAMELESS_ONE.get(), "nameless_one");

            // Block entity renderers ignore the context and take a NamedGeoModel named like the
            // block, so block assets follow the same file pattern as the entities.
            event.registerBlockEntityRenderer(ModBlockEntities.GEOMANCER_BOMB_BLOCK_ENTITY.get(), context -> new GeoBlockRenderer<>(new NamedGeoModel<>("geomancer_bomb")));
            event.registerBlockEntityRenderer(ModBlockEntities.GEOMANCER_WALL_BLOCK_ENTITY.get(), context -> new GeoBlockRenderer<>(new NamedGeoModel<>("geomancer_wall")));
            event.registerBlockEntityRenderer(ModBlockEntities.DORMANT_NAMELESS_ONE_BLOCK_ENTITY.get(), context -> new GeoBlockRenderer<>(new NamedGeoModel<>("dormant_nameless_one")));
        }

        /**
         * The bound Entity & GeoAnimatable lets one helper serve every GeckoLib mob type, because
         * GeoEntityRenderer needs both. T also ties the renderer to the EntityType it is
         * registered for. The factory runs per context, so each renderer gets its own model.
         */
        private static <T extends Entity & GeoAnimatable> void registerGeoRenderer(EntityRenderersEvent.RegisterRenderers event, EntityType<T> type, String name) {
            event.registerEntityRenderer(type, context -> new GeoEntityRenderer<>(context, new NamedGeoModel<>(name)));
        }
    }
}
