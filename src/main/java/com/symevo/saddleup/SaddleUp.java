/*
 * Sets up the mod at load time: it registers the mount menu type under the mod's namespace and
 * links player wake-ups to the lion gift check.
 */
package com.symevo.saddleup;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saddle Up: Naturalist. Registers the mount container menu (saddle + storage
 * chests) and the lion gift hook on waking.
 */
public class SaddleUp implements ModInitializer {

    public static final String MOD_ID = "saddleup_naturalist";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Built from the buffer constructor of SaddleMountMenu, so the client rebuilds each menu from
     * the entity id and chest count that the server writes.
     */
    public static final class_3917<SaddleMountMenu> MOUNT_MENU =
            new ExtendedScreenHandlerType<>(SaddleMountMenu::new);

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41187,
                new class_2960(MOD_ID, "mount"), MOUNT_MENU);

        // lion gifts when the player wakes up
        EntitySleepEvents.STOP_SLEEPING.register((entity, sleepingPos) -> {
            // Only server players in a server world qualify; LionGifts.onWake then returns early
            // unless the world time falls within the first 2000 ticks of a day.
            if (entity instanceof class_3222 player && player.method_37908() instanceof class_3218 level) {
                LionGifts.onWake(player, level);
            }
        });

        LOGGER.info("Saddle Up: Naturalist loaded - happy trails.");
    }
}
