package com.symevo.saddleup;

import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

/**
 * Contract implemented by ridable Naturalist animals.
 */
public interface SaddleUpMount {

    /** Marks this animal as owned by the given player (taming). */
    default void saddleup$setOwner(@Nullable UUID owner) {}

    /**
     * With these defaults an animal is never owned or tamed, so LionGifts skips it.
     */
    default boolean saddleup$isTamedMount() {
        return false;
    }

    default boolean saddleup$isMountOwner(class_1657 player) {
        return false;
    }

    default boolean saddleup$isPrideOf(class_1657 player) {
        return false;
    }

    /** Earliest day on which this animal may leave its next friendship gift. */
    default long saddleup$nextGiftDay() {
        // LionGifts treats a value more than 4 days ahead as today, so this default lets a gift
        // happen right away.
        return Long.MAX_VALUE;
    }

    default void saddleup$setNextGiftDay(long day) {}

    boolean saddleup$showMenu();

    /** Sets whether the animal is saddled; called by the mount menu. */
    void saddleup$setSaddled(boolean saddled);

    /** Number of storage chests carried. */
    default int saddleup$chestCount() {
        // Zero chests means the menu shows only the saddle slot.
        return 0;
    }

    /** Server-side cargo inventory, or null if there is none. */
    @Nullable
    default class_1277 saddleup$chestInventory() {
        // When this is null, the menu uses its own 30-slot container.
        return null;
    }
}
