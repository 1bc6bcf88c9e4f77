// Stand-in for Minecraft 1.20.1's ItemEntity: a dropped stack in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        // Minecraft also gives the item a small random velocity here; this stub leaves it still.
        setPos(x, y, z);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public void method_6988() {
        pickupDelay = 10;
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10566("Item", stack.writeNbt(new class_2487()));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }
}
