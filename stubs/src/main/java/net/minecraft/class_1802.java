// Stand-in for Minecraft 1.20.1's Items (those the mod names), registered as minecraft:<name>.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8046 = register("beef", new class_1792(64, 0));
    public static final class_1792 field_8073 = register("rabbit_foot", new class_1792(64, 0));
    public static final class_1792 field_8106 = register("chest", new class_1792(64, 0));
    public static final class_1792 field_8153 = register("feather", new class_1792(64, 0));
    public static final class_1792 field_8175 = register("saddle", new class_1792(1, 0) {
        // The saddle item's use on an entity: saddles an alive, unsaddled, saddleable one.
        @Override
        public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
            if (entity instanceof class_5146 saddleable && entity.method_5805() && !saddleable.method_6725() && saddleable.method_6765()) {
                if (!user.method_37908().field_9236) {
                    // Unlike the game's saddle, no equip game event is emitted here.
                    saddleable.method_6576(class_3419.field_15254);
                    stack.method_7934(1);
                }
                return class_1269.method_29236(user.method_37908().field_9236);
            }
            return class_1269.PASS;
        }
    });
    public static final class_1792 field_8184 = register("carrot_on_a_stick", new class_1758(25));
    public static final class_1792 field_8209 = register("salmon", new class_1792(64, 0));
    public static final class_1792 field_8276 = register("string", new class_1792(64, 0));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1792(1, 64));
    public static final class_1792 field_8389 = register("porkchop", new class_1792(64, 0));
    public static final class_1792 field_8429 = register("cod", new class_1792(64, 0));
    public static final class_1792 field_8497 = register("melon_slice", new class_1792(64, 0));
    public static final class_1792 field_8504 = register("rabbit", new class_1792(64, 0));
    public static final class_1792 field_8606 = register("bone", new class_1792(64, 0));
    public static final class_1792 field_8726 = register("chicken", new class_1792(64, 0));
    public static final class_1792 field_8748 = register("mutton", new class_1792(64, 0));
    public static final class_1792 field_8861 = register("wheat", new class_1792(64, 0));
    public static final class_1792 field_8868 = register("shears", new class_1792(1, 238));
    public static final class_1792 field_17528 = register("hay_block", new class_1792(64, 0));

    public static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
