// Stand-in for Naturalist's lion: its mane, daytime naps, hunting LION_HOSTILES, and following a
// nearby maned lion.
package com.starfish_studios.naturalist.common.entity;

import com.starfish_studios.naturalist.core.registry.NaturalistTags;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1400;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import software.bernie.geckolib.animatable.GeoEntity;

public class Lion extends class_1429 implements GeoEntity {
    private boolean mane;

    public Lion(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("HasMane", mane);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        mane = nbt.method_10577("HasMane");
    }

    public boolean hasMane() {
        return mane;
    }

    public void setHasMane(boolean mane) {
        this.mane = mane;
    }

    public boolean canSleep() {
        return !method_37908().method_23886();
    }

    @Override
    protected void method_5959() {
        goalSelector.method_6277(5, new LionFollowLeaderGoal(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1309.class, 10, true, false,
                e -> e.method_5864().method_20210(NaturalistTags.EntityTypes.LION_HOSTILES)));
    }

    public static class LionFollowLeaderGoal extends class_1352 {
        private final Lion mob;
        private Lion leader;

        public LionFollowLeaderGoal(Lion mob) {
            this.mob = mob;
        }

        @Override
        public boolean method_6264() {
            if (mob.hasMane()) return false;
            leader = mob.method_37908().getClosestEntity(Lion.class, mob, 16.0, Lion::hasMane);
            return leader != null;
        }

        @Override
        public boolean method_6266() {
            return leader != null && leader.method_5805() && mob.method_5739(leader) <= 16.0F;
        }
    }
}
