/*
 * Checks the behaviour the elephant, hippo and rhino share by running most tests once for each
 * entry of KINDS, so every kind meets the same assertions with its own food, speed, step and dash
 * strengths. A fresh Game per test instance supplies the server level and the player. tame drives
 * the feeding loop that most tests need first, and mount casts entities to SaddleUpMount to read
 * their tamed, owner and saddle state. Steering checks use a separate client-side mount from
 * Game.ridden, whose movement speed of 0.2 underlies the expected distances.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1316;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_5146;
import org.junit.jupiter.api.Test;

/** The elephant, hippo and rhino: what they share. */
class BigMountsTest {
    /**
     * One row of expectations per animal: the entity type, the item that tames and heals it, a
     * multiplier on movement speed, the value method_49476 must return, and the horizontal and
     * vertical dash strengths at full power.
     */
    record Kind(class_1299<? extends class_1429> type, class_1792 food, float speed, float step, double forward, double up) {
    }

    /**
     * The loops that read these rows share one Game, so dropped items and particles pile up across
     * kinds unless a test clears them.
     */
    static final List<Kind> KINDS = List.of(
            new Kind(NaturalistRegistry.ELEPHANT, class_1802.field_17528, 1.2F, 1.5F, 1.3, 0.2),
            new Kind(NaturalistRegistry.HIPPO, class_1802.field_8497, 1.3F, 1.0F, 1.1, 0.2),
            new Kind(NaturalistRegistry.RHINO, class_1802.field_8861, 1.4F, 1.0F, 1.8, 0.25));

    final Game game = new Game();

    /**
     * Unchecked cast; a ClassCastException here means the entity does not carry SaddleUpMount.
     */
    static SaddleUpMount mount(Object entity) {
        return (SaddleUpMount) entity;
    }

    /** Clicks with one item at a time until the animal is tamed; the number of tries. */
    int tame(class_1429 animal, class_1792 food) {
        // The cap of 500 makes a mount that never tames fail the test instead of looping forever,
        // as Game.tame would.
        for (int tries = 1; tries <= 500; tries++) {
            class_1799 stack = new class_1799(food);
            game.click(animal, stack);
            // A fresh one-item stack is used on each try and must be empty afterwards, so failed
            // attempts are shown to use up the food as well as the successful one.
            assertEquals(0, stack.getCount(), "every try uses the item");
            // Returning at the first tamed check gives a 1-based count, so a first-try success
            // returns 1.
            if (mount(animal).saddleup$isTamedMount()) return tries;
        }
        throw new AssertionError("never tamed");
    }

    @Test
    void eachTamesWithItsFoodWithHeartsOnSuccessAndSmokeOnFailure() {
        for (Kind kind : KINDS) {
            class_1429 animal = game.spawn(kind.type());
            int tries = tame(animal, kind.food());
            assertTrue(mount(animal).saddleup$isMountOwner(game.player));
            // The last particle must be field_11201, the one added by the successful try.
            assertEquals(class_2398.field_11201, game.level.particles.get(game.level.particles.size() - 1));
            // Each earlier try adds one field_11251, so taming on the fourth try must leave
            // exactly three of them.
            assertEquals(tries - 1, game.level.particles.stream().filter(p -> p == class_2398.field_11251).count());
            // Clearing keeps the next kind's counts free of this kind's particles.
            game.level.particles.clear();
        }
        // The elephant also accepts field_8861, the rhino's food; tame fails the test if that
        // never works within 500 tries.
        class_1429 elephant = game.spawn(NaturalistRegistry.ELEPHANT);
        tame(elephant, class_1802.field_8861);
    }

    @Test
    void babiesAreNotTamedAndInstabuildKeepsTheFood() {
        class_1429 calf = game.spawn(NaturalistRegistry.RHINO);
        calf.setBaby(true);
        // A click on a baby adds no particle at all, so no taming attempt is made.
        game.click(calf, class_1802.field_8861);
        assertTrue(game.level.particles.isEmpty());

        // With field_7477 set on the player's method_31549, a taming click leaves the single item
        // in its stack.
        game.player.method_31549().field_7477 = true;
        class_1429 hippo = game.spawn(NaturalistRegistry.HIPPO);
        class_1799 melons = new class_1799(class_1802.field_8497);
        game.click(hippo, melons);
        assertEquals(1, melons.getCount());
    }

    @Test
    void feedingATamedOneHealsFourAndUsesTheFoodEvenAtFullHealth() {
        class_1429 hippo = game.spawn(NaturalistRegistry.HIPPO);
        tame(hippo, class_1802.field_8497);
        // From 10 health one feeding gives 14, a heal of 4.
        hippo.setHealth(10.0F);
        game.click(hippo, class_1802.field_8497);
        assertEquals(14.0F, hippo.method_6032());
        // At 20 the health stays 20, yet the one-item stack still drops to 0.
        hippo.setHealth(20.0F);
        class_1799 melon = new class_1799(class_1802.field_8497);
        game.click(hippo, melon);
        assertEquals(20.0F, hippo.method_6032());
        assertEquals(0, melon.getCount());
    }

    @Test
    void onlyALivingAdultTamedOneCanBeSaddled() {
        class_1429 rhino = game.spawn(NaturalistRegistry.RHINO);
        // method_6765 is false while wild, true once tamed and false again after setBaby(true).
        assertFalse(((class_5146) rhino).method_6765());
        tame(rhino, class_1802.field_8861);
        assertTrue(((class_5146) rhino).method_6765());
        rhino.setBaby(true);
        assertFalse(((class_5146) rhino).method_6765());
    }

