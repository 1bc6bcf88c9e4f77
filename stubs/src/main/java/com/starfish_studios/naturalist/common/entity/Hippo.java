// Stand-in for Naturalist's hippo: its interaction (the animal's) and a goal hunting players.
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1400;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import software.bernie.geckolib.animatable.GeoEntity;

public class Hippo extends class_1429 implements GeoEntity {
    public Hippo(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }

    @Override
    protected void method_5959() {
        field_6185.method_6277(1, new class_1400<>(this, class_1657.class, 10, true, false, null));
    }
}
