// Stand-in for FML's loader: finds mods by META-INF/neoforge.mods.toml, constructs their @Mod class
// with a mod bus and registers their @EventBusSubscriber classes on the mod or game bus.
package net.neoforged.fml;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    private ModLoader() {
    }

    public static Map<String, IEventBus> getModBuses() {
        return MOD_BUSES;
    }

    public static void loadMods(Dist dist) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
            // Only the first modId in the file is read and given a bus here, while a NeoForge
            // mods.toml may list several mods.
            if (!id.find()) throw new IllegalStateException("No modId in " + toml);
            IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
            MOD_BUSES.put(id.group(1), modBus);
            List<Class<?>> classes = new ArrayList<>();
            MinecraftServer.walk(toml.toURI(), 2, (path, file) -> {
                if (path.endsWith(".class") && !path.contains("-"))
                    classes.add(Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, loader));
            });
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                // Only a public constructor taking just the mod bus is used here, whereas NeoForge
                // also accepts a no-argument constructor or one taking the mod container or the
                // dist.
                if (mod != null && mod.value().equals(id.group(1))) type.getConstructor(IEventBus.class).newInstance(modBus);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist))
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }

    /** Posts a mod-bus event to every loaded mod. */
    public static void postEvent(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }
}
