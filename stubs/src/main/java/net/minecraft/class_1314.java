// Stand-in for Minecraft 1.20.1's PathAwareEntity (with MobEntity's part): goals, target, persistence,
// and interaction reaching interactMob.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1314 extends class_1309 {
    public final class_1355 goalSelector = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    @Nullable
    private class_1309 target;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) method_5959();
    }

    protected void method_5959() {
    }

    @Nullable
    public class_1309 getTarget() {
        return target;
    }

    public void method_5980(@Nullable class_1309 target) {
        this.target = target;
    }

    /** Keeps the mob from despawning; nothing despawns in this stand-in. */
    public void method_5971() {
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.PASS;
    }
}
