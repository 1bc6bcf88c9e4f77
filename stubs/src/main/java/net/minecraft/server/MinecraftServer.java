// Stand-in for Minecraft 1.20.1's MinecraftServer: holds the profile cache.
package net.minecraft.server;

import net.minecraft.class_3312;

public class MinecraftServer {
    private final class_3312 userCache = new class_3312();

    public class_3312 method_3793() {
        return userCache;
    }
}
