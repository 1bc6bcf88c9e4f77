/*
 * Checks deer riding: who may saddle and mount a deer, how a saddled deer is steered on the
 * client, the charged leap with its rule of one leap per charge, the deer's passivity on the
 * server, shearing, saving and the menu. Server-side tests use the per-test deer in game.level,
 * and client-side ones use a fresh deer from Game.ridden at movement speed 0.2, so expected
 * distances are multiples of 0.2. A deer gets an owner either from the saddle click or directly
 * through saddleup$setOwner with the player's method_5667.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import net.minecraft.class_1282;
import net.minecraft.class_1316;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import org.junit.jupiter.api.Test;

class DeerTest {
    final Game game = new Game();
    final Deer deer = game.spawn(NaturalistRegistry.DEER);

    static boolean saddled(Object mount) {
        return ((class_5146) mount).method_6725();
    }

    @Test
    void saddleOnAnAdultSaddlesItAndMakesThePlayerItsOwner() {
        // One saddle is used up and game.player becomes the owner.
        class_1799 saddle = new class_1799(class_1802.field_8175);
        game.click(deer, saddle);
        assertTrue(saddled(deer));
        assertTrue(((SaddleUpMount) deer).saddleup$isMountOwner(game.player));
        assertEquals(0, saddle.getCount());

        Deer other = game.spawn(NaturalistRegistry.DEER);
        // With field_7477 set, the saddle still applies but the stack keeps its item.
        game.player.method_31549().field_7477 = true;
        game.click(other, saddle = new class_1799(class_1802.field_8175));
        assertTrue(saddled(other));
        assertEquals(1, saddle.getCount());

        Deer fawn = game.spawn(NaturalistRegistry.DEER);
        // A baby deer does not take the saddle.
        fawn.setBaby(true);
        game.click(fawn, class_1802.field_8175);
        assertFalse(saddled(fawn));
    }

    @Test
    void emptyHandMountsASaddledOrOwnedDeerButNotAWildOne() {
        // A wild, unsaddled deer refuses an empty hand; ownership alone is then enough to mount
        // it.
        game.click(deer, class_1799.field_8037);
        assertNull(game.player.method_5854());
        ((SaddleUpMount) deer).saddleup$setOwner(game.player.method_5667());
        game.click(deer, class_1799.field_8037);
        assertSame(deer, game.player.method_5854());
    }

    @Test
    void onlyASaddledDeerIsSteeredByItsRiderTurningWithHalfStrafeAndQuarterBackwardAt1Point7Speed() {
        Deer ridden = Game.ridden(NaturalistRegistry.DEER);
        class_1657 rider = (class_1657) ridden.method_31483();
        // Unsaddled, the deer has no controlling rider; once saddled, the rider controls it and
        // method_49476 is 1.0.
        assertNull(ridden.method_5642());

        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        assertSame(rider, ridden.method_5642());
        assertEquals(1.0F, ridden.method_49476());
        rider.method_36456(90.0F);
        // Strafe 1 and forward -1 give the scaled input (0.5, 0, -0.25), and the factor 0.34 is
        // 0.2 × 1.7.
        rider.field_6212 = 1.0F;
        rider.field_6250 = -1.0F;
        ridden.method_5773();
        // Input (0.5, 0, -0.25) x 0.34, turned by yaw 90.
        assertEquals(90.0F, ridden.method_36454());
        assertEquals(0.085, ridden.method_23317(), 1e-5);
        assertEquals(0.17, ridden.method_23321(), 1e-5);
    }

    @Test
    void aChargedJumpLeapsOnceFromTheGroundWithAForwardPush() {
        Deer ridden = Game.ridden(NaturalistRegistry.DEER);
        class_1657 rider = (class_1657) ridden.method_31483();
        // Speed 0 removes walking motion, so any z shift afterwards comes only from the leap's
        // forward push.
        ridden.setAttributeBaseValue(class_5134.field_23719, 0.0);
        ((class_1316) ridden).method_6154(90);
        ridden.method_5773();
        assertEquals(64.0, ridden.method_23318(), "an unsaddled deer stores no charge");

        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        rider.field_6250 = 1.0F;
        ((class_1316) ridden).method_6154(45);
        ridden.method_5773();
        // Charge 0.6: up 0.6 x 0.6, forward 0.4 x 0.6 along yaw 0.
        assertEquals(64.36, ridden.method_23318(), 1e-5);
        assertEquals(0.24, ridden.method_23321(), 1e-5);
        // After 40 ticks the deer is back at 64 with no second leap from the same charge.
        for (int i = 0; i < 40; i++) ridden.method_5773();
        assertEquals(64.0, ridden.method_23318(), "one charge, one leap");

        ((class_1316) ridden).method_6154(90);
        ridden.method_5773();
        assertEquals(64.6, ridden.method_23318(), 1e-5);
    }

    @Test
    void aChargeMadeInTheAirLeapsOnceOnLandingAndLaterChargesLeapAgain() {
        Deer ridden = Game.ridden(NaturalistRegistry.DEER);
        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        ((class_1316) ridden).method_6154(90);
        // The first leap puts the deer in the air, where the power-45 charge is stored.
        ridden.method_5773();
        ((class_1316) ridden).method_6154(45);
        // Ticks until method_24828 reports ground, at most 40 times; the tick after that launches
        // the stored charge.
        for (int i = 0; i < 40 && !ridden.method_24828(); i++) ridden.method_5773();
        ridden.method_5773();
        assertEquals(64.36, ridden.method_23318(), 1e-5, "the airborne charge of 0.6 launches on landing");
        for (int i = 0; i < 40; i++) ridden.method_5773();
        assertEquals(64.0, ridden.method_23318(), "one charge, one leap");

        ((class_1316) ridden).method_6154(90);
        ridden.method_5773();
        assertEquals(64.6, ridden.method_23318(), 1e-5);
    }

    @Test
    void onTheServerARiddenDeerIsNotMovedByThePlayerOrLeaped() {
        ((SaddleUpMount) deer).saddleup$setSaddled(true);
        // On the server, neither forward input nor a charge moves the ridden deer.
        game.player.method_5804(deer);
        game.player.field_6250 = 1.0F;
        ((class_1316) deer).method_6154(90);
        deer.method_5773();
        assertEquals(64.0, deer.method_23318());
        assertEquals(0.0, deer.method_23321());
    }

    @Test
    void shearsTakeTheSaddleOffARiderlessDeer() {
        game.click(deer, class_1802.field_8175);
        class_1799 shears = new class_1799(class_1802.field_8868);
        // Shears remove the saddle, drop one field_8175 and take 1 damage.
        game.click(deer, shears);
        assertFalse(saddled(deer));
        assertEquals(1, game.drops(class_1802.field_8175));
        assertEquals(1, shears.getDamage());
    }

    @Test
    void saddleAndOwnerAreSavedAndADeadDeerDropsItsSaddle() {
        game.click(deer, class_1802.field_8175);
        Deer loaded = Game.reload(deer);
        assertTrue(saddled(loaded));
        assertTrue(((SaddleUpMount) loaded).saddleup$isMountOwner(game.player));

        // The original is still saddled after the copy was made, so killing it drops its one
        // saddle.
        deer.damage(new class_1282("generic"), 100.0F);
        assertEquals(1, game.drops(class_1802.field_8175));
    }

    @Test
    void sneakingWithAnEmptyHandOpensTheMenuOfASaddledOrOwnedDeer() {
        // A sneaking empty-hand click opens nothing for a wild deer; on an owned deer it opens a
        // SaddleMountMenu without mounting.
        game.player.setSneaking(true);
        game.click(deer, class_1799.field_8037);
        assertNull(game.player.currentScreenHandler);
        ((SaddleUpMount) deer).saddleup$setOwner(game.player.method_5667());
        game.click(deer, class_1799.field_8037);
        assertInstanceOf(SaddleMountMenu.class, game.player.currentScreenHandler);
        assertNull(game.player.method_5854());
    }
}
