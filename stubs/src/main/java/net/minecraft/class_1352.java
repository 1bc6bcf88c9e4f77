// Stand-in for Minecraft 1.20.1's Goal.
package net.minecraft;

public abstract class class_1352 {
    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void start() {
    }
}
