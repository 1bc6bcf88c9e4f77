// Stand-in for Minecraft 1.20.1's VertexConsumer.
package net.minecraft;

public interface class_4588 {
}
