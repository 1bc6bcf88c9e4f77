// Stand-in for Minecraft 1.20.1's ActiveTargetGoal: picks the nearest entity of its class that passes
// its predicate, and makes it the mob's target when started.
package net.minecraft;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1314 mob;
    private final Class<T> targetClass;
    @Nullable
    private final Predicate<class_1309> predicate;
    @Nullable
    private T target;

    public class_1400(class_1314 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility,
                      boolean checkCanNavigate, @Nullable Predicate<class_1309> predicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.predicate = predicate;
    }

    @Override
    public boolean method_6264() {
        target = mob.method_37908().getClosestEntity(targetClass, mob, 16.0,
                e -> e.method_5805() && (predicate == null || predicate.test(e)));
        return target != null;
    }

    @Override
    public void start() {
        mob.method_5980(target);
    }
}
