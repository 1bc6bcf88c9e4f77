// Stand-in for Minecraft 1.20.1's RevengeGoal; nothing attacks in this stand-in, so it never starts.
package net.minecraft;

public class class_1399 extends class_1352 {
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
