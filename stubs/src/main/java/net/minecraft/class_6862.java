// Stand-in for Minecraft 1.20.1's TagKey; its members are filled in code, as no data pack is loaded.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    public final class_2960 id;
    private final Set<Object> members = new HashSet<>();

    @SafeVarargs
    public class_6862(class_2960 id, T... members) {
        this.id = id;
        this.members.addAll(Set.of(members));
    }

    public boolean contains(Object value) {
        return members.contains(value);
    }
}
