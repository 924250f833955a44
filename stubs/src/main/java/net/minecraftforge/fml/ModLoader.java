// Stand-in for Forge's mod loader: finds each mod by its META-INF/mods.toml, constructs its @Mod
// class with the mod's own event bus, registers its @Mod.EventBusSubscriber classes on the mod or
// game bus, then posts the registry events, the attribute and spawn placement events and, for the
// client, the renderer event. Loading happens once per run.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    /** The constructed mods, by mod id. */
    public static Map<String, Object> getMods() {
        return Collections.unmodifiableMap(MODS);
    }

    /**
     * Forge's setup events, such as FMLCommonSetupEvent, are never posted here.
     */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = scanModRoots(loader);
        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            IEventBus modBus = new EventBus();
            modBuses.put(mod.value(), modBus);
            MODS.put(mod.value(), construct(type, modBus));
            try (InputStream lang = loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
                if (lang != null) Language.loadFromJson(lang, Language.getInstance()::put);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBuses.get(subscriber.modid()) : MinecraftForge.EVENT_BUS;
            if (bus != null) bus.register(type);
        }
        // Each mod gets every registry event before the next mod gets any, unlike Forge, which
        // fills one registry for all mods before the next.
        for (IEventBus modBus : modBuses.values()) {
            for (IForgeRegistry<?> registry : ForgeRegistries.ORDER) {
                modBus.post(new RegisterEvent(registry));
            }
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new SpawnPlacementRegisterEvent());
            if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static Object construct(Class<?> type, IEventBus modBus) {
        try {
            // A mod class needs a public constructor taking one IEventBus; Forge also accepts a
            // no-argument one.
            return type.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + type, e);
        }
    }

    /** The classes under every class-path folder that holds a META-INF/mods.toml. */
    private static List<Class<?>> scanModRoots(ClassLoader loader) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                // Mods packed in jars are skipped, unlike Forge, which loads them.
                if (!"file".equals(toml.getProtocol())) continue;
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
