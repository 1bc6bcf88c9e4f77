// Stand-in for Minecraft 1.20.1's AnimalEntity: a breeding item is eaten.
package net.minecraft;

public abstract class class_1429 extends class_1314 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6481(class_1799 stack) {
        return stack.method_31574(class_1802.field_8861);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (method_6481(stack)) {
            // Minecraft also checks breeding age and starts love mode here; this stub only
            // consumes the item.
            if (!method_37908().field_9236 && !player.method_31549().field_7477) stack.method_7934(1);
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }
}
