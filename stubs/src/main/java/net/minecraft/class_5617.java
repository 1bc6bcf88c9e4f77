// Stand-in for Minecraft 1.20.1's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617 {
    class class_5618 {
    }
}
