// Stand-in for Minecraft 1.20.1's PacketByteBuf: var-ints in a growing byte array.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int method_10816() {
        byte[] bytes = written.toByteArray();
        int value = 0;
        // No five-byte limit here, unlike the game, which rejects longer var-ints.
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[readerIndex++];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
