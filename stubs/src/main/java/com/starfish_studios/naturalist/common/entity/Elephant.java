// Stand-in for Naturalist's elephant (a GeckoLib-animated animal with its own data and save).
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import software.bernie.geckolib.animatable.GeoEntity;

public class Elephant extends class_1429 implements GeoEntity {
    public Elephant(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
