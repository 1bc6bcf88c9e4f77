// Stand-in for Minecraft 1.20.1's Registry.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> {
    class_2960 method_10221(T value);

    Optional<T> method_17966(class_2960 id);

    void add(class_2960 id, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }
}
