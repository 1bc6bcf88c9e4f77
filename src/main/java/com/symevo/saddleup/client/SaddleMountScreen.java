/*
 * Screen for the mount inventory menu, drawn from the vanilla horse inventory texture. The
 * constructor raises the height to 220 when the menu reports two chests and places the
 * player-inventory label from that height. method_2389 then paints the background, one or two
 * chest grids, the saddle slot and a live preview of the mount. method_25394 layers the backdrop,
 * the container and the tooltips in that order.
 */
package com.symevo.saddleup.client;

import com.symevo.saddleup.SaddleMountMenu;

import net.minecraft.class_1429;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_490;

public class SaddleMountScreen extends class_465<SaddleMountMenu> {
    private static final class_2960 HORSE_INVENTORY_LOCATION =
            new class_2960("textures/gui/container/horse.png");

    public SaddleMountScreen(SaddleMountMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        if (menu.getChestCount() == 2) {
            this.field_2779 = 220;
        }
        // The label sits 94 pixels above the bottom edge, so at a height of 220 it lands at 126
        // and moves down with the stretched layout.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;

        // With two chests, stretch the background by repeating a middle strip
        // of the texture to cover the taller inventory.
        if (this.field_2797.getChestCount() == 2) {
            guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left, top, 0, 0, this.field_2792, 83);
            // Fills rows 83 up to the height minus 83 with copies of texture rows 72 to 81. For a
            // height of 220 the strips start at y = 83, 93, ..., 133, and the last one is clamped
            // to 4 rows, so the middle totals 54 and meets the bottom part exactly.
            for (int y = 83; y < this.field_2779 - 83; y += 10) {
                int rowHeight = Math.min(10, (this.field_2779 - 83) - y);
                guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left, top + y, 0, 72, this.field_2792, rowHeight);
            }
            // The bottom 83 texture rows are anchored to the bottom edge, so they stay under the
            // stretched middle.
            guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left, top + this.field_2779 - 83, 0, 83, this.field_2792, 83);
            guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left + 79, top + 17, 0, 166, 90, 54);
            // The second chest grid is drawn 54 pixels below the first, the height of one grid, so
            // the two stack with no gap.
            guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left + 79, top + 71, 0, 166, 90, 54);
        } else {
            // Without a second chest the texture is drawn unstretched, and the 90x54 chest grid is
            // overlaid only when exactly one chest is present.
            guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left, top, 0, 0, this.field_2792, this.field_2779);
            if (this.field_2797.getChestCount() == 1) {
                guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left + 79, top + 17, 0, 166, 90, 54);
            }
        }

        // Saddle slot
        guiGraphics.method_25302(HORSE_INVENTORY_LOCATION, left + 7, top + 17, 18, 220, 18, 18);

        class_1429 mount = this.field_2797.getMount();
        if (mount != null) {
            // Scale the preview by the entity's own bounding height so any mount fits.
            int entityScale = class_3532.method_15340((int) (30.0f / mount.method_17682()), 5, 17);
            // The last two arguments are the anchor's offset from the cursor, which the preview
            // uses to orient the entity.
            class_490.method_2486(
                    guiGraphics, left + 51, top + 60, entityScale,
                    (float) (left + 51) - mouseX, (float) (top + 75 - 50) - mouseY, mount);
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop comes first, then the container, and hover tooltips come last so they draw
        // over the slots.
        this.method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }
}
