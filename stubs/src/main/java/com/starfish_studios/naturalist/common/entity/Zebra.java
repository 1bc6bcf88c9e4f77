// Stand-in for Naturalist's zebra: a chested horse that flees players unless tamed.
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1338;
import net.minecraft.class_1492;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import software.bernie.geckolib.animatable.GeoEntity;

public class Zebra extends class_1492 implements GeoEntity {
    public Zebra(class_1299<? extends class_1492> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        goalSelector.method_6277(2, new ZebraAvoidPlayersGoal(this));
    }

    public static class ZebraAvoidPlayersGoal extends class_1338<class_1657> {
        private final Zebra zebra;

        public ZebraAvoidPlayersGoal(Zebra zebra) {
            super(zebra, class_1657.class, 8.0F, 1.6, 1.4);
            this.zebra = zebra;
        }

        @Override
        public boolean method_6264() {
            return !zebra.method_6727() && super.method_6264();
        }
    }
}
