// Stand-in for Minecraft 1.20.1's World: a flat floor, its entities, water blocks, the time of day,
// and the sounds it was told to play (recorded, not played).
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_1937 implements class_1924 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.create();
    public double floorY = 64.0;
    public long timeOfDay;
    public final List<class_1297> entities = new ArrayList<>();
    public final Set<class_2338> water = new HashSet<>();
    public final List<Sound> sounds = new ArrayList<>();

    public record Sound(class_3414 sound, float pitch) {
    }

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    @Nullable
    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().intersects(box)).toList();
    }

    /** The nearest entity of the class within range of the given one that passes the predicate. */
    @Nullable
    public <T extends class_1297> T getClosestEntity(Class<T> type, class_1297 from, double range, Predicate<? super T> predicate) {
        return method_18467(type, from.method_5829().method_1009(range, range, range)).stream()
                .filter(e -> e != from && predicate.test(e) && e.method_5739(from) <= range)
                .min(Comparator.comparingDouble(e -> e.method_5739(from))).orElse(null);
    }

    public class_3610 method_8316(class_2338 pos) {
        return water.contains(pos) ? class_3610.WATER : class_3610.EMPTY;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public boolean method_23886() {
        // Night here is a fixed window of ticks 13000 to 22999 of each day, unlike the game, which
        // derives it from sky darkness and so also from weather; e.g. 37000 % 24000 = 13000 counts
        // as night.
        long time = timeOfDay % 24000L;
        return time >= 13000L && time < 23000L;
    }

    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    public void method_43129(@Nullable class_1657 except, class_1297 source, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, pitch));
    }

    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, pitch));
    }

    public void method_8421(class_1297 entity, byte status) {
    }
}
