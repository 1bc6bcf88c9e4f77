// Stand-in for Minecraft 1.20.1's ActionResult.
package net.minecraft;

public enum class_1269 {
    /**
     * Minecraft 1.20.1 also has CONSUME_PARTIAL, which this stub lacks.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? SUCCESS : CONSUME;
    }

    public boolean method_23665() {
        return this == SUCCESS || this == CONSUME;
    }
}
