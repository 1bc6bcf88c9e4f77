// Stand-in for Jade 11's API: the tooltip being built.
package snownee.jade.api;

import net.minecraft.class_2561;

public interface ITooltip {
    void add(class_2561 line);
}
