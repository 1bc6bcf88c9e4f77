// Stand-in for Minecraft 1.20.1's SoundEvents (those the mod plays), each named by its field.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14589 = sound("field_14589");
    public static final class_3414 field_14704 = sound("field_14704");
    public static final class_3414 field_14824 = sound("field_14824");
    public static final class_3414 field_14975 = sound("field_14975");
    public static final class_3414 field_15063 = sound("field_15063");
    public static final class_3414 field_20614 = sound("field_20614");
    public static final class_3414 field_40073 = sound("field_40073");

    private static class_3414 sound(String name) {
        return new class_3414(new class_2960(name));
    }
}
