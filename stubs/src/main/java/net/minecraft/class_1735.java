// Stand-in for Minecraft 1.20.1's Slot: one inventory slot at a place on screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 inventory;
    private final int index;
    public final int x;
    public final int y;
    public int id;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return inventory.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public int method_7675() {
        return inventory.getMaxCountPerStack();
    }

    public void method_7673(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        inventory.markDirty();
    }

    /** A click placing the stack here: as much as the slot takes, if it takes it at all. */
    public class_1799 insertStack(class_1799 stack) {
        class_1799 here = method_7677();
        if (stack.method_7960() || !method_7680(stack) || !here.method_7960() && !class_1799.canCombine(here, stack)) return stack;
        int moved = Math.min(stack.getCount(), Math.min(method_7675(), stack.getMaxCount()) - here.getCount());
        if (here.method_7960()) {
            method_7673(stack.split(moved));
        } else {
            stack.method_7934(moved);
            here.setCount(here.getCount() + moved);
            method_7673(here);
        }
        return stack;
    }

    public class_1799 takeStack(int amount) {
        return inventory.removeStack(index, amount);
    }
}
