// Stand-in for Minecraft 1.20.1's ServerPlayerEntity: known to the server's profile cache; opening a
// menu makes it the open one, doing Fabric API's part for an extended factory (its opening data).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private int syncId;
    public class_2540 openingData;
    public class_2561 menuTitle;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        server.method_3793().add(profile);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            openingData = new class_2540();
            extended.writeScreenOpeningData(this, openingData);
        }
        menuTitle = factory.method_5476();
        currentScreenHandler = menu;
        return OptionalInt.of(syncId);
    }
}
