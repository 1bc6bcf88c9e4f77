/*
 * Exercises lion gifts: a pride of tamed lions is built, the player sleeps and wakes at a chosen
 * time, and the item entities then in the level are the gifts. Dropped items are not cleared
 * between calls to gifts, so each count is cumulative within a test.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Lion;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class LionGiftsTest {
    /**
     * A day number; DAY * 24000 + t is tick t of that day.
     */
    static final long DAY = 5;
    final Game game = new Game();

    /** A maned lion and the given number of maneless ones, all tamed by the player. */
    Lion pride(class_1657 owner, int maneless) {
        Lion leader = null;
        for (int i = 0; i <= maneless; i++) {
            Lion lion = game.spawn(NaturalistRegistry.LION);
            lion.setPos(i * 5, 64, 0);
            lion.setHasMane(i == 0);
            // Feeding repeats until the mixin reports the lion tamed, so a try that fails is
            // simply repeated. Lions stand 5 blocks apart on x and only the first has a mane.
            while (!((SaddleUpMount) lion).saddleup$isTamedMount()) {
                owner.setStackInHand(class_1268.MAIN_HAND, new class_1799(class_1802.field_8046));
                owner.interact(lion, class_1268.MAIN_HAND);
            }
            if (i == 0) leader = lion;
        }
        return leader;
    }

    List<class_1799> gifts(long timeOfDay) {
        game.level.timeOfDay = timeOfDay;
        // Sleeping and then waking through method_18400 at the set time is what triggers a gift
        // check.
        game.player.sleep(new class_2338(1, 64, 0));
        game.player.method_18400();
        return game.level.entities.stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).getStack()).toList();
    }

    @Test
    void wakingInTheMorningByAPrideBringsOneGiftThenNoneUntilTheNextGiftDay() {
        Lion leader = pride(game.player, 3);
        List<class_1799> gifts = gifts(DAY * 24000 + 1000);
        assertEquals(1, gifts.size());
        class_1799 gift = gifts.get(0);
        Map<class_1792, Integer> most = Map.of(class_1802.field_8046, 3, class_1802.field_8389, 3, class_1802.field_8748, 3,
                class_1802.field_8726, 3, class_1802.field_8504, 3, class_1802.field_8429, 3, class_1802.field_8209, 3,
                class_1802.field_8606, 2, class_1802.field_8276, 1, class_1802.field_8153, 1);
        // Each gift must not exceed the most listed for its item. An item matching
        // class_1802.field_8073 allows one, and any other unlisted item allows zero, so it fails.
        assertTrue(gift.getCount() <= most.getOrDefault(gift.method_7909(), gift.method_31574(class_1802.field_8073) ? 1 : 0), gift.toString());
        assertTrue(game.level.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_14589));
        long next = ((SaddleUpMount) leader).saddleup$nextGiftDay();
        // The next gift day lands three or four days after DAY.
        assertTrue(next == DAY + 3 || next == DAY + 4, "next gift day " + next);

        // Later that same day no new gift arrives, so the total stays 1; on the next gift day one
        // more joins it, making 2.
        assertEquals(1, gifts(DAY * 24000 + 1500).size());
        assertEquals(2, gifts(next * 24000).size());
    }

    @Test
    void noGiftLaterInTheDayWithFewerThanThreeOrFromAnotherPlayersLions() {
        pride(game.player, 2);
        // Three lions of the player's pride give nothing here.
        assertEquals(0, gifts(DAY * 24000 + 1000).size());
        pride(game.player("Steve"), 3);
        // Steve's four lions count for nothing towards this player's gift.
        assertEquals(0, gifts(DAY * 24000 + 1000).size());
        pride(game.player, 1);
        // With five of the player's lions now present, waking at tick 2500 still brings nothing.
        assertEquals(0, gifts(DAY * 24000 + 2500).size());
    }

    @Test
    void aNextGiftDayMoreThanFourDaysAheadCountsAsToday() {
        ((SaddleUpMount) pride(game.player, 3)).saddleup$setNextGiftDay(DAY + 5);
        // A stored day five ahead is treated as due, so waking at the very start of DAY brings a
        // gift.
        assertEquals(1, gifts(DAY * 24000).size());
    }
}
