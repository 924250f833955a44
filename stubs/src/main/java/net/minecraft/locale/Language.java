// Stand-in for the game's Language: translations read from the loaded mods' en_us.json files.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> storage = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public static void loadFromJson(InputStream stream, BiConsumer<String, String> output) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        // Values pass on as written, whereas the game rewrites unsupported format codes such as %d
        // to %s.
        json.entrySet().forEach(e -> output.accept(e.getKey(), e.getValue().getAsString()));
    }

    public void put(String key, String value) {
        storage.put(key, value);
    }

    public boolean has(String key) {
        return storage.containsKey(key);
    }

    public String getOrDefault(String key) {
        return storage.getOrDefault(key, key);
    }
}
