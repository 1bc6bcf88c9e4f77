// Stand-in for Minecraft 1.20.1's ItemStack: an item, a count, damage and a tag.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int getMaxCount() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public class_1799 split(int amount) {
        class_1799 part = method_7972();
        part.count = Math.min(amount, getCount());
        method_7934(part.count);
        return part;
    }

    /** Damages a damageable item (not for a creative player); at its max damage it breaks: callback, then one less. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (method_7960() || item.getMaxDamage() <= 0
                || entity instanceof class_1657 player && player.method_31549().field_7477) return;
        // No Unbreaking roll is made before adding the damage, unlike the game.
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        // The copy shares this tag object, unlike the game's copy, which copies the tag.
        copy.nbt = nbt;
        return copy;
    }

    public static boolean canCombine(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt);
    }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return item.method_7847(this, user, entity, hand);
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return item.method_7836(world, user, hand);
    }

    /**
     * Count is written as an int and Damage beside it, unlike the game, which writes a byte Count
     * and keeps Damage inside the tag.
     */
    public class_2487 writeNbt(class_2487 tag) {
        tag.method_10582("id", String.valueOf(item));
        tag.putInt("Count", count);
        tag.putInt("Damage", damage);
        if (nbt != null) tag.method_10566("tag", nbt);
        return tag;
    }

    public static class_1799 fromNbt(class_2487 tag) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(new class_2960(tag.method_10558("id"))).orElse(null), tag.getInt("Count"));
        stack.damage = tag.getInt("Damage");
        if (tag.method_10545("tag")) stack.nbt = tag.getCompound("tag");
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + item;
    }
}
