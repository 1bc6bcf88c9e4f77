// Stand-in for Minecraft 1.20.1's Inventory.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    /**
     * Abstract in Minecraft's Inventory; this stub splits the slot's stack itself.
     */
    default class_1799 removeStack(int slot, int amount) {
        class_1799 taken = method_5438(slot).split(amount);
        markDirty();
        return taken;
    }

    default void markDirty() {
    }

    default int getMaxCountPerStack() {
        return 64;
    }
}
