// Stand-in for Minecraft 1.20.1's Blocks (the chest).
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10034 = new class_2248();
}
