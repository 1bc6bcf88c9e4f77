// Stand-in for Minecraft 1.20.1's PlayerEntity: inventory, abilities, sneaking, right-clicks on
// entities and items, destroy speed and menus.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public class_1703 currentScreenHandler;
    private boolean mainPlayer;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.literal(profile.getName());
    }

    public class_1661 getInventory() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /** Whether this is the player of the client the code runs on. */
    public boolean isMainPlayer() {
        return mainPlayer;
    }

    public void setMainPlayer(boolean mainPlayer) {
        this.mainPlayer = mainPlayer;
    }

    public boolean method_21823() {
        return method_21751();
    }

    @Override
    public class_1799 method_6047() {
        return inventory.main.get(inventory.selectedSlot);
    }

    @Override
    public class_1799 method_6079() {
        return inventory.offHand;
    }

    @Override
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) inventory.main.set(inventory.selectedSlot, stack);
        else inventory.offHand = stack;
    }

    /** A right-click on an entity: its interaction, else the held item's use on it. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            return stack.method_7920(this, living, hand);
        }
        return class_1269.PASS;
    }

    /** A right-click with the held item: its use, whose resulting stack goes to the hand. */
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        class_1271<class_1799> result = stack.method_7913(method_37908(), this, hand);
        if (result.getValue() != stack) setStackInHand(hand, result.getValue());
        return result.getResult();
    }

    /** Bare-hand speed, divided by 5 when not on the ground. */
    public float method_7351(class_2680 state) {
        float speed = 1.0F;
        if (!method_24828()) speed /= 5.0F;
        return speed;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
