// Stand-in for Minecraft 1.20.1's DrawContext: records what is drawn, so it can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        drawn.add("blit " + texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
    }
}
