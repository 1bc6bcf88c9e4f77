/*
 * Checks hippo-only rules: a rider is thrown off in water 13 blocks deep but kept in 12, and
 * exactly one class_1400 goal, at priority 2, targets players in water while the hippo is wild and
 * adult. water fills a column in game.level.water from y 64 downward at the given x and z 0.
 * keepsRiderFor20Ticks saddles the hippo, seats game.player and ticks 20 times.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Hippo;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1400;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_4135;
import org.junit.jupiter.api.Test;

class HippoTest {
    final Game game = new Game();
    final Hippo hippo = game.spawn(NaturalistRegistry.HIPPO);

    void water(int x, int depth) {
        // Depth 13 fills y 64 down to y 52; depth 0 adds nothing.
        for (int y = 64; y > 64 - depth; y--) game.level.water.add(new class_2338(x, y, 0));
    }

    boolean keepsRiderFor20Ticks() {
        ((SaddleUpMount) hippo).saddleup$setSaddled(true);
        game.player.method_5804(hippo);
        for (int i = 0; i < 20; i++) hippo.method_5773();
        // True only if the player is still riding after the 20 ticks.
        return game.player.method_5854() == hippo;
    }

    @Test
    void aRiddenHippoThrowsItsRiderOffInWater13BlocksDeep() {
        water(0, 13);
        assertFalse(keepsRiderFor20Ticks());
    }

    @Test
    void aRiddenHippoKeepsItsRiderIn12BlocksOfWater() {
        water(0, 12);
        assertTrue(keepsRiderFor20Ticks());
    }

    @Test
    void oneGoalAtPriority2HuntsPlayersInWaterWhileTheHippoIsWildAndAdult() {
        // Keeps the entries of field_6185 whose goal is a class_1400.
        List<class_4135> hunts = hippo.field_6185.method_35115().stream()
                .filter(goal -> goal.method_19058() instanceof class_1400).toList();
        assertEquals(1, hunts.size());
        assertEquals(2, hunts.get(0).priority);
        class_1352 hunt = hunts.get(0).method_19058();

        // game.player stands at (1, 64, 0) on dry land, so method_6264 is false; water(1, 1) then
        // floods that very block.
        assertFalse(hunt.method_6264(), "the player is on land");
        water(1, 1);
        assertTrue(hunt.method_6264());
        // Starting the goal makes game.player the target.
        hunt.start();
        assertSame(game.player, hippo.getTarget());
        // Both a baby and a tamed adult make method_6264 false.
        hippo.setBaby(true);
        assertFalse(hunt.method_6264());
        hippo.setBaby(false);
        game.tame(hippo, class_1802.field_8497);
        assertFalse(hunt.method_6264());
    }
}
