package com.symevo.saddleup;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;

import org.jetbrains.annotations.Nullable;

/**
 * Shared mechanics for ridable mounts: taming, owner checks, steering, leaping,
 * charged jumps and dashes.
 */
public final class RideSupport {

    private RideSupport() {}

    /** @return whether the taming attempt succeeded */
    public static boolean tryTame(class_1429 animal, class_1657 player, class_1799 stack,
                            class_2940<Boolean> tamedKey, @Nullable class_2940<Optional<UUID>> ownerKey,
                            int chance) {
        // One item is used up on every attempt, whether it succeeds or fails, unless the player's
        // field_7477 flag is set.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        animal.method_5783(class_3417.field_20614, 1.0F, 1.0F);
        // The odds are one in chance. When ownerKey is null, only the tamed flag is set.
        if (animal.method_6051().method_43048(chance) == 0) {
            animal.method_5841().method_12778(tamedKey, true);
            if (ownerKey != null) {
                animal.method_5841().method_12778(ownerKey, Optional.of(player.method_5667()));
            }
            animal.method_5971();
            particles(animal, class_2398.field_11201);
            return true;
        }
        particles(animal, class_2398.field_11251);
        return false;
    }

    public static class_1269 feedTamed(class_1429 animal, class_1657 player, class_1799 stack) {
        // Work happens only on the server, but the result is built from the same flag on both
        // sides.
        if (!animal.method_37908().field_9236) {
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            animal.method_5783(class_3417.field_20614, 1.0F, 1.0F);
            // Heals 4 only while below the maximum. The item is used up even when no healing
            // happens.
            if (animal.method_6032() < animal.method_6063()) {
                animal.method_6025(4.0F);
            }
            particles(animal, class_2398.field_11201);
        }
        return class_1269.method_29236(animal.method_37908().field_9236);
    }

    public static boolean isOwner(class_1429 animal, @Nullable class_1309 entity, class_2940<Optional<UUID>> ownerKey) {
        // Returns false for anything that is not a class_1657, or when no owner is stored.
        return entity instanceof class_1657 player
                && animal.method_5841().method_12789(ownerKey)
                        .map(id -> id.equals(player.method_5667()))
                        .orElse(false);
    }

    /** Clears the passenger's fall distance and keeps the dismount point no higher than just above the mount. */
    public static class_243 groundedDismount(class_1429 animal, class_1309 passenger, class_243 fromSuper) {
        passenger.field_6017 = 0.0F;
        // For example, a dismount point at y 70.5 on a mount at y 64 becomes y 64.1.
        return new class_243(fromSuper.field_1352,
                Math.min(fromSuper.field_1351, animal.method_23318() + 0.1),
                fromSuper.field_1350);
    }

    public static void particles(class_1429 animal, class_2394 type) {
        if (animal.method_37908() instanceof class_3218 level) {
            // Spawns 7 particles near 90% of the mount's height, spread over half its width and a
            // quarter of its height. Nothing is spawned on a client level.
            level.method_14199(type,
                    animal.method_23317(), animal.method_23318() + animal.method_17682() * 0.9,
                    animal.method_23321(), 7,
                    animal.method_17681() * 0.5, animal.method_17682() * 0.25, animal.method_17681() * 0.5,
                    0.02);
        }
    }

    /** Removes the saddle with shears: drops it and damages the shears in the given hand. */
    public static void unsaddle(class_1429 animal, class_1657 player, class_1799 shears,
                          class_1268 hand, class_2940<Boolean> saddledKey) {
        // The saddled flag is cleared before the saddle item is dropped.
        animal.method_5841().method_12778(saddledKey, false);
        animal.method_5706(class_1802.field_8175);
        shears.method_7956(1, player, user -> user.method_20236(hand));
        animal.method_5783(class_3417.field_14975, 1.0F, 1.0F);
    }

    /** Snap body rotation to the rider, halving pitch. */
    public static void steerBody(class_1429 animal, class_1657 rider) {
        animal.method_36456(rider.method_36454());
        animal.method_36457(rider.method_36455() * 0.5F);
        float yaw = animal.method_36454();
        // All three body yaw fields are set to the same value, so the model does not swing toward
        // an old heading.
        animal.field_6241 = yaw;
        animal.field_6283 = yaw;
        animal.field_5982 = yaw;
    }

    /** Half-strength strafing, full forward input; backwards is weaker. */
    public static class_243 riddenInput(class_1657 rider) {
        float strafe = rider.field_6212 * 0.5F;
        float forward = rider.field_6250;
        // Backward input is cut to a quarter (-1 becomes -0.25). Zero input stays zero.
        if (forward <= 0.0F) forward *= 0.25F;
        return new class_243(strafe, 0.0, forward);
    }

    /**
     * Applies a pending charged leap once the mount is on the ground.
     *
     * @param upPower velocity y for a full charge
     * @param forwardPower forward boost factor
     */
    public static void tickLeap(class_1429 animal, class_243 input, RideState st, double upPower, double forwardPower) {
        // Landing clears the leap whether or not a charge is pending, so a charge made in the air
        // is held until the previous leap has touched down and then launches.
        if (animal.method_24828() && st.jumping) {
            st.jumping = false;
        }
        if (st.jumpPending > 0.0F && !st.jumping && animal.method_24828()) {
            class_243 motion = animal.method_18798();
            animal.method_18800(motion.field_1352, upPower * st.jumpPending, motion.field_1350);
            st.jumping = true;
            animal.field_6007 = true;
            // The forward boost applies only while moving forward. At yaw 0 it is added entirely
            // along +z.
            if (input.field_1350 > 0.0) {
                float sin = class_3532.method_15374(animal.method_36454() * ((float) Math.PI / 180F));
                float cos = class_3532.method_15362(animal.method_36454() * ((float) Math.PI / 180F));
                animal.method_18799(animal.method_18798().method_1031(
                        -forwardPower * sin * st.jumpPending, 0.0,
                        forwardPower * cos * st.jumpPending));
            }
            // Clearing the charge here makes each charge launch exactly once.
            st.jumpPending = 0.0F;
        }
    }

    /** Charge phase (power 0..90 while the jump key is held). */
    public static void chargeLeap(int power, RideState st) {
        if (power < 0) power = 0;
        // Negative power counts as 0 and gives 0.4, and 45 gives 0.6. Anything below 90 stays
        // under 0.8, while 90 or more jumps straight to 1.0.
        st.jumpPending = (power >= 90) ? 1.0F : 0.4F + 0.4F * power / 90.0F;
    }

    /** Dash along the look direction. No-op while on cooldown or airborne. */
    public static void dash(class_1429 animal, int power, RideState st, double forwardScale, double upScale) {
        if (st.dashCooldown > 0 || !animal.method_24828()) return;
        // Power is clamped to 0..100. For example, power 50 gives a scale of 0.7.
        float scale = 0.4F + 0.6F * class_3532.method_15340(power, 0, 100) / 100.0F;
        class_243 look = animal.method_5720();
        // The look vector is flattened and normalized, so pitch does not shorten the horizontal
        // dash.
        class_243 flat = new class_243(look.field_1352, 0.0, look.field_1350).method_1029();
        animal.method_18799(animal.method_18798().method_1031(
                flat.field_1352 * forwardScale * scale, upScale * scale,
                flat.field_1350 * forwardScale * scale));
        animal.field_6007 = true;
        st.dashCooldown = 55;
        animal.method_5783(class_3417.field_40073, 1.0F, 1.0F);
    }
}
