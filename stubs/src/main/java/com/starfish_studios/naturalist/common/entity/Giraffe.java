// Stand-in for Naturalist's giraffe: its tame flag and tame ticks, a player rider in control, and its own
// interaction (the animal's).
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import software.bernie.geckolib.animatable.GeoEntity;

public class Giraffe extends class_1429 implements GeoEntity {
    private boolean tame;
    private int tameTicks;

    public Giraffe(class_1299<? extends class_1429> type, class_1937 world) {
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

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return super.method_5992(player, hand);
    }

    @Override
    public class_1309 method_5642() {
        return method_31483() instanceof class_1657 player ? player : null;
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame) {
        this.tame = tame;
    }

    public int getTameTicks() {
        return tameTicks;
    }

    public void setTameTicks(int tameTicks) {
        this.tameTicks = tameTicks;
    }
}
