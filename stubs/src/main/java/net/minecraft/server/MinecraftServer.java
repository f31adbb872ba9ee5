// Stand-in for the game's start: bootstraps vanilla, loads the mods, fills the registries, then reads
// tags, recipes and lang files from the classpath, builds creative tabs and registers screens and commands.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class MinecraftServer {
    private static MinecraftServer instance;
    private final RecipeManager recipeManager = new RecipeManager();
    private final Commands commands = new Commands();
    private final Level level = new Level(false, recipeManager);

    /** Starts once per JVM, as a client with its integrated server; later calls return the same server. */
    public static synchronized MinecraftServer start() throws Exception {
        if (instance == null) {
            MinecraftServer server = new MinecraftServer();
            server.load();
            instance = server;
        }
        return instance;
    }

    private void load() throws Exception {
        Bootstrap.bootStrap();
        ModLoader.loadMods(Dist.CLIENT);
        NeoForge.EVENT_BUS.start();
        for (Registry<?> registry : BuiltInRegistries.ALL) ModLoader.postEvent(new RegisterEvent(registry));
        forEachResource("data", (path, file) -> {
            String[] parts = path.split("/", 4);
            if (!path.endsWith(".json") || parts.length < 3) return;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[0], path.substring(parts[0].length() + parts[1].length() + 2, path.length() - 5));
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                if (parts[1].equals("recipe")) recipeManager.load(id, json);
                else if (parts[1].equals("tags") && parts[2].equals("item")) bindTag(BuiltInRegistries.ITEM, parts[0], parts[3], json);
                else if (parts[1].equals("tags") && parts[2].equals("block")) bindTag(BuiltInRegistries.BLOCK, parts[0], parts[3], json);
            }
        });
        forEachResource("assets", (path, file) -> {
            // Only en_us files are read, merged in classpath order with later files overwriting
            // earlier keys; the game also loads the selected language over en_us.
            if (path.endsWith("/lang/en_us.json")) try (Reader reader = Files.newBufferedReader(file)) {
                Language.getInstance().load(reader);
            }
        });
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
        ModLoader.postEvent(new RegisterMenuScreensEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** Tag files list ids; ids this stand-in does not hold are skipped. */
    private static <T> void bindTag(Registry<T> registry, String namespace, String file, JsonObject json) {
        Set<T> values = new HashSet<>();
        for (JsonElement value : json.getAsJsonArray("values"))
            values.add(registry.get(ResourceLocation.parse(value.getAsString())));
        values.remove(null);
        registry.bindTag(ResourceLocation.fromNamespaceAndPath(namespace, file.substring(0, file.length() - 5)), values);
    }

    public Level overworld() {
        return level;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public Commands getCommands() {
        return commands;
    }

    /** A new player joins the world: PlayerLoggedInEvent is posted. */
    public ServerPlayer placeNewPlayer(ServerPlayer player) {
        // Only the login event is posted; the game's player list first adds the player to the
        // level and sends it the world.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public interface ResourceAction {
        void accept(String path, Path file) throws Exception;
    }

    private static void forEachResource(String root, ResourceAction action) throws Exception {
        List<URL> roots = Collections.list(MinecraftServer.class.getClassLoader().getResources(root));
        for (URL url : roots) walk(url.toURI(), 0, action);
    }

    /** Visits every file under the folder of a classpath URI, `up` levels above it, by relative path. */
    public static void walk(URI uri, int up, ResourceAction action) throws Exception {
        Path dir = path(uri);
        for (int i = 0; i < up; i++) dir = dir.getParent();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(Files::isRegularFile).toList())
                action.accept(dir.relativize(file).toString().replace('\\', '/'), file);
        }
    }

    private static Path path(URI uri) throws IOException, URISyntaxException {
        if (!Objects.equals(uri.getScheme(), "jar")) return Path.of(uri);
        try {
            FileSystems.newFileSystem(uri, Map.of());
        } catch (FileSystemAlreadyExistsException e) {
            // already open
        }
        return FileSystems.getFileSystem(uri).provider().getPath(uri);
    }
}
