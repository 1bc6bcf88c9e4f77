// Stand-in for Minecraft 1.20.1's ItemSteerable.
package net.minecraft;

public interface class_4981 {
    boolean method_6577();
}
