// Stand-in for Minecraft 1.20.1's AbstractDonkeyEntity, with the horse's tame flag and owner.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1492 extends class_1429 {
    /**
     * Plain fields here, unlike Minecraft's tame flag and owner, which are kept in synced tracked
     * data.
     */
    private boolean tame;
    @Nullable
    private UUID owner;

    protected class_1492(class_1299<? extends class_1492> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6727() {
        return tame;
    }

    public void method_6766(boolean tame) {
        this.tame = tame;
    }

    @Nullable
    public UUID getOwnerUuid() {
        return owner;
    }

    public void method_6732(@Nullable UUID owner) {
        this.owner = owner;
    }
}
