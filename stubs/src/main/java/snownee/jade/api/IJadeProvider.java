// Stand-in for Jade 11's API: what every provider names itself by.
package snownee.jade.api;

import net.minecraft.class_2960;

public interface IJadeProvider {
    class_2960 getUid();
}
