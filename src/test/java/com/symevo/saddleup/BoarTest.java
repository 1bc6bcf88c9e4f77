/*
 * Checks boar riding: saddling with the item's own use, mounting with field_8184, steering only
 * while the rider holds that item, the item's boost and its break into field_8378, saving,
 * shearing, death drops, owner targeting and the sneaking menu. ride saddles the server boar
 * directly and then clicks with the given stack, which seats game.player with that stack still in
 * the main hand; the boost tests rely on that state. Steering and client-side checks use
 * Game.ridden, a client-side boar at speed 0.2 ridden by that client's player.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Boar;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_5146;
import org.junit.jupiter.api.Test;

class BoarTest {
    final Game game = new Game();
    /**
     * JUnit builds a new instance for each test, so every test gets its own Game and its own boar
     * at (0, 64, 0).
     */
    final Boar boar = game.spawn(NaturalistRegistry.BOAR);

    static boolean saddled(Object mount) {
        return ((class_5146) mount).method_6725();
    }

    /**
     * The stack passed in stays in the main hand after the mounting click, which is what the later
     * useItem calls act on.
     */
    void ride(class_1799 held) {
        ((SaddleUpMount) boar).saddleup$setSaddled(true);
        game.click(boar, held);
    }

    @Test
    void theSaddleItemsOwnUseSaddlesTheBoarAndRecordsTheOwner() {
        class_1799 saddle = new class_1799(class_1802.field_8175);
        // method_23665 of the result is true, the one saddle is used up, and game.player is
        // recorded as owner.
        assertTrue(game.click(boar, saddle).method_23665());
        assertTrue(saddled(boar));
        assertEquals(0, saddle.getCount());
        assertTrue(((SaddleUpMount) boar).saddleup$isMountOwner(game.player));
    }

    @Test
    void aSaddledBoarIsMountedWithAStickButNotWhileSneaking() {
        ((SaddleUpMount) boar).saddleup$setSaddled(true);
        // Sneaking blocks mounting even with the boar saddled and field_8184 in hand.
        game.player.setSneaking(true);
        game.click(boar, class_1802.field_8184);
        assertNull(game.player.method_5854());
        game.player.setSneaking(false);
        game.click(boar, class_1802.field_8184);
        assertSame(boar, game.player.method_5854());
    }

    @Test
    void onlyARiderHoldingAStickSteersTheBoarStraightAheadAtItsSpeed() {
        Boar ridden = Game.ridden(NaturalistRegistry.BOAR);
        class_1657 rider = (class_1657) ridden.method_31483();
        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        // Without that item in hand the rider does not control the boar, even when it is saddled.
        assertNull(ridden.method_5642());

        // Holding the item in the off hand is enough.
        rider.setStackInHand(class_1268.OFF_HAND, new class_1799(class_1802.field_8184));
        assertSame(rider, ridden.method_5642());
        rider.method_36456(90.0F);
        ridden.method_5773();
        // 0.35 x 0.2 straight along yaw 90, whatever the rider's input.
        assertEquals(90.0F, ridden.method_36454());
        assertEquals(-0.07, ridden.method_23317(), 1e-5);
    }

    @Test
    void theStickBoostsARiddenBoarForSevenDurabilityOnceAtATime() {
        class_1799 stick = new class_1799(class_1802.field_8184);
        ride(stick);
        // The first use on a ridden boar costs 7 damage; a second use straight after returns PASS
        // and costs nothing, so only one boost runs at a time.
        assertEquals(class_1269.SUCCESS, game.player.useItem(class_1268.MAIN_HAND));
        assertEquals(7, stick.getDamage());
        assertEquals(class_1269.PASS, game.player.useItem(class_1268.MAIN_HAND));
        assertEquals(7, stick.getDamage());
    }

    @Test
    void aStickThatBreaksOnABoostComesBackAsAFishingRodWithItsTag() {
        class_1799 stick = new class_1799(class_1802.field_8184);
        class_2487 tag = new class_2487();
        tag.method_10582("Name", "Lucky");
        stick.method_7980(tag);
        // From damage 20, one boost of 7 breaks the stack; the main hand then holds field_8378
        // carrying the same tag object, as assertSame demands, not an equal copy.
        stick.setDamage(20);
        ride(stick);
        game.player.useItem(class_1268.MAIN_HAND);
        class_1799 rod = game.player.method_6047();
        assertTrue(rod.method_31574(class_1802.field_8378));
        assertSame(tag, rod.method_7969());
    }

    @Test
    void theStickDoesNothingOnTheClientOrForAPlayerNotRidingABoar() {
        class_1799 stick = new class_1799(class_1802.field_8184);
        game.player.setStackInHand(class_1268.MAIN_HAND, stick);
        // PASS while not riding, and PASS again while riding a deer.
        assertEquals(class_1269.PASS, game.player.useItem(class_1268.MAIN_HAND));
        game.player.method_5804(game.spawn(NaturalistRegistry.DEER));
        assertEquals(class_1269.PASS, game.player.useItem(class_1268.MAIN_HAND));

        Boar ridden = Game.ridden(NaturalistRegistry.BOAR);
        class_1657 rider = (class_1657) ridden.method_31483();
        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        rider.setStackInHand(class_1268.MAIN_HAND, stick);
        // For a client-side rider, use does nothing and the damage stays 0.
        assertEquals(class_1269.PASS, rider.useItem(class_1268.MAIN_HAND));
        assertEquals(0, stick.getDamage());
    }

    @Test
    void saddleAndOwnerAreSavedShearsUnsaddleAndADeadBoarDropsItsSaddle() {
        // The field_8175 click saddles the boar and sets its owner, and both survive reload.
        game.click(boar, class_1802.field_8175);
        Boar loaded = Game.reload(boar);
        assertTrue(saddled(loaded));
        assertTrue(((SaddleUpMount) loaded).saddleup$isMountOwner(game.player));

        // Shearing the reloaded copy drops one field_8175; the original boar is still saddled, so
        // killing it drops a second.
        game.click(loaded, class_1802.field_8868);
        assertFalse(saddled(loaded));
        assertEquals(1, game.drops(class_1802.field_8175));
        boar.damage(new class_1282("generic"), 100.0F);
        assertEquals(2, game.drops(class_1802.field_8175));
    }

    @Test
    void theBoarNeverTargetsItsOwner() {
        game.click(boar, class_1802.field_8175);
        // The owner is never taken as a target, while another player, Steve, is.
        boar.method_5980(game.player);
        assertNull(boar.getTarget());
        class_1657 stranger = game.player("Steve");
        boar.method_5980(stranger);
        assertSame(stranger, boar.getTarget());
    }

    @Test
    void sneakingWithAnEmptyHandOpensTheMenuOfASaddledBoarOnly() {
        // An unsaddled boar opens nothing; once it is saddled, the same sneaking empty-hand click
        // opens a SaddleMountMenu.
        game.player.setSneaking(true);
        game.click(boar, class_1799.field_8037);
        assertNull(game.player.currentScreenHandler);
        ((SaddleUpMount) boar).saddleup$setSaddled(true);
        game.click(boar, class_1799.field_8037);
        assertTrue(game.player.currentScreenHandler instanceof SaddleMountMenu);
    }
}
