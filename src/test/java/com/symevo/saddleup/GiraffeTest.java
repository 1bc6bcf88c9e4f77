/*
 * Checks that the giraffe joins the saddle system on top of its own taming: setTame decides
 * whether a saddle is taken, an empty hand mounts a saddled giraffe, riding holds getTameTicks at
 * 600, steering and dashing follow the shared rules with the giraffe's values, and other clicks
 * still reach the giraffe's own handling.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Giraffe;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import net.minecraft.class_1282;
import net.minecraft.class_1316;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_5146;
import org.junit.jupiter.api.Test;

class GiraffeTest {
    final Game game = new Game();
    final Giraffe giraffe = game.spawn(NaturalistRegistry.GIRAFFE);

    boolean saddled(Giraffe giraffe) {
        return ((class_5146) giraffe).method_6725();
    }

    @Test
    void aGiraffeNaturalistTamedTakesASaddleByHand() {
        class_1799 saddle = new class_1799(class_1802.field_8175);
        // Before setTame(true) the saddle is refused and kept; afterwards the same stack is used
        // up.
        game.click(giraffe, saddle);
        assertFalse(saddled(giraffe));
        giraffe.setTame(true);
        game.click(giraffe, saddle);
        assertTrue(saddled(giraffe));
        assertEquals(0, saddle.getCount());
    }

    @Test
    void anEmptyHandMountsASaddledGiraffeWhoseTameTicksRidingKeepsAt600() {
        giraffe.setTame(true);
        // Tamed but unsaddled, the giraffe does not take a rider.
        game.click(giraffe, class_1799.field_8037);
        assertNull(game.player.method_5854());
        ((SaddleUpMount) giraffe).saddleup$setSaddled(true);
        game.click(giraffe, class_1799.field_8037);
        assertSame(giraffe, game.player.method_5854());
        assertEquals(600, giraffe.getTameTicks());
        // While ridden, one tick raises the tame ticks from 10 back to 600.
        giraffe.setTameTicks(10);
        giraffe.method_5773();
        assertEquals(600, giraffe.getTameTicks());
    }

    @Test
    void aSaddledGiraffeIsSteeredAt1Point4SpeedAndDashes() {
        Giraffe ridden = Game.ridden(NaturalistRegistry.GIRAFFE);
        class_1657 rider = (class_1657) ridden.method_31483();
        ((SaddleUpMount) ridden).saddleup$setSaddled(true);
        // Forward input 1 at yaw 0 moves z by 0.2 × 1.4 = 0.28.
        rider.field_6250 = 1.0F;
        ridden.method_5773();
        assertEquals(0.28, ridden.method_23321(), 1e-5);

        // Zeroing the velocity lets the dash be measured alone: full power gives z 1.2, y 0.25 and
        // a cooldown of 55.
        ridden.method_18799(class_243.ZERO);
        ((class_1316) ridden).method_6154(100);
        assertEquals(1.2, ridden.method_18798().field_1350, 1e-5);
        assertEquals(0.25, ridden.method_18798().field_1351, 1e-5);
        assertEquals(55, ((class_1316) ridden).method_45327());
    }

    @Test
    void shearsUnsaddleAndTheSaddleIsSavedAndDroppedAtDeath() {
        ((SaddleUpMount) giraffe).saddleup$setSaddled(true);
        Giraffe copy = Game.reload(giraffe);
        assertTrue(saddled(copy));
        // The copy and the original are separate entities, so shears on the original drop one
        // saddle and the copy's death drops another, two in all.
        game.click(giraffe, class_1802.field_8868);
        assertFalse(saddled(giraffe));
        copy.damage(new class_1282("generic"), 100.0F);
        assertEquals(2, game.drops(class_1802.field_8175));
    }

    @Test
    void otherInputReachesTheGiraffesOwnInteraction() {
        ((SaddleUpMount) giraffe).saddleup$setSaddled(true);
        class_1799 wheat = new class_1799(class_1802.field_8861);
        // Even while saddled, the giraffe's own interaction uses up field_8861.
        game.click(giraffe, wheat);
        assertEquals(0, wheat.getCount());
    }
}
