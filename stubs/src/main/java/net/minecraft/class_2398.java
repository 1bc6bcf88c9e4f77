// Stand-in for Minecraft 1.20.1's ParticleTypes (those the mod spawns).
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11201 = new class_2394() {};
    public static final class_2394 field_11211 = new class_2394() {};
    public static final class_2394 field_11251 = new class_2394() {};
}
