// Stand-in for Minecraft 1.20.1's SaddledComponent (item-based steering): the saddle flag and boost
// time in entity data, a boost of random length, its speed factor, and their save.
package net.minecraft;

public class class_4980 {
    private final class_2945 dataTracker;
    private final class_2940<Integer> boostTime;
    private final class_2940<Boolean> saddled;
    private boolean boosted;
    private int boostedTime;

    public class_4980(class_2945 dataTracker, class_2940<Integer> boostTime, class_2940<Boolean> saddled) {
        this.dataTracker = dataTracker;
        this.boostTime = boostTime;
        this.saddled = saddled;
    }

    /** A boost the other side started: runs from its start. */
    public void method_26307() {
        boosted = true;
        boostedTime = 0;
    }

    /** Starts a boost of 140 to 980 ticks, unless one is running. */
    public boolean method_26308(class_5819 random) {
        if (boosted) return false;
        method_26307();
        dataTracker.method_12778(boostTime, random.method_43048(841) + 140);
        return true;
    }

    public void method_49478() {
        if (boosted && boostedTime++ > dataTracker.method_12789(boostTime)) boosted = false;
    }

    public float method_49479() {
        return boosted ? 1.0F + 1.15F * class_3532.method_15374((float) boostedTime / dataTracker.method_12789(boostTime) * (float) Math.PI) : 1.0F;
    }

    public boolean method_26311() {
        return dataTracker.method_12789(saddled);
    }

    public void method_26310(boolean saddled) {
        dataTracker.method_12778(this.saddled, saddled);
    }

    public void method_26309(class_2487 nbt) {
        nbt.method_10556("Saddle", method_26311());
        nbt.putInt("BoostTime", boosted ? dataTracker.method_12789(boostTime) : 0);
        nbt.putInt("BoostedTime", boostedTime);
    }

    public void method_26312(class_2487 nbt) {
        method_26310(nbt.method_10577("Saddle"));
        boosted = nbt.getInt("BoostTime") > 0;
        if (boosted) dataTracker.method_12778(boostTime, nbt.getInt("BoostTime"));
        boostedTime = nbt.getInt("BoostedTime");
    }
}
