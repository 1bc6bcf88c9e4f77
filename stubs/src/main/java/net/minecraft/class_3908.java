// Stand-in for Minecraft 1.20.1's NamedScreenHandlerFactory.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_3908 {
    @Nullable
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);

    class_2561 method_5476();
}
