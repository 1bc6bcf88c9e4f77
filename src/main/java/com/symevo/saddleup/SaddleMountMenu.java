/*
 * Builds the container a player sees for one mount: one saddle slot, then 15 cargo slots per
 * chest, then the 36 player slots, in that index order. Both sides build it from the same mount
 * and chest count, so slot indices line up: the server gets the mount from SaddleUpMenus, while
 * the client looks it up by the entity id read from the opening buffer. A listener on a one-slot
 * container turns saddle changes into the mount's saddled state and owner, only on the server.
 */
package com.symevo.saddleup;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_5146;

import org.jetbrains.annotations.Nullable;

/**
 * Container for one open mount. Extended screen handler: the server writes the
 * target entity id + chest count when opening it, and the client resolves the
 * mount from that id.
 *
 * Slot layout:
 *   0            saddle
 *   1..          15 cargo slots per chest
 *   ..           player inventory + hotbar
 */
public class SaddleMountMenu extends class_1703 {

    @Nullable
    private final class_1429 mount;
    /**
     * One-slot container standing in for the saddle, not the mount's own inventory; the listener
     * below turns its contents into the mount's saddled state.
     */
    private final class_1277 saddleContainer;
    /**
     * Sets the slot count: mountSlots in method_7601 is 1 + chestCount * 15, so two chests give
     * indices 0..30 for the mount and 31..66 for the player.
     */
    private final int chestCount;

    /** Client-side constructor (ExtendedScreenHandlerType factory). */
    public SaddleMountMenu(int syncId, class_1661 playerInventory, class_2540 buf) {
        // Java evaluates arguments left to right, so the first varint read is the entity id and
        // the second is the chest count, matching the order SaddleUpMenus writes them.
        this(syncId, playerInventory, resolveMount(playerInventory, buf.method_10816()), buf.method_10816());
    }

    /** Server-side constructor. */
    public SaddleMountMenu(int syncId, class_1661 playerInventory, @Nullable class_1429 mount, int chestCount) {
        super(SaddleUp.MOUNT_MENU, syncId);
        this.mount = mount;
        this.chestCount = chestCount;

        // saddle slot mirrors the mount's saddled state; changes are written back on the server
        this.saddleContainer = new class_1277(1);
        // The slot is filled before the listener is attached, so mirroring the current state does
        // not itself trigger a write-back.
        if (mount instanceof class_5146 saddleable && saddleable.method_6725()) {
            saddleContainer.method_5447(0, new class_1799(class_1802.field_8175));
        }
        saddleContainer.method_5489(container -> {
            // Does nothing on the client or for mounts outside SaddleUpMount; saddleup$setSaddled
            // runs only when the slot's emptiness differs from the mount's current state.
            if (mount == null || mount.method_37908().field_9236
                    || !(mount instanceof SaddleUpMount m)) return;
            boolean has = !container.method_5438(0).method_7960();
            if (has != ((class_5146) mount).method_6725()) {
                m.saddleup$setSaddled(has);
                if (has) {
                    // taming-by-saddling: owner is whoever put the saddle on
                    m.saddleup$setOwner(playerInventory.field_7546.method_5667());
                }
            }
        });
        method_7621(new class_1735(saddleContainer, 0, 8, 18) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts one saddle into an empty slot, and only for a class_5146 mount whose
                // method_6765 check passes; with a null mount nothing can be placed.
                return stack.method_31574(class_1802.field_8175)
                        && !method_7681()
                        && mount instanceof class_5146 saddleable
                        && saddleable.method_6765();
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });

        // storage chests
        int cargoSlots = chestCount * 15;
        if (cargoSlots > 0) {
            class_1263 cargo = null;
            // Only the server uses the mount's real cargo; the client, or a mount returning no
            // inventory, gets a 30-slot local container, which is the size of two chests.
            if (mount != null && !mount.method_37908().field_9236
                    && mount instanceof SaddleUpMount m) {
                cargo = m.saddleup$chestInventory();
            }
            if (cargo == null) {
                cargo = new class_1277(30); // client-side placeholder
            }
            // Five columns 18 pixels apart: slot 7 sits at x 80 + 2*18 = 116, y 18 + 1*18 = 36;
            // one chest fills three rows and two chests fill six.
            for (int i = 0; i < cargoSlots; i++) {
                method_7621(new class_1735(cargo, i, 80 + (i % 5) * 18, 18 + (i / 5) * 18));
            }
        }

        // player inventory + hotbar, offset when the larger chest grid is shown
        int invY = chestCount == 2 ? 138 : 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9..35 fill three rows; the hotbar (0..8) goes 58 pixels
                // below invY.
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, invY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, invY + 58));
        }
    }

    private static @Nullable class_1429 resolveMount(class_1661 playerInventory, int entityId) {
        class_1297 entity = playerInventory.field_7546.method_37908().method_8469(entityId);
        // Returns null when the client finds no entity with this id or finds one that is not a
        // class_1429, which leaves the menu without a mount, and method_7597 then refuses it.
        return (entity instanceof class_1429 animal) ? animal : null;
    }

    @Nullable
    public class_1429 getMount() {
        return mount;
    }

    public int getChestCount() {
        return chestCount;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while a mount exists, method_5805 holds for it, and the
        // player is within 8 blocks of it.
        return mount != null && mount.method_5805() && mount.method_5739(player) < 8.0F;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        int mountSlots = 1 + chestCount * 15;
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // Stacks from the mount range go into the player range. Player stacks go to the saddle
            // slot if it accepts them, and otherwise into cargo. With no chests (mountSlots is 1)
            // they stay where they are, and any failed move returns an empty stack.
            if (index < mountSlots) {
                if (!method_7616(stack, mountSlots, mountSlots + 36, true)) {
                    return class_1799.field_8037;
                }
            } else if (method_7611(0).method_7680(stack)) {
                if (!method_7616(stack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            } else if (mountSlots <= 1 || !method_7616(stack, 1, mountSlots, false)) {
                return class_1799.field_8037;
            }
            // A source slot that was emptied is cleared; one that was only partly moved is marked
            // as changed.
            if (stack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return result;
    }
}
