// Stand-in for Naturalist's boar (a GeckoLib-animated animal).
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import software.bernie.geckolib.animatable.GeoEntity;

public class Boar extends class_1429 implements GeoEntity {
    public Boar(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }
}
