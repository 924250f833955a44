/*
 * Checks the mod's registration after loading: every entry of its DeferredRegisters is in the
 * matching Forge registry under the mod's namespace, and every block has an item. It also checks
 * that living entity types have attributes, that the listed monsters have a ground spawn
 * placement, and that every entity type and block entity type has a renderer. The register checks
 * walk each register's own entries, so a newly declared entry is covered without changing the
 * test.
 */
package com.aldelix.DungeonsWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.DungeonsWeaponry.block.ModBlocks;
import com.aldelix.DungeonsWeaponry.block.block_entities.ModBlockEntities;
import com.aldelix.DungeonsWeaponry.init.ModEntities;
import com.aldelix.DungeonsWeaponry.items.DungeonsWeapon;
import com.aldelix.DungeonsWeaponry.items.ModItems;
import com.aldelix.DungeonsWeaponry.util.ModSoundEvents;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loading the mod registers everything its registers declare, with attributes, spawn
 * placements and renderers.
 */
class LoadTest {
    @BeforeAll
    static void load() {
        // Called once for its side effects before any test; the returned level is discarded.
        TestWorld.level();
    }

    /**
     * For each declared entry, the id must be in the dungeonsweaponry namespace, and looking that
     * id up in the registry must return the very same instance. The wildcard lets a register of a
     * specific type be checked against a wider registry.
     */
    private static <T> void assertAllRegistered(DeferredRegister<T> register, IForgeRegistry<? super T> registry) {
        for (RegistryObject<T> entry : register.getEntries()) {
            assertEquals("dungeonsweaponry", entry.getId().getNamespace());
            assertSame(entry.get(), registry.getValue(entry.getId()));
        }
    }

    @Test
    void everyDeclaredEntryIsRegisteredUnderTheModId() {
        assertAllRegistered(ModItems.ITEMS, ForgeRegistries.ITEMS);
        assertAllRegistered(ModBlocks.BLOCKS, ForgeRegistries.BLOCKS);
        assertAllRegistered(ModBlockEntities.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
        assertAllRegistered(ModEntities.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
        assertAllRegistered(ModSoundEvents.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS);
        // Each block needs a BlockItem under the same id that wraps that exact block.
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            Item item = ForgeRegistries.ITEMS.getValue(block.getId());
            assertTrue(item instanceof BlockItem blockItem && blockItem.getBlock() == block.get(), block.getId() + " has its block item");
        }
    }

    @Test
    void livingTypesHaveAttributesAndMonstersGroundPlacement() {
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            // Comparing the two booleans checks both ways: every entity type except the arrow has
            // default attributes, and the arrow has none.
            assertEquals(type.get() != ModEntities.DUNGEON_ARROW.get(), DefaultAttributes.hasSupplier(type.get()), type.getId().toString());
        }
        LivingEntity geomancer = ModEntities.GEOMANCER.get().m_20615_(TestWorld.level());
        // 35 is the same value GeomancerTest expects of a spawned Geomancer.
        assertEquals(35, geomancer.m_21223_());

        // This list is written out by hand, so a new monster type must be added here to be
        // checked.
        List<RegistryObject<? extends EntityType<?>>> monsters = List.of(ModEntities.VANGUARD, ModEntities.NECROMANCER, ModEntities.WILDFIRE,
                ModEntities.ENCHANTER, ModEntities.GEOMANCER, ModEntities.MOUNTAINEER, ModEntities.MOUNTAINEER_1, ModEntities.MOUNTAINEER_2, ModEntities.WRAITH);
        for (RegistryObject<? extends EntityType<?>> monster : monsters) {
            assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(monster.get()), monster.getId().toString());
        }
        // The loot pig is checked for no placement restriction instead.
        assertEquals(SpawnPlacements.Type.NO_RESTRICTIONS, SpawnPlacements.getPlacementType(ModEntities.LOOT_PIG.get()));
    }

    @Test
    void everyEntityTypeAndBlockEntityTypeHasARenderer() {
        Map<EntityType<?>, ?> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            // A null lookup means that type was never given a renderer.
            assertNotNull(renderers.get(type.get()), type.getId().toString());
        }
        Map<BlockEntityType<?>, ?> blockRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        for (RegistryObject<BlockEntityType<?>> type : ModBlockEntities.BLOCK_ENTITIES.getEntries()) {
            assertNotNull(blockRenderers.get(type.get()), type.getId().toString());
        }
    }

    @Test
    void weaponListsHoldTheirDescriptorsWithHandles() {
        for (DungeonsWeapon weapon : ModItems.DUNGEONS_WEAPONS) {
            // Each weapon descriptor's handle must resolve to a registered item.
            assertNotNull(weapon.getItem().get());
        }
        // The bow and crossbow lists must both be subsets of the full weapon list.
        assertTrue(ModItems.DUNGEONS_WEAPONS.containsAll(ModItems.BOWS) && ModItems.DUNGEONS_WEAPONS.containsAll(ModItems.CROSSBOWS));
    }
}
