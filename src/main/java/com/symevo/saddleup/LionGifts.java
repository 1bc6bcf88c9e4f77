package com.symevo.saddleup;

import com.starfish_studios.naturalist.common.entity.Lion;

import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Friendship presents. When the player wakes in the morning, a mane-bearing
 * lion ("pride leader") owned by the player, with at least three more owned
 * lions nearby, may leave a gift at their feet. Per leader, at most every
 * 3-4 days; a schedule too far in the future (e.g. after a time rewind) is reset.
 */
public final class LionGifts {

    /**
     * Pool for the 70% gift branch; each entry is equally likely, and the stack size is 1 to 3.
     */
    private static final class_1792[] MEATS = {
            class_1802.field_8046, class_1802.field_8389, class_1802.field_8748, class_1802.field_8726,
            class_1802.field_8504, class_1802.field_8429, class_1802.field_8209
    };
    /**
     * Pool for the last 15% of rolls; each entry is equally likely and always comes as a single
     * item.
     */
    private static final class_1792[] TOYS = {
            class_1802.field_8276, class_1802.field_8153, class_1802.field_8073
    };

    private LionGifts() {}

    /**
     * Runs on every wake-up of a server player; it returns early unless the time window, the pride
     * size and the per-leader schedule all allow a gift.
     */
    public static void onWake(class_3222 player, class_3218 level) {
        // only gift on a fresh morning, not any time the player clears the night
        if (level.method_8532() % 24_000L > 2000L) return;
        long day = level.method_8532() / 24_000L;

        // Searches a box grown by 48 blocks horizontally and 16 vertically around the player.
        List<Lion> lions = level.method_18467(Lion.class,
                player.method_5829().method_1009(48.0, 16.0, 48.0));
        Lion leader = null;
        int prideMembers = 0;
        // Only lions the player owns are counted. If several maned lions qualify, the last one in
        // list order becomes the leader.
        for (Lion lion : lions) {
            if (!(lion instanceof SaddleUpMount mount) || !mount.saddleup$isMountOwner(player)) continue;
            if (lion.hasMane()) {
                leader = lion;
            } else {
                prideMembers++;
            }
        }
        if (leader == null || prideMembers < 3) return;

        SaddleUpMount mount = (SaddleUpMount) leader;
        long nextDay = mount.saddleup$nextGiftDay();
        // clamp corrupt/legacy values so a broken date can never lock gifts out forever
        if (nextDay > day + 4) nextDay = day;
        if (day < nextDay) return;
        // The schedule is written before the gift is built, so the next gift comes 3 or 4 days
        // after today.
        mount.saddleup$setNextGiftDay(day + 3 + level.field_9229.method_43048(2));

        class_5819 random = level.field_9229;
        class_1799 gift;
        // Rolls 0-69 give a meat stack, 70-84 give 1 or 2 of field_8606, and 85-99 give a toy.
        int roll = random.method_43048(100);
        if (roll < 70) {
            gift = new class_1799(MEATS[random.method_43048(MEATS.length)], 1 + random.method_43048(3));
        } else if (roll < 85) {
            gift = new class_1799(class_1802.field_8606, 1 + random.method_43048(2));
        } else {
            gift = new class_1799(TOYS[random.method_43048(TOYS.length)]);
        }
        class_1542 item = new class_1542(level, player.method_23317(), player.method_23318(), player.method_23321(), gift);
        item.method_6988();
        level.method_8649(item);
        level.method_8396(null, player.method_24515(), class_3417.field_14589,
                class_3419.field_15254, 1.0F, 0.6F);
    }
}
