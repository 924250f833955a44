/*
 * Holds the mod's block register. Every block goes through registerBlock, which puts the block
 * into BLOCKS and a block item of the same name into ModItems.ITEMS, both when this class loads.
 * register hands BLOCKS to the mod bus, so the block suppliers only run when the block registry
 * event fires.
 */
package com.aldelix.DungeonsWeaponry.block;

import com.aldelix.DungeonsWeaponry.items.ModItems;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Declares every block of the mod, each with a block item in ModItems.ITEMS so a player can place
 * it.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "dungeonsweaponry");

    public static final RegistryObject<Block> EMERALD_POT = registerBlock("emerald_pot",
            () -> new EmeraldPotBlock(BlockBehaviour.Properties.of()));

    public static final RegistryObject<Block> DORMANT_NAMELESS_ONE = registerBlock("dormant_nameless_one",
            () -> new DormantNamelessOne(BlockBehaviour.Properties.of()));

    public static final RegistryObject<Block> GEOMANCER_BOMB = registerBlock("geomancer_bomb",
            () -> new GeomancerBomb(BlockBehaviour.Properties.of()));

    public static final RegistryObject<Block> GEOMANCER_WALL = registerBlock("geomancer_wall",
            () -> new GeomancerWall(BlockBehaviour.Properties.of()));

    /**
     * Fire is walked through, not stood on.
     */
    public static final RegistryObject<Block> WRAITH_FIRE = registerBlock("wraith_fire",
            () -> new WraithFire(BlockBehaviour.Properties.of().noCollission()));

    /**
     * The item supplier calls registered.get() only when it runs, so it resolves against the
     * finished block; Forge fires the item registry after blocks. The same name is used for both,
     * so "emerald_pot" yields the block and the item dungeonsweaponry:emerald_pot.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
