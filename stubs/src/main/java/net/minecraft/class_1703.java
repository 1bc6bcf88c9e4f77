// Stand-in for Minecraft 1.20.1's ScreenHandler: its slots, and moving a stack into a range of them.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    public final int syncId;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        // The handler type is ignored here; Minecraft stores it, and its getType throws when the
        // type is null.
        this.syncId = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** Merges into matching stacks of the range first, then fills the first empty slot that takes it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.getMaxCount() > 1) {
            for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 here = slot.method_7677();
                if (!here.method_7960() && class_1799.canCombine(stack, here) && here.getCount() < stack.getMaxCount()) {
                    int take = Math.min(stack.getCount(), stack.getMaxCount() - here.getCount());
                    stack.method_7934(take);
                    here.setCount(here.getCount() + take);
                    slot.method_7668();
                    moved = true;
                }
            }
        }
        for (int i = fromLast ? end - 1 : start; !stack.method_7960() && (fromLast ? i >= start : i < end); i += fromLast ? -1 : 1) {
            class_1735 slot = field_7761.get(i);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_7673(stack.split(Math.min(stack.getCount(), slot.method_7675())));
                return true;
            }
        }
        return moved;
    }
}
