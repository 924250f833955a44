/*
 * Runs the mod's loading for the client side, then writes the result to standard output: the
 * loaded mod ids, the keys of four registries, each entity type with its default attributes, the
 * renderer class built for each entity and block entity type, and an absolute config path. main
 * does each step in turn. print and attributes only turn values into text.
 */
package example;

import java.io.File;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Does the host's part: loads the mod through the stand-in loader as Forge would on a client, then
 * prints what it registered and where its config file was written.
 */
public class LoadMod {
    public static void main(String[] args) {
        // Runs first so that every later read of the registries, attribute suppliers and renderer
        // tables sees what loading registered.
        ModLoader.load(Dist.CLIENT);
        System.out.println("Loaded mods: " + ModLoader.getMods().keySet());
        print("Items", ForgeRegistries.ITEMS);
        print("Blocks", ForgeRegistries.BLOCKS);
        print("Block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("Sound events", ForgeRegistries.SOUND_EVENTS);
        System.out.println("Entity types (" + ForgeRegistries.ENTITY_TYPES.getKeys().size() + "):");
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            // A type with no attribute supplier is shown as "not living", so attributes is only
            // ever called with a type that has one.
            String attributes = DefaultAttributes.hasSupplier(type) ? attributes(DefaultAttributes.SUPPLIERS.get(type)) : "not living";
            System.out.println("  " + id + ": " + attributes);
        }
        System.out.println("Entity renderers:");
        // Renderers are built from an empty context only to print each type's id and the
        // renderer's simple class name, for example "  dungeonsweaponry:wraith -> WraithRenderer".
        EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).forEach((type, renderer) ->
                System.out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " -> " + renderer.getClass().getSimpleName()));
        System.out.println("Block entity renderers:");
        BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).forEach((type, renderer) ->
                System.out.println("  " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type) + " -> " + renderer.getClass().getSimpleName()));
        // Only resolves the path against the working directory. The file is neither read nor
        // checked for existence.
        System.out.println("Config file: " + new File("config/dungeonsweaponry-common.json").getAbsolutePath());
    }

    /**
     * Prints the title, the key count and the keys joined by ", ". An empty registry prints, for
     * example, "Items (0): ".
     */
    private static void print(String title, IForgeRegistry<?> registry) {
        System.out.println(title + " (" + registry.getKeys().size() + "): " + String.join(", ", registry.getKeys().stream().map(ResourceLocation::toString).toList()));
    }

    /**
     * The separator is skipped while the builder is still empty, so two entries give "a=1.0,
     * b=2.0" with no leading comma. The order is whatever supplier.values() iterates in.
     */
    private static String attributes(AttributeSupplier supplier) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Attribute, Double> entry : supplier.values().entrySet()) {
            text.append(text.isEmpty() ? "" : ", ").append(entry.getKey().name()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
