// Stand-in for Minecraft 1.20.1's Random.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    static class_5819 create() {
        return new java.util.Random()::nextInt;
    }
}
