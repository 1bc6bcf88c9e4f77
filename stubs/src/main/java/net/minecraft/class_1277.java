// Stand-in for Minecraft 1.20.1's SimpleInventory: slots, change listeners and its list save.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        stacks = class_2371.ofSize(size, class_1799.field_8037);
    }

    public void method_5489(class_1265 listener) {
        listeners.add(listener);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Minecraft also trims a stack above the per-stack maximum here; this stub stores it as
        // given.
        stacks.set(slot, stack);
        markDirty();
    }

    @Override
    public void markDirty() {
        listeners.forEach(listener -> listener.method_5453(this));
    }

    /** The non-empty stacks, in slot order (slots are not kept, as in the game). */
    public class_2499 method_7660() {
        class_2499 list = new class_2499();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) list.add(stack.writeNbt(new class_2487()));
        }
        return list;
    }

    public void method_7659(class_2499 list) {
        stacks.replaceAll(stack -> class_1799.field_8037);
        for (int i = 0; i < list.size() && i < stacks.size(); i++) {
            stacks.set(i, class_1799.fromNbt((class_2487) list.get(i)));
        }
    }
}
