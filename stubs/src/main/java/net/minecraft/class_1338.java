// Stand-in for Minecraft 1.20.1's FleeEntityGoal: starts when an entity of its class is within its distance.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1338<T extends class_1309> extends class_1352 {
    protected final class_1314 field_6391;
    @Nullable
    protected T field_6390;
    private final Class<T> fleeFrom;
    private final float distance;

    public class_1338(class_1314 mob, Class<T> fleeFrom, float distance, double slowSpeed, double fastSpeed) {
        this.field_6391 = mob;
        this.fleeFrom = fleeFrom;
        this.distance = distance;
    }

    @Override
    public boolean method_6264() {
        field_6390 = field_6391.method_37908().getClosestEntity(fleeFrom, field_6391, distance, e -> true);
        return field_6390 != null;
    }
}
