/*
 * Opens the mount menu for a server player. It sends the mount's entity id and chest count to the
 * client and builds the server-side SaddleMountMenu from the same values.
 */
package com.symevo.saddleup;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

/** Server-side opener for the mount menu (entity needed for the screen data). */
public final class SaddleUpMenus {

    private SaddleUpMenus() {}

    public static void open(class_1657 player, class_1429 mount) {
        if (player instanceof class_3222 serverPlayer) {
            // Counted once, so the buffer and the server menu agree on the slot count; animals
            // that are not a SaddleUpMount get no cargo slots.
            int chests = (mount instanceof SaddleUpMount m) ? m.saddleup$chestCount() : 0;
            serverPlayer.method_17355(new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 viewer, class_2540 buf) {
                    // The write order must stay entity id first, then chest count, because the
                    // client constructor reads the two values in that order.
                    buf.method_10804(mount.method_5628());
                    buf.method_10804(chests);
                }

                @Override
                public @NotNull class_2561 method_5476() {
                    // The menu title is the mount's own method_5476.
                    return mount.method_5476();
                }

                @Override
                public class_1703 createMenu(int syncId, @NotNull class_1661 inventory, @NotNull class_1657 opener) {
                    return new SaddleMountMenu(syncId, inventory, mount, chests);
                }
            });
        }
    }
}
