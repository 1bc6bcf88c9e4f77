/*
 * Checks elephant chest cargo: a tamed elephant takes at most two chests from field_8106 clicks,
 * shears remove the saddle first and then one chest at a time, and chests and cargo survive reload
 * and drop on death. loaded builds the shared setup. It tames with game.tame, adds both chests,
 * then puts 5 items in slot 0 and 3 in slot 20, and returns the live saddleup$chestInventory so
 * later asserts see what shearing does to it.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Elephant;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class ElephantTest {
    final Game game = new Game();
    final Elephant elephant = game.spawn(NaturalistRegistry.ELEPHANT);
    final SaddleUpMount mount = (SaddleUpMount) elephant;

    /** A tamed elephant with two chests, slots 0 and 20 of its cargo filled. */
    class_1277 loaded() {
        game.tame(elephant, class_1802.field_17528);
        game.click(elephant, class_1802.field_8106);
        game.click(elephant, class_1802.field_8106);
        class_1277 cargo = mount.saddleup$chestInventory();
        cargo.method_5447(0, new class_1799(class_1802.field_8606, 5));
        cargo.method_5447(20, new class_1799(class_1802.field_8046, 3));
        return cargo;
    }

    @Test
    void aTamedElephantTakesTwoChestsAtRisingPitch() {
        // An untamed elephant gains no chest from the click.
        game.click(elephant, class_1802.field_8106);
        assertEquals(0, mount.saddleup$chestCount());
        loaded();
        class_1799 third = new class_1799(class_1802.field_8106);
        // The third chest is refused and its stack keeps the item; the two accepted chests played
        // field_15063 at pitch 1.0 and then 1.5.
        game.click(elephant, third);
        assertEquals(2, mount.saddleup$chestCount());
        assertEquals(1, third.getCount());
        assertEquals(new class_1937.Sound(class_3417.field_15063, 1.0F), game.level.sounds.get(game.level.sounds.size() - 2));
        assertEquals(new class_1937.Sound(class_3417.field_15063, 1.5F), game.level.sounds.get(game.level.sounds.size() - 1));
    }

    @Test
    void shearsTakeAChestOffAnUnsaddledElephantDroppingTheCargoBeyondTheChestsLeft() {
        class_1277 cargo = loaded();
        mount.saddleup$setSaddled(true);
        game.click(elephant, class_1802.field_8868);
        // While the elephant is saddled, the first shears click only takes the saddle off.
        assertEquals(2, mount.saddleup$chestCount(), "the saddle comes off first");

        // Going down to one chest drops that chest and slot 20's stack, which lies beyond the
        // slots one chest keeps, and empties slot 20, while slot 0 keeps its 5.
        game.click(elephant, class_1802.field_8868);
        assertEquals(1, mount.saddleup$chestCount());
        assertEquals(1, game.drops(class_1802.field_8106));
        assertEquals(1, game.drops(class_1802.field_8046));
        assertTrue(cargo.method_5438(20).method_7960());
        assertEquals(5, cargo.method_5438(0).getCount());

        // Removing the last chest also drops slot 0's stack.
        game.click(elephant, class_1802.field_8868);
        assertEquals(0, mount.saddleup$chestCount());
        assertEquals(1, game.drops(class_1802.field_8606));
    }

    @Test
    void chestsAndCargoAreSavedAndADeadElephantDropsSaddleChestsAndCargo() {
        loaded();
        mount.saddleup$setSaddled(true);
        Elephant copy = Game.reload(elephant);
        assertEquals(2, ((SaddleUpMount) copy).saddleup$chestCount());
        assertEquals(5, ((SaddleUpMount) copy).saddleup$chestInventory().method_5438(0).getCount());

        // The original keeps saddle, chests and cargo after reload, so killing it drops one
        // saddle, two chests and both cargo stacks.
        elephant.damage(new class_1282("generic"), 100.0F);
        assertEquals(1, game.drops(class_1802.field_8175));
        assertEquals(2, game.drops(class_1802.field_8106));
        assertEquals(1, game.drops(class_1802.field_8606));
        assertEquals(1, game.drops(class_1802.field_8046));
    }
}
