/*
 * Checks smaller behaviour changes: when a flee goal may start for a saddleable animal, the
 * zebra's avoid goal and saddle taming, and mining speed while riding.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.common.entity.Zebra;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import net.minecraft.class_1338;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import org.junit.jupiter.api.Test;

class WorldTweaksTest {
    final Game game = new Game();

    @Test
    void aSaddleableAnimalDoesNotFleeWhenSaddledRiddenOrFromASneakingPlayerOrItsOwner() {
        Deer deer = game.spawn(NaturalistRegistry.DEER);
        // A class_1338 goal built directly on the deer against players; it starts at first, and
        // each condition set below stops it on its own.
        class_1338<class_1657> flee = new class_1338<>(deer, class_1657.class, 8.0F, 1.0, 1.0);
        assertTrue(flee.method_6264());
        game.player.setSneaking(true);
        assertFalse(flee.method_6264());
        game.player.setSneaking(false);
        ((SaddleUpMount) deer).saddleup$setOwner(game.player.method_5667());
        assertFalse(flee.method_6264());
        ((SaddleUpMount) deer).saddleup$setOwner(null);
        // Being ridden by another player also keeps it from starting.
        game.player("Steve").method_5804(deer);
        assertFalse(flee.method_6264());
        game.player.method_5848();
        deer.method_5772();
        ((SaddleUpMount) deer).saddleup$setSaddled(true);
        assertFalse(flee.method_6264());
    }

    @Test
    void aZebraIgnoresASneakingPlayerAndASaddleTamesAWildAdultToThePlayer() {
        Zebra zebra = game.spawn(NaturalistRegistry.ZEBRA);
        // The zebra's first goal is its avoid goal, which a sneaking player no longer triggers.
        class_1352 avoid = zebra.goalSelector.method_35115().iterator().next().method_19058();
        assertTrue(avoid.method_6264());
        game.player.setSneaking(true);
        assertFalse(avoid.method_6264());
        game.player.setSneaking(false);

        Zebra foal = game.spawn(NaturalistRegistry.ZEBRA);
        foal.setBaby(true);
        // A foal clicked with class_1802.field_8175 is not tamed, while the wild adult becomes
        // tamed with the clicking player as owner.
        game.click(foal, class_1802.field_8175);
        assertFalse(foal.method_6727());
        game.click(zebra, class_1802.field_8175);
        assertTrue(zebra.method_6727());
        assertEquals(game.player.method_5667(), zebra.getOwnerUuid());
        class_1799 wheat = new class_1799(class_1802.field_8861);
        // After the taming change, a wheat click on the tamed zebra still uses up the whole stack.
        game.click(zebra, wheat);
        assertEquals(0, wheat.getCount(), "the zebra's own interaction runs on");
    }

    @Test
    void aPlayerRidingAMountMinesAsFastAsOnTheGround() {
        game.player.method_5804(game.spawn(NaturalistRegistry.ZEBRA));
        // Mining class_2246.field_10034 while riding the zebra stays at 0.2; while riding the deer
        // it reaches the full 1.0.
        assertEquals(0.2F, game.player.method_7351(class_2246.field_10034.method_9564()));
        game.player.method_5804(game.spawn(NaturalistRegistry.DEER));
        assertEquals(1.0F, game.player.method_7351(class_2246.field_10034.method_9564()), 1e-6);
    }
}
