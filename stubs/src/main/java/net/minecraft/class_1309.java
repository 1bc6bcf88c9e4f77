// Stand-in for Minecraft 1.20.1's LivingEntity: health and death, hands, attributes, sleep, and the
// ridden travel of a mount whose controlling passenger is a player.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    public float field_6212;
    public float field_6250;
    public float field_6241;
    public float field_6283;
    private float health = 20.0F;
    private boolean dead;
    private boolean baby;
    private float movementSpeed;
    @Nullable
    private class_2338 sleepingPos;
    private final Map<class_1320, Double> attributes = new HashMap<>();
    private final class_1799[] hands = {class_1799.field_8037, class_1799.field_8037};

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.putFloat("Health", health);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        health = nbt.getFloat("Health");
    }

    public float method_6032() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.min(Math.max(health, 0.0F), method_6063());
    }

    public float method_6063() {
        // Fixed at 20 here; Minecraft reads the max-health attribute, so setHealth clamps to 20
        // whatever that attribute holds.
        return 20.0F;
    }

    public void method_6025(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    @Override
    public boolean method_5805() {
        return health > 0.0F;
    }

    /** Takes damage; at no health left the entity dies. */
    public void damage(class_1282 source, float amount) {
        // Minecraft applies invulnerability, armour and other reductions here; this stub subtracts
        // the full amount.
        setHealth(health - amount);
        if (health <= 0.0F) method_6078(source);
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (!method_37908().field_9236) method_16078();
    }

    protected void method_16078() {
    }

    public class_5819 method_6051() {
        return random;
    }

    public boolean method_6109() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public double method_26825(class_1320 attribute) {
        // An attribute not set here gives its default, with no modifiers applied; Minecraft throws
        // for an attribute the entity's type lacks.
        return attributes.getOrDefault(attribute, attribute.defaultValue());
    }

    public void setAttributeBaseValue(class_1320 attribute, double value) {
        attributes.put(attribute, value);
    }

    public float method_6029() {
        return movementSpeed;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.MAIN_HAND ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return hands[0];
    }

    public class_1799 method_6079() {
        return hands[1];
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Does nothing here; Minecraft starts the arm swing animation.
     */
    public void method_20236(class_1268 hand) {
    }

    // --- sleeping ---

    public boolean method_6113() {
        return sleepingPos != null;
    }

    public void sleep(class_2338 pos) {
        sleepingPos = pos;
    }

    /** Wakes up; Fabric API fires STOP_SLEEPING here. */
    public void method_18400() {
        class_2338 pos = sleepingPos;
        sleepingPos = null;
        if (pos != null) EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, pos);
    }

    // --- movement ---

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 input = new class_243(field_6212, 0.0, field_6250);
        if (method_5642() instanceof class_1657 player && method_5805()) {
            class_243 ridden = method_49482(player, input);
            method_49481(player, ridden);
            if (method_5787()) {
                movementSpeed = method_49485(player);
                method_6091(ridden);
            } else {
                method_18799(class_243.ZERO);
            }
        } else {
            method_6091(input);
        }
        if (method_31483() != null) updatePassengerPosition(method_31483());
    }

    protected class_243 method_49482(class_1657 controller, class_243 input) {
        return input;
    }

    protected void method_49481(class_1657 controller, class_243 input) {
    }

    protected float method_49485(class_1657 controller) {
        return method_6029();
    }

    /** Input turned by the yaw and scaled by the movement speed, then a move, gravity and drag. */
    public void method_6091(class_243 input) {
        // Minecraft's travel also handles water, lava and block slipperiness and uses a small air
        // speed off the ground; this stub always scales by movementSpeed, which only the ridden
        // path sets.
        double length = input.lengthSquared();
        if (length > 1.0E-7) {
            class_243 v = (length > 1.0 ? input.method_1029() : input).multiply(movementSpeed);
            float sin = class_3532.method_15374(method_36454() * ((float) Math.PI / 180F));
            float cos = class_3532.method_15362(method_36454() * ((float) Math.PI / 180F));
            method_18799(method_18798().method_1031(v.field_1352 * cos - v.field_1350 * sin, v.field_1351,
                    v.field_1350 * cos + v.field_1352 * sin));
        }
        move();
        class_243 v = method_18798();
        double drag = method_24828() ? 0.546 : 0.91;
        method_18800(v.field_1352 * drag, method_24828() ? 0.0 : (v.field_1351 - 0.08) * 0.98, v.field_1350 * drag);
    }

    /** Leaves the vehicle at the point it gives for dismounting. */
    @Override
    public void method_5848() {
        class_1297 vehicle = method_5854();
        super.method_5848();
        if (vehicle != null) {
            class_243 pos = vehicle.method_24829(this);
            setPos(pos.field_1352, pos.field_1351, pos.field_1350);
        }
    }
}
