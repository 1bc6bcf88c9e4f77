/*
 * Covers the lion changes: taming with food, pride membership around a tamed maned lion, saddled
 * steering and charge leaps, and targeting. It also covers the follow-leader and hunt goals, sleep
 * while ridden, and saving and unsaddling. Each test spawns lions in a fresh Game at y 64 along
 * the x axis, so distances between them are differences of x. Mixin state is read through the
 * SaddleUpMount cast.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.common.entity.Lion;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1316;
import net.minecraft.class_1352;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_4135;
import net.minecraft.class_5146;
import org.junit.jupiter.api.Test;

class LionTest {
    final Game game = new Game();

    /**
     * Spawns a lion at (x, 64, 0) with or without a mane.
     */
    Lion lion(double x, boolean mane) {
        Lion lion = game.spawn(NaturalistRegistry.LION);
        lion.setPos(x, 64, 0);
        lion.setHasMane(mane);
        return lion;
    }

    static SaddleUpMount mount(Lion lion) {
        return (SaddleUpMount) lion;
    }

    @Test
    void naturalistsDuckTamesALionAndMeatThenHealsIt() {
        Lion lion = lion(0, false);
        // Taming here is given NaturalistRegistry.DUCK in place of an item.
        game.tame(lion, NaturalistRegistry.DUCK);
        assertTrue(mount(lion).saddleup$isMountOwner(game.player));
        lion.setHealth(10.0F);
        game.click(lion, class_1802.field_8209);
        // From 10 health, one click with class_1802.field_8209 brings it to 14, a heal of 4.
        assertEquals(14.0F, lion.method_6032());
    }

    @Test
    void aTamedManedLionMakesNearbyWildAdultsItsTamersPrideAndTheyLeaveItWhenTamed() {
        Lion leader = lion(0, true);
        Lion near = lion(20, false);
        Lion cub = lion(5, false);
        cub.setBaby(true);
        Lion far = lion(40, false);
        // Taming the maned leader at x 0 takes in the wild adult 20 away, but not the cub at 5 nor
        // the adult 40 away.
        game.tame(leader, class_1802.field_8046);
        assertTrue(mount(near).saddleup$isPrideOf(game.player));
        assertFalse(mount(cub).saddleup$isPrideOf(game.player));
        assertFalse(mount(far).saddleup$isPrideOf(game.player));

        game.click(near, class_1799.field_8037);
        assertSame(near, game.player.method_5854(), "a pride lion can be mounted");
        // The pride lion carries the player, yet method_5642 returns null for it.
        assertNull(near.method_5642());
        game.player.method_5848();
        // Taming a pride lion for oneself removes it from the pride.
        game.tame(near, class_1802.field_8046);
        assertFalse(mount(near).saddleup$isPrideOf(game.player));
    }

    @Test
    void aSaddledLionIsSteeredAt1Point8SpeedAndLeapsOnACharge() {
        Lion lion = Game.ridden(NaturalistRegistry.LION);
        class_1657 rider = (class_1657) lion.method_31483();
        ((class_1316) lion).method_6154(90);
        mount(lion).saddleup$setSaddled(true);
        rider.field_6250 = 1.0F;
        lion.method_5773();
        assertEquals(64.0, lion.method_23318(), "no charge was stored unsaddled");
        // With forward input 1.0, one tick moves the lion from z 0 to 0.36.
        assertEquals(0.36, lion.method_23321(), 1e-5);

        ((class_1316) lion).method_6154(90);
        lion.method_5773();
        assertEquals(64.7, lion.method_23318(), 1e-5);
    }

    @Test
    void aChargeMadeInTheAirLeapsOnceOnLandingAndLaterChargesLeapAgain() {
        Lion lion = Game.ridden(NaturalistRegistry.LION);
        mount(lion).saddleup$setSaddled(true);
        ((class_1316) lion).method_6154(90);
        lion.method_5773();
        ((class_1316) lion).method_6154(45);
        for (int i = 0; i < 40 && !lion.method_24828(); i++) lion.method_5773();
        lion.method_5773();
        // The tick after touching down launches the held charge to 64.42, against 64.7 for a full
        // 90 charge on the ground.
        assertEquals(64.42, lion.method_23318(), 1e-5, "the airborne charge of 0.6 launches on landing");
        // Forty more ticks end back on the ground with no second leap.
        for (int i = 0; i < 40; i++) lion.method_5773();
        assertEquals(64.0, lion.method_23318(), "one charge, one leap");

        ((class_1316) lion).method_6154(90);
        lion.method_5773();
        assertEquals(64.7, lion.method_23318(), 1e-5);
    }

    @Test
    void aLionNeverTargetsItsOwnerOrThePlayerWhosePrideItFollows() {
        Lion leader = lion(0, true);
        Lion follower = lion(10, false);
        game.tame(leader, class_1802.field_8046);
        // Both the owner and the player whose pride the follower is in are refused as targets,
        // while a stranger is accepted.
        leader.method_5980(game.player);
        follower.method_5980(game.player);
        assertNull(leader.getTarget());
        assertNull(follower.getTarget());
        class_1657 stranger = game.player("Steve");
        follower.method_5980(stranger);
        assertSame(stranger, follower.getTarget());
    }

    @Test
    void thePrideIsReleasedWhenItsLastTamedManedLionDies() {
        Lion leader = lion(0, true);
        Lion follower = lion(10, false);
        game.tame(leader, class_1802.field_8046);
        Lion heir = lion(30, true);
        game.tame(heir, class_1802.field_8046);
        // The dead leader is still in the level's list here, and with the maned heir still tamed
        // the follower keeps its pride.
        leader.damage(new class_1282("generic"), 100.0F);
        assertTrue(mount(follower).saddleup$isPrideOf(game.player));
        game.level.entities.remove(leader); // as the game does once the death animation ends
        heir.damage(new class_1282("generic"), 100.0F);
        // The follower is released only when the heir also dies, with the leader already removed.
        assertFalse(mount(follower).saddleup$isPrideOf(game.player));
    }

    @Test
    void aTamedLionNeitherStartsNorKeepsFollowingALeader() {
        lion(0, true);
        Lion lion = lion(5, false);
        // A wild lion's first goal is the follow-leader goal, and the maned lion 5 away lets it
        // start and continue. The same goal instance refuses both once the lion is tamed.
        class_1352 follow = lion.goalSelector.method_35115().iterator().next().method_19058();
        assertInstanceOf(Lion.LionFollowLeaderGoal.class, follow);
        assertTrue(follow.method_6264());
        assertTrue(follow.method_6266());
        game.tame(lion, class_1802.field_8046);
        assertFalse(follow.method_6264());
        assertFalse(follow.method_6266());
    }

    @Test
    void aRiddenLionCannotSleep() {
        Lion lion = lion(0, false);
        assertTrue(lion.canSleep());
        game.player.method_5804(lion);
        assertFalse(lion.canSleep());
    }

    @Test
    void onlyAWildAwakeAdultLionHuntsAdultLionHostilesAtNight() {
        Lion lion = lion(0, false);
        // The target goals hold a class_1399 at priority 1 and exactly one class_1400 at priority
        // 2, which is the hunt checked below.
        List<class_4135> targets = List.copyOf(lion.field_6185.method_35115());
        assertTrue(targets.stream().anyMatch(g -> g.priority == 1 && g.method_19058() instanceof class_1399));
        List<class_4135> hunts = targets.stream().filter(g -> g.method_19058() instanceof class_1400).toList();
        assertEquals(1, hunts.size());
        assertEquals(2, hunts.get(0).priority);
        class_1352 hunt = hunts.get(0).method_19058();

        // An adult deer 3 away is the prey. The hunt starts at night (time 14000) but not by day,
        // and not for a baby deer, a sleeping lion or a tamed lion.
        Deer deer = game.spawn(NaturalistRegistry.DEER);
        deer.setPos(3, 64, 0);
        assertFalse(hunt.method_6264(), "by day");
        game.level.timeOfDay = 14000;
        assertTrue(hunt.method_6264());
        deer.setBaby(true);
        assertFalse(hunt.method_6264());
        deer.setBaby(false);
        lion.sleep(new class_2338(0, 64, 0));
        assertFalse(hunt.method_6264());
        lion.method_18400();
        game.tame(lion, class_1802.field_8046);
        assertFalse(hunt.method_6264());
    }

    @Test
    void shearsUnsaddleAndTheLionsStateIsSavedAndItsSaddleDroppedAtDeath() {
        Lion leader = lion(0, true);
        Lion follower = lion(10, false);
        game.tame(leader, class_1802.field_8046);
        mount(leader).saddleup$setSaddled(true);
        mount(follower).saddleup$setNextGiftDay(12);
        // Game.reload makes a copy from the saved state, which must keep the saddle, owner, pride
        // and next gift day of 12.
        Lion leaderCopy = Game.reload(leader);
        Lion followerCopy = Game.reload(follower);
        assertTrue(((class_5146) leaderCopy).method_6725());
        assertTrue(mount(leaderCopy).saddleup$isMountOwner(game.player));
        assertTrue(mount(followerCopy).saddleup$isPrideOf(game.player));
        assertEquals(12, mount(followerCopy).saddleup$nextGiftDay());

        // A click with class_1802.field_8868 unsaddles the leader.
        game.click(leader, class_1802.field_8868);
        assertFalse(((class_5146) leader).method_6725());
        mount(leader).saddleup$setSaddled(true);
        leader.damage(new class_1282("generic"), 100.0F);
        // Two drops are expected after one unsaddling click and one death while saddled.
        assertEquals(2, game.drops(class_1802.field_8175));
    }
}
