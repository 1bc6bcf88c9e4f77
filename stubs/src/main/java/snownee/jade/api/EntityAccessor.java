// Stand-in for Jade 11's API: the entity looked at, its level and the server's data for it.
package snownee.jade.api;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public record EntityAccessor(class_1297 getEntity, class_1937 getLevel, class_2487 getServerData) {
}
