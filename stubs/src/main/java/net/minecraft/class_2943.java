// Stand-in for Minecraft 1.20.1's TrackedDataHandlerRegistry (the handlers the mod uses).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() {};
}
