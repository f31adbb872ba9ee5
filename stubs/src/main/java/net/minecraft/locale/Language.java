// Stand-in for Minecraft's Language: en_us translations merged from every loaded lang file.
package net.minecraft.locale;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> translations = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public void load(Reader langFile) {
        JsonParser.parseReader(langFile).getAsJsonObject().entrySet()
                .forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
    }

    /** The key itself when nothing translates it, as the game shows. */
    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
