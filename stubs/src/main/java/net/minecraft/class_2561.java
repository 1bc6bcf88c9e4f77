// Stand-in for Minecraft 1.20.1's Text.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, null);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    static class_5250 literal(String text) {
        return new class_5250(null, text);
    }

    /** The literal text, or the translation key followed by its arguments (no language is loaded). */
    String getString();
}
