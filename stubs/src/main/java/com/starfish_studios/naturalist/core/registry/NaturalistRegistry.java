// Stand-in for Naturalist's registrations: its animals' entity types (naturalist:<name>) and the duck.
package com.starfish_studios.naturalist.core.registry;

import com.starfish_studios.naturalist.common.entity.Boar;
import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.common.entity.Elephant;
import com.starfish_studios.naturalist.common.entity.Giraffe;
import com.starfish_studios.naturalist.common.entity.Hippo;
import com.starfish_studios.naturalist.common.entity.Lion;
import com.starfish_studios.naturalist.common.entity.Rhino;
import com.starfish_studios.naturalist.common.entity.Zebra;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1802;

public final class NaturalistRegistry {
    public static final class_1299<Boar> BOAR = class_1299.register("naturalist:boar", Boar::new, 0.9F, 0.9F);
    public static final class_1299<Deer> DEER = class_1299.register("naturalist:deer", Deer::new, 0.9F, 1.6F);
    public static final class_1299<Elephant> ELEPHANT = class_1299.register("naturalist:elephant", Elephant::new, 2.5F, 3.5F);
    public static final class_1299<Giraffe> GIRAFFE = class_1299.register("naturalist:giraffe", Giraffe::new, 1.9F, 5.4F);
    public static final class_1299<Hippo> HIPPO = class_1299.register("naturalist:hippo", Hippo::new, 1.8F, 1.8F);
    public static final class_1299<Lion> LION = class_1299.register("naturalist:lion", Lion::new, 1.4F, 1.6F);
    public static final class_1299<Rhino> RHINO = class_1299.register("naturalist:rhino", Rhino::new, 2.0F, 2.2F);
    public static final class_1299<Zebra> ZEBRA = class_1299.register("naturalist:zebra", Zebra::new, 1.4F, 1.6F);
    public static final class_1792 DUCK = class_1802.register("naturalist:duck", new class_1792(64, 0));
}
