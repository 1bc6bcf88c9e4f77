// Stand-in for Minecraft 1.20.1's EntityType: a factory and the entity's size.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player", null, 0.6F, 1.8F);
    /**
     * These types have no factory here, so create on ITEM throws, while Minecraft's ITEM makes an
     * item entity.
     */
    public static final class_1299<class_1542> ITEM = register("item", null, 0.25F, 0.25F);

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    public final float width;
    public final float height;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), new class_1299<>(factory, width, height));
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.contains(this);
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "entity." + id.getNamespace() + "." + id.method_12832();
    }
}
