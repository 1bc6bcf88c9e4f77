/*
 * Makes the elephant a tameable, saddleable mount that can carry up to two chests of cargo. Four
 * synced values (tamed, saddled, owner, chest count) are defined after the entity's own synced
 * data, saved and reloaded under "SaddleUp" keys, and read by the interaction, riding and drop
 * methods. The interaction handler tries its cases in a fixed order: menu, add chest, remove
 * chest, feed or tame, unsaddle, mount. If none matches, it falls back to the entity's own
 * handling. Steering, dash and dismount go through RideSupport, and the dash cooldown lives in a
 * RideState created on first use.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideState;
import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Elephant;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import net.minecraft.class_7248;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Elephant.class)
public abstract class ElephantMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {

    /**
     * Each key is registered against Elephant.class, so the order of these four static fields
     * decides their ids within that class's synced data.
     */
    @Unique private static final class_2940<Boolean> SADDLEUP$TAMED =
            class_2945.method_12791(Elephant.class, class_2943.field_13323);

    @Unique private static final class_2940<Boolean> SADDLEUP$SADDLED =
            class_2945.method_12791(Elephant.class, class_2943.field_13323);

    @Unique private static final class_2940<Optional<UUID>> SADDLEUP$OWNER =
            class_2945.method_12791(Elephant.class, class_2943.field_13313);

    /**
     * Synced chest count; the interaction handler keeps it between 0 and 2, and saving stores it
     * as a byte.
     */
    @Unique private static final class_2940<Integer> SADDLEUP$CHESTS =
            class_2945.method_12791(Elephant.class, class_2943.field_13327);

    /**
     * Created on first use and never written to the save tag, so the dash cooldown starts again
     * from zero after a reload.
     */
    @Unique private RideState saddleup$state;
    /**
     * Built only on first access; it is written to the save tag only while at least one chest is
     * fitted.
     */
    @Unique private class_1277 saddleup$cargo;

    protected ElephantMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Unique
    private class_1277 saddleup$cargo() {
        // 3 * 9 + 3 = 30 slots, which is exactly two chests of 15 slots each under the removal
        // rule in the interaction handler.
        if (saddleup$cargo == null) saddleup$cargo = new class_1277(3 * 9 + 3);
        return saddleup$cargo;
    }

    @Override
    public int saddleup$chestCount() {
        return this.field_6011.method_12789(SADDLEUP$CHESTS);
    }

    @Override
    public class_1277 saddleup$chestInventory() {
        return this.saddleup$cargo();
    }

    @Unique
    private RideState saddleup$state() {
        if (saddleup$state == null) saddleup$state = new RideState();
        return saddleup$state;
    }

    @Unique
    private boolean saddleup$isTamed() {
        return this.field_6011.method_12789(SADDLEUP$TAMED);
    }

    /**
     * Runs at TAIL so the elephant's own keys are defined first; each added key needs a default
     * here before any get or set on it.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void saddleup$defineData(CallbackInfo ci) {
        this.field_6011.method_12784(SADDLEUP$TAMED, false);
        this.field_6011.method_12784(SADDLEUP$SADDLED, false);
        this.field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
        this.field_6011.method_12784(SADDLEUP$CHESTS, 0);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$saveData(class_2487 tag, CallbackInfo ci) {
        tag.method_10556("SaddleUpTamed", this.saddleup$isTamed());
        tag.method_10556("SaddleUpSaddled", this.method_6725());
        this.field_6011.method_12789(SADDLEUP$OWNER)
                .ifPresent(owner -> tag.method_25927("SaddleUpOwner", owner));
        // The count stays within 0–2, so the byte cast keeps its value.
        tag.method_10567("SaddleUpChests", (byte) this.saddleup$chestCount());
        // With no chests the cargo is left out of the tag, and loading then skips the cargo read.
        if (this.saddleup$chestCount() > 0) {
            tag.method_10566("SaddleUpCargo", this.saddleup$cargo().method_7660());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$readData(class_2487 tag, CallbackInfo ci) {
        // Missing keys read as false, 0 or absent, so a tag without them loads as an untamed,
        // unsaddled, ownerless elephant with no chests.
        this.field_6011.method_12778(SADDLEUP$TAMED, tag.method_10577("SaddleUpTamed"));
        this.field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("SaddleUpSaddled"));
        this.field_6011.method_12778(SADDLEUP$OWNER,
                tag.method_25928("SaddleUpOwner") ? Optional.of(tag.method_25926("SaddleUpOwner")) : Optional.empty());
        this.field_6011.method_12778(SADDLEUP$CHESTS, (int) tag.method_10571("SaddleUpChests"));
        if (tag.method_10545("SaddleUpCargo")) {
            // 10 = compound tag type
            this.saddleup$cargo().method_7659(tag.method_10554("SaddleUpCargo", 10));
        }
    }

    @Override
    public void saddleup$setOwner(@Nullable UUID owner) {
        this.field_6011.method_12778(SADDLEUP$OWNER, Optional.ofNullable(owner));
    }

    @Override
    public boolean saddleup$isTamedMount() {
        return this.saddleup$isTamed();
    }

    @Override
    public boolean saddleup$isMountOwner(class_1657 player) {
        return RideSupport.isOwner(this, player, SADDLEUP$OWNER);
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // The owner is never accepted as a target; any other target, including null, goes to the
        // normal handling.
        if (target instanceof class_1657 player && this.saddleup$isMountOwner(player)) return;
        super.method_5980(target);
    }

    @Override
    public boolean method_6765() {
        // Saddling is allowed only for a living adult that has been tamed.
        return this.method_5805() && !this.method_6109() && this.saddleup$isTamed();
    }

    @Override
    public boolean method_6725() {
        return this.field_6011.method_12789(SADDLEUP$SADDLED);
    }

    /**
     * Sets the saddled flag and calls method_5971; the sound plays only when a sound source is
     * given.
     */
    public void method_6576(@Nullable class_3419 source) {
        this.field_6011.method_12778(SADDLEUP$SADDLED, true);
        this.method_5971();
        if (source != null) {
            this.method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
        }
    }

    @Override
    protected void method_16078() {
        // After the normal drops, this adds the saddle item if saddled and one chest item per
        // fitted chest. It then drops every non-empty cargo stack, reading the field directly so
        // cargo that was never created is not built just to be emptied.
        super.method_16078();
        if (this.method_6725()) this.method_5706(class_1802.field_8175);
        for (int i = 0; i < this.saddleup$chestCount(); i++) {
            this.method_5706(class_1802.field_8106);
        }
        if (this.saddleup$cargo != null) {
            for (int i = 0; i < this.saddleup$cargo.method_5439(); i++) {
                class_1799 stack = this.saddleup$cargo.method_5438(i);
                if (!stack.method_7960()) this.method_5775(stack);
            }
        }
    }

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        // The old value is read before the write so the extra steps run only on a false-to-true
        // change. Saddling again while already saddled, or unsaddling, is silent.
        boolean was = this.method_6725();
        this.field_6011.method_12778(SADDLEUP$SADDLED, saddled);
        if (saddled && !was) {
            this.method_5971();
            this.method_5783(class_3417.field_14704, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean saddleup$showMenu() {
        return this.method_6725() || this.saddleup$isTamed();
    }

    public void method_6722(class_1657 player) {
        // The menu opens only on the server and only when the elephant is saddled or tamed.
        if (!this.method_37908().field_9236 && this.saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Cases are tried in order and the first match returns; each builds its result from the
        // client flag, and side effects run only on the server.
        class_1799 stack = player.method_5998(hand);

        // An empty hand splits on player.method_21823(): when true and there are no passengers,
        // this opens the menu; when false, the mount case further down applies.
        if (stack.method_7960() && player.method_21823() && !this.method_5782() && this.saddleup$showMenu()) {
            if (!this.method_37908().field_9236) this.method_6722(player);
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // For example, adding the first chest raises the count to 1 and plays pitch 0.5 + 1 * 0.5
        // = 1.0; the second gives 1.5. The pitch is read after the increment. The held stack
        // shrinks unless the player's abilities flag field_7477 is set.
        if (this.saddleup$isTamed() && this.saddleup$chestCount() < 2 && stack.method_31574(class_1802.field_8106)) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(SADDLEUP$CHESTS, this.saddleup$chestCount() + 1);
                if (!player.method_31549().field_7477) stack.method_7934(1);
                this.method_5783(class_3417.field_15063, 1.0F, 0.5F + this.saddleup$chestCount() * 0.5F);
                RideSupport.particles(this, class_2398.field_11211);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // Chest removal needs the elephant unsaddled and without passengers. When saddled, this
        // case is skipped and the same tool reaches the unsaddle case below instead.
        if (!this.method_6725() && this.saddleup$chestCount() > 0 && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) {
                this.field_6011.method_12778(SADDLEUP$CHESTS, this.saddleup$chestCount() - 1);
                // each remaining chest keeps 15 slots; the rest is dropped
                int keep = this.saddleup$chestCount() * 15;
                class_1277 cargo = this.saddleup$cargo();
                // Example: going from two chests to one gives keep = 15, so slots 15–29 are
                // dropped and emptied. Going from one to zero gives keep = 0, so all 30 slots are
                // dropped and emptied.
                for (int i = keep; i < cargo.method_5439(); i++) {
                    class_1799 held = cargo.method_5438(i);
                    if (!held.method_7960()) {
                        this.method_5775(held);
                        cargo.method_5447(i, class_1799.field_8037);
                    }
                }
                this.method_5706(class_1802.field_8106);
                // The tool loses one durability, and the break callback is sent for the hand it
                // was in.
                stack.method_7956(1, player, p -> p.method_20236(hand));
                this.method_5783(class_3417.field_14975, 1.0F, 1.0F);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // For a tamed adult, the result of RideSupport.feedTamed is returned on both sides. For an
        // untamed one, taming is attempted on the server only.
        if (!this.method_6109() && stack.method_31574(class_1802.field_17528)) {
            if (this.saddleup$isTamed()) return RideSupport.feedTamed(this, player, stack);
            if (!this.method_37908().field_9236) RideSupport.tryTame(this, player, stack, SADDLEUP$TAMED, SADDLEUP$OWNER, 3);
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // This second taming item works only while untamed; it passes 10 to tryTame where the
        // other item passes 3.
        if (!this.method_6109() && !this.saddleup$isTamed() && stack.method_31574(class_1802.field_8861)) {
            if (!this.method_37908().field_9236) RideSupport.tryTame(this, player, stack, SADDLEUP$TAMED, SADDLEUP$OWNER, 10);
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        if (this.method_6725() && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) RideSupport.unsaddle(this, player, stack, hand, SADDLEUP$SADDLED);
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        // An empty, non-crouch-flagged hand mounts a saddled or tamed adult that has no
        // passengers.
        if ((this.method_6725() || this.saddleup$isTamed()) && !this.method_5782() && !this.method_6109()
                && stack.method_7960() && !player.method_21823()) {
            if (!this.method_37908().field_9236) player.method_5804(this);
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        return super.method_5992(player, hand);
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // A player counts as the controller only while the elephant is saddled and that player is
        // the first passenger.
        return this.method_6725() && this.method_31483() instanceof class_1657 player ? player : super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        RideSupport.steerBody(this, player);
        RideState st = this.saddleup$state();
        // The dash cooldown drops by one per ridden tick and stops at zero.
        if (st.dashCooldown > 0) st.dashCooldown--;
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        return RideSupport.riddenInput(player);
    }

    protected float method_49485(class_1657 player) {
        // Ridden speed is the movement-speed attribute times 1.2; for example, an attribute of
        // 0.25 gives 0.3.
        return (float) this.method_26825(class_5134.field_23719) * 1.2F;
    }

    @Override
    public float method_49476() {
        // Returns 1.5 while a player controls the elephant, and otherwise the entity's normal
        // value.
        return this.method_5642() instanceof class_1657 ? 1.5F : super.method_49476();
    }

    public double method_5621() {
        return 3.35;
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        return RideSupport.groundedDismount(this, passenger, super.method_24829(passenger));
    }

    public void method_6154(int power) {
        // A dash happens only when saddled; RideSupport.dash receives the shared RideState plus
        // 1.3 and 0.2.
        if (this.method_6725()) RideSupport.dash(this, power, this.saddleup$state(), 1.3, 0.2);
    }

    /**
     * Jumping is offered only while saddled, matching the dash guard.
     */
    public boolean method_6153() {
        return this.method_6725();
    }

    public void method_6155(int power) {
    }

    public void method_6156() {
    }

    /**
     * Reports the same cooldown that the ridden tick counts down.
     */
    public int method_45327() {
        return this.saddleup$state().dashCooldown;
    }
}
