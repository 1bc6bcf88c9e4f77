// Stand-in for Minecraft 1.20.1's TrackedDataHandler: the value type of a synced data key.
package net.minecraft;

public interface class_2941<T> {
}
