// Stand-in for Minecraft's LanguageMap: the English texts read from assets/<namespace>/lang/en_us.json.
package net.minecraft.util.text;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageMap {
    private static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private LanguageMap() {
    }

    public static void load(String namespace) {
        // Only en_us is read here, from the class path, while the game loads the chosen language
        // from resource packs.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Map<?, ?> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            entries.forEach((key, value) -> TRANSLATIONS.put(key.toString(), value.toString()));
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * A key with no text reads as itself, as in the game.
     */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
