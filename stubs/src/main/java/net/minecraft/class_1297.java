// Stand-in for Minecraft 1.20.1's Entity: position, motion on a flat floor, synced data, riding,
// saving, interaction and dropped items, in their plainest working form.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static int nextId;
    private int id = ++nextId;
    private final class_1299<?> type;
    private final class_1937 world;
    protected final class_2945 field_6011;
    protected final class_5819 random = class_5819.create();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    public float field_5982;
    public boolean field_6007;
    public int field_6012;
    public float field_6017;
    private boolean onGround;
    private boolean sneaking;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    protected abstract void method_5693();

    protected abstract void method_5652(class_2487 nbt);

    protected abstract void method_5749(class_2487 nbt);

    public void method_5674(class_2940<?> key) {
    }

    /** The entity's save: its id, then its own data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Minecraft also saves position, motion, rotation and much more; this stub writes only the
        // UUID before the subclass data, and reading restores only those.
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        uuid = nbt.method_25926("UUID");
        method_5749(nbt);
    }

    public void method_5773() {
        field_6012++;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.PASS;
    }

    public int method_5628() {
        return id;
    }

    /** As a client's copy of an entity takes the server's id. */
    public void setId(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public class_2561 method_5476() {
        return class_2561.method_43471(type.getTranslationKey());
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Moves the entity; the level's floor holds it up. */
    public void setPos(double x, double y, double z) {
        this.x = x;
        // The clamp to the level's floor exists only in this stub; Minecraft sets the position as
        // given and has no floor height.
        this.y = Math.max(y, world.floorY);
        this.z = z;
        this.onGround = this.y <= world.floorY;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float method_17681() {
        return type.width;
    }

    public float method_17682() {
        return type.height;
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    /** Moves by the velocity; landing on the floor stops the fall. */
    public void move() {
        // Minecraft's move takes a movement type and an offset and collides with blocks; this
        // no-argument move only adds the velocity and zeroes a downward speed on landing.
        setPos(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        if (onGround && velocity.field_1351 < 0) velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public void method_5710(float yaw, float pitch) {
        method_36456(yaw % 360.0F);
        method_36457(pitch % 360.0F);
    }

    public class_243 method_5720() {
        float pitchRad = pitch * ((float) Math.PI / 180F);
        float yawRad = -yaw * ((float) Math.PI / 180F);
        float cosPitch = class_3532.method_15362(pitchRad);
        return new class_243(class_3532.method_15374(yawRad) * cosPitch, -class_3532.method_15374(pitchRad),
                class_3532.method_15362(yawRad) * cosPitch);
    }

    public boolean method_24828() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5805() {
        // Always true here; Minecraft's entity counts as alive until it is removed.
        return true;
    }

    public boolean method_5799() {
        return world.method_8316(method_24515()).method_15767(class_3486.field_15517);
    }

    public boolean method_21751() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public float method_49476() {
        return 0.6F;
    }

    /**
     * Fixed at 1 here, while Minecraft takes it from the block the entity stands in or on.
     */
    public float method_23313() {
        return 1.0F;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43129(null, this, sound, class_3419.field_15254, volume, pitch);
    }

    @Nullable
    public class_1542 method_5706(class_1935 item) {
        return method_5775(new class_1799(item));
    }

    /** Drops the stack as an item entity here, on the server only. */
    @Nullable
    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    // --- riding ---

    public boolean method_5804(class_1297 mount) {
        // Minecraft asks the mount's canAddPassenger and the rider's canStartRiding; this stub
        // refuses any mount that already has a passenger, so each mount carries at most one.
        if (mount == vehicle || !mount.passengers.isEmpty()) return false;
        if (vehicle != null) method_5848();
        vehicle = mount;
        mount.passengers.add(this);
        mount.updatePassengerPosition(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void method_5772() {
        new ArrayList<>(passengers).forEach(class_1297::method_5848);
    }

    @Nullable
    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    @Nullable
    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Nullable
    public class_1309 method_5642() {
        return null;
    }

    /** True where this instance moves the entity: the rider's own client, else the server. */
    public boolean method_5787() {
        return method_5642() instanceof class_1657 player ? player.isMainPlayer() : !world.field_9236;
    }

    public double method_5621() {
        return method_17682() * 0.75;
    }

    public void updatePassengerPosition(class_1297 passenger) {
        passenger.setPos(x, y + method_5621(), z);
    }

    public class_243 method_24829(class_1309 passenger) {
        return new class_243(x, method_5829().maxY, z);
    }
}
