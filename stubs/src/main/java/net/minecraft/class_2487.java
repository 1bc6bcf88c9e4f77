// Stand-in for Minecraft 1.20.1's NbtCompound: named values (booleans kept as bytes, as the game does).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public byte method_10571(String key) {
        return number(key).byteValue();
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    public boolean method_25928(String key) {
        return values.get(key) instanceof UUID;
    }

    public UUID method_25926(String key) {
        // A missing key gives null here, whereas the game's compound throws.
        return (UUID) values.get(key);
    }

    public class_2520 method_10566(String key, class_2520 value) {
        return (class_2520) values.put(key, value);
    }

    public class_2487 getCompound(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        // The element type is ignored here; the game returns an empty list when the stored list
        // holds another type.
        return values.get(key) instanceof class_2499 l ? l : new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
