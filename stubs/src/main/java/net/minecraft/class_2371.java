// Stand-in for Minecraft 1.20.1's DefaultedList.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Resizable, unlike the game's list.
 */
public class class_2371<E> extends ArrayList<E> {
    public static <E> class_2371<E> ofSize(int size, E fill) {
        class_2371<E> list = new class_2371<>();
        list.addAll(Collections.nCopies(size, fill));
        return list;
    }
}
