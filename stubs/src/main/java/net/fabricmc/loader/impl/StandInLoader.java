// Stand-in for Fabric Loader: a Java agent that applies the mods' mixins with the real Mixin and runs their entrypoints.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaRegistration;

public final class StandInLoader {
    // Classes the transformer leaves alone: the JDK's, Mixin's and its libraries', and this loader's own.
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "net/fabricmc/loader/impl/"};
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    private static boolean launched;

    private StandInLoader() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            for (String config : names(mod, "mixins", "config")) Mixins.addConfiguration(config);
        }
        // Mixin takes up the configs as it reaches its DEFAULT phase; gotoPhase is not public.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = ((MixinServiceStandIn) MixinService.getService()).transformerFactory().createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || skipped(className) || TRANSFORMING.get()) return null;
                TRANSFORMING.set(true);
                try {
                    String name = className.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    return result != bytes ? result : null;
                } catch (Throwable t) {
                    // The JVM ignores a transformer's exception and loads the class unchanged: a failed mixin must be seen.
                    System.err.println("Mixin failed to transform " + className);
                    t.printStackTrace();
                    return null;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
    }

    /** Calls the mods' entrypoints in Fabric's order: main, client, then Jade's plugins. Only once. */
    public static synchronized void launch() {
        if (launched) return;
        launched = true;
        List<JsonObject> mods = mods();
        for (String name : entrypoints(mods, "main")) ((ModInitializer) create(name)).onInitialize();
        for (String name : entrypoints(mods, "client")) ((ClientModInitializer) create(name)).onInitializeClient();
        for (String name : entrypoints(mods, "jade")) Jade.register(create(name));
    }

    private static boolean skipped(String className) {
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) return true;
        }
        return false;
    }

    /** Every fabric.mod.json on the class path, once per mod id (a mod may be there as a jar and a directory). */
    private static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                    if (ids.add(mod.has("id") ? mod.get("id").getAsString() : url.toString())) mods.add(mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : mods) names.addAll(names(mod.getAsJsonObject("entrypoints"), kind, "value"));
        return names;
    }

    /** The entries of an array that hold a string, or an object with the string under {@code field}. */
    private static List<String> names(JsonObject json, String key, String field) {
        List<String> names = new ArrayList<>();
        if (json == null || !json.has(key)) return names;
        for (JsonElement entry : json.getAsJsonArray(key)) {
            names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(field).getAsString() : entry.getAsString());
        }
        return names;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    // Apart so that verifying StandInLoader, during premain, loads no Jade class.
    private static final class Jade {
        static void register(Object entrypoint) {
            IWailaPlugin plugin = (IWailaPlugin) entrypoint;
            plugin.register(WailaRegistration.INSTANCE);
            plugin.registerClient(WailaRegistration.INSTANCE);
        }
    }
}
