// Stand-in for Minecraft 1.20.1's HandledScreen (with Screen's part): sizes, and rendering as the game
// orders it (the background hook, then the slots).
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    public int field_22789;
    public int field_22790;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25270;
    protected final T field_2797;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    public void init(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        context.drawn.add("slots " + field_2797.field_7761.size());
    }

    public void method_25420(class_332 context) {
        context.drawn.add("background");
    }

    protected void method_2380(class_332 context, int x, int y) {
        // Records a tooltip on every call, whereas the game draws one only when the hovered slot
        // holds an item and the cursor holds none.
        context.drawn.add("tooltip");
    }
}
