// Stand-in for Naturalist's tags (the lion's prey, filled in code).
package com.starfish_studios.naturalist.core.registry;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class NaturalistTags {
    public static final class EntityTypes {
        public static final class_6862<class_1299<?>> LION_HOSTILES = new class_6862<>(new class_2960("naturalist", "lion_hostiles"),
                NaturalistRegistry.DEER, NaturalistRegistry.BOAR, NaturalistRegistry.ZEBRA);
    }
}
