/*
 * Registers SaddleMountScreen as the client screen for the mod's mount menu type, so opening that
 * menu builds one from the menu, the player inventory and the title.
 */
package com.symevo.saddleup.client;

import com.symevo.saddleup.SaddleUp;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;

public class SaddleUpClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenRegistry.register(SaddleUp.MOUNT_MENU, SaddleMountScreen::new);
    }
}
