// Stand-in for Minecraft 1.20.1's MutableText: a translatable or literal text with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    public final String key;
    public final String literal;
    public final Object[] args;
    public final List<class_124> formatting = new ArrayList<>();

    public class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public String getString() {
        // Gives the key plus its arguments where the game gives the translated text.
        return literal != null ? literal : key + (args.length > 0 ? Arrays.toString(args) : "");
    }

    @Override
    public String toString() {
        return getString();
    }
}
