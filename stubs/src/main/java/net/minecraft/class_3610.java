// Stand-in for Minecraft 1.20.1's FluidState: none, or water.
package net.minecraft;

public final class class_3610 {
    public static final class_3610 EMPTY = new class_3610();
    public static final class_3610 WATER = new class_3610();

    public boolean method_15767(class_6862<?> tag) {
        return tag.contains(this);
    }
}
