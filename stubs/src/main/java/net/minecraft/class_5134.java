// Stand-in for Minecraft 1.20.1's EntityAttributes (movement speed).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7);
}