    @Test
    void aTamedOneIsMountedButOnlyASaddledOneIsSteeredAtItsSpeedAndStep() {
        for (Kind kind : KINDS) {
            class_1429 animal = game.spawn(kind.type());
            // An empty hand does nothing on a wild animal; after taming, the same click seats the
            // player, but method_5642 stays null because the animal is unsaddled.
            game.click(animal, class_1799.field_8037);
            assertNull(game.player.method_5854());
            tame(animal, kind.food());
            game.click(animal, class_1799.field_8037);
            assertSame(animal, game.player.method_5854());
            assertNull(animal.method_5642());
            // Leaving the mount here lets the next kind's first click start with method_5854 null.
            game.player.method_5848();

            // The steering half uses a fresh client-side mount ridden by that client's player, not
            // game.player.
            class_1429 ridden = Game.ridden(kind.type());
            class_1657 rider = (class_1657) ridden.method_31483();
            mount(ridden).saddleup$setSaddled(true);
            assertEquals(kind.step(), ridden.method_49476());
            rider.method_36456(90.0F);
            // With forward input 1 at yaw 90, one tick takes the rider's yaw and moves along -x by
            // 0.2 times the speed; for the rhino that is 0.2 × 1.4, so x becomes -0.28.
            rider.field_6250 = 1.0F;
            ridden.method_5773();
            assertEquals(90.0F, ridden.method_36454());
            assertEquals(-0.2 * kind.speed(), ridden.method_23317(), 1e-5);
        }
    }

    @Test
    void aSaddledOneDashesAlongItsLookThenCoolsDownFor55RiddenTicks() {
        for (Kind kind : KINDS) {
            class_1429 animal = game.spawn(kind.type());
            mount(animal).saddleup$setSaddled(true);
            animal.method_36456(90.0F);
            animal.method_36457(45.0F);
            ((class_1316) animal).method_6154(50);
            // Power 50 scales by 0.7; at yaw 90 the flattened look is -x.
            class_243 v = animal.method_18798();
            // For the rhino this gives x = -1.8 × 0.7 = -1.26 and y = 0.25 × 0.7 = 0.175, and the
            // expected y ignores the pitch of 45.
            assertEquals(-kind.forward() * 0.7, v.field_1352, 1e-5);
            assertEquals(kind.up() * 0.7, v.field_1351, 1e-5);
            // Right after a dash, method_45327 reports a cooldown of 55.
            assertEquals(55, ((class_1316) animal).method_45327());

            ((class_1316) animal).method_6154(100);
            // A second call, even at power 100, must leave the velocity exactly as it was.
            assertEquals(v, animal.method_18798(), "no dash while cooling down");
            // Once the player rides, one tick takes the cooldown from 55 to 54.
            game.player.method_5804(animal);
            animal.method_5773();
            assertEquals(54, ((class_1316) animal).method_45327());
        }
        // A saddled rhino off the ground gets no velocity even at full power.
        class_1429 airborne = game.spawn(NaturalistRegistry.RHINO);
        mount(airborne).saddleup$setSaddled(true);
        airborne.setOnGround(false);
        ((class_1316) airborne).method_6154(100);
        assertEquals(class_243.ZERO, airborne.method_18798());
    }

    @Test
    void dismountingLandsTheRiderJustAboveTheMountWithNoFallDistance() {
        // The elephant stands at y 64; after dismounting, the player must be at 64.1 and the 6
        // stored in field_6017 must be back to 0.
        class_1429 elephant = game.spawn(NaturalistRegistry.ELEPHANT);
        game.player.method_5804(elephant);
        game.player.field_6017 = 6.0F;
        game.player.method_5848();
        assertEquals(64.1, game.player.method_23318(), 1e-9);
        assertEquals(0.0F, game.player.field_6017);
    }

    @Test
    void shearsUnsaddleARiderlessOne() {
        for (Kind kind : KINDS) {
            class_1429 animal = game.spawn(kind.type());
            mount(animal).saddleup$setSaddled(true);
            // A click with field_8868 on a riderless, saddled animal clears its method_6725 state.
            game.click(animal, class_1802.field_8868);
            assertFalse(((class_5146) animal).method_6725());
        }
        // The loop shares one level, so the three kinds leave three field_8175 drops, one each.
        assertEquals(3, game.drops(class_1802.field_8175));
    }

    @Test
    void tamedSaddledAndOwnerAreSavedAndTheOwnerIsNeverTargeted() {
        for (Kind kind : KINDS) {
            class_1429 animal = game.spawn(kind.type());
            tame(animal, kind.food());
            mount(animal).saddleup$setSaddled(true);
            // Game.reload writes the entity out through method_5647 and reads it into a new
            // entity, so these checks cover the saved form and not the live object.
            class_1429 loaded = Game.reload(animal);
            assertTrue(mount(loaded).saddleup$isTamedMount());
            assertTrue(((class_5146) loaded).method_6725());
            assertTrue(mount(loaded).saddleup$isMountOwner(game.player));

            // Passing the owner to method_5980 must leave no target.
            loaded.method_5980(game.player);
            assertNull(loaded.getTarget());
        }
    }
}
