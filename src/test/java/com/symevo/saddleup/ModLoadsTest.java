/*
 * Checks the launch wiring: a spawned deer implements the mixin interfaces, and the mount menu is
 * registered under saddleup_naturalist:mount with a client screen factory. The Jade MountData
 * provider must be registered for class_1429 both as a data provider and as a component.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;
import com.symevo.saddleup.compat.SaddleUpJadePlugin;

import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.minecraft.class_1429;
import net.minecraft.class_2960;
import net.minecraft.class_5146;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import snownee.jade.impl.WailaRegistration;

class ModLoadsTest {
    @Test
    void launchAppliesMixinsAndRegistersMenuScreenAndJadeProvider() {
        Deer deer = new Game().spawn(NaturalistRegistry.DEER);
        assertInstanceOf(SaddleUpMount.class, deer);
        assertInstanceOf(class_5146.class, deer);
        // The registry lookup must return the very same menu type object held in
        // SaddleUp.MOUNT_MENU.
        assertSame(SaddleUp.MOUNT_MENU, class_7923.field_41187.method_17966(new class_2960("saddleup_naturalist", "mount")).orElseThrow());
        assertNotNull(ScreenRegistry.getFactory(SaddleUp.MOUNT_MENU));
        assertEquals(class_1429.class, WailaRegistration.INSTANCE.dataProviders.get(SaddleUpJadePlugin.MountData.INSTANCE));
        assertEquals(class_1429.class, WailaRegistration.INSTANCE.components.get(SaddleUpJadePlugin.MountData.INSTANCE));
    }
}
