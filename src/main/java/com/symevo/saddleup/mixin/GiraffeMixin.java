/*
 * Adds a saddle to the giraffe that is kept in synced entity data and save data, and lets players
 * saddle, unsaddle, mount, steer and dash it. The saddled state lives in one boolean registered in
 * defineSynchedData and stored under SaddleUpSaddled, and the ride hooks check it before changing
 * behavior. Player clicks enter through the mobInteract injection, which either handles them and
 * cancels the original method or falls through to it. While saddled, ridden ticks steer the body,
 * reset setTameTicks to 600 and count down the dash cooldown held in a lazily created RideState
 * that the dash and gauge methods read.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideState;
import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Giraffe;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1316;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Makes the Naturalist giraffe saddleable and rideable.
@Mixin(Giraffe.class)
public abstract class GiraffeMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {

    @Unique
    private static final class_2940<Boolean> SADDLEUP$SADDLED = class_2945.method_12791(Giraffe.class, class_2943.field_13323);

    @Unique
    private RideState saddleup$state;

    protected GiraffeMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Unique
    private RideState saddleup$state() {
        if (this.saddleup$state == null) this.saddleup$state = new RideState();
        return this.saddleup$state;
    }

    @Unique
    private Giraffe saddleup$self() {
        return (Giraffe) (Object) this;
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void saddleup$defineData(CallbackInfo ci) {
        // Registered at TAIL after the giraffe's own entries; it starts false, so a new giraffe is
        // unsaddled until saddled or loaded.
        this.field_6011.method_12784(SADDLEUP$SADDLED, false);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$saveData(class_2487 tag, CallbackInfo ci) {
        tag.method_10556("SaddleUpSaddled", this.method_6725());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$readData(class_2487 tag, CallbackInfo ci) {
        // Restores the flag from the same key saveData writes, so a saddled giraffe stays saddled
        // across a reload.
        this.field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("SaddleUpSaddled"));
    }

    // === Saddle membership ===

    @Override
    public boolean method_6765() {
        // Saddling is allowed only when method_5805 holds, method_6109 does not, and the giraffe
        // is tame; the saddle branch in saddleup$interact also requires this.
        return this.method_5805() && !this.method_6109() && this.saddleup$self().isTame();
    }

    @Override
    public boolean method_6725() {
        return this.field_6011.method_12789(SADDLEUP$SADDLED);
    }

    public void method_6576(@Nullable class_3419 source) {
        // The sound plays only for a non-null source, which the interaction passes as field_15254.
        this.field_6011.method_12778(SADDLEUP$SADDLED, true);
        this.method_5971();
        if (source != null) {
            this.method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
        }
    }

    @Override
    protected void method_16078() {
        super.method_16078();
        // The dropped item is field_8175, the same item the interaction consumes when saddling, so
        // one saddle goes in and one comes back out.
        if (this.method_6725()) this.method_5706(class_1802.field_8175);
    }

    // === Detachable mount ===

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        boolean was = this.method_6725();
        this.field_6011.method_12778(SADDLEUP$SADDLED, saddled);
        // Effects fire only on a false-to-true change: setting true twice plays one sound, and
        // setting false is silent.
        if (saddled && !was) {
            this.method_5971();
            this.method_5783(class_3417.field_14704, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean saddleup$showMenu() {
        // The menu is offered for a saddled giraffe even if untamed, or for any tame one.
        return this.method_6725() || this.saddleup$self().isTame();
    }

    public void method_6722(class_1657 player) {
        if (!this.method_37908().field_9236 && this.saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    // === Player interactions ===

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void saddleup$interact(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);
        // Branch order matters: the menu branch takes an empty hand with method_21823 true, and
        // the mount branch below takes an empty hand with it false, so they never overlap. Each
        // handled branch does its work on the server only but sets the return value on both sides,
        // cancelling the original mobInteract; anything unmatched falls through to it.
        if (stack.method_7960() && player.method_21823() && !this.method_5782() && this.saddleup$showMenu()) {
            if (!this.method_37908().field_9236) this.method_6722(player);
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
        } else if (this.method_6725() && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) {
                RideSupport.unsaddle(this, player, stack, hand, SADDLEUP$SADDLED);
            }
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
        } else if (!this.method_6725() && stack.method_31574(class_1802.field_8175) && this.method_6765()) {
            if (!this.method_37908().field_9236) {
                this.method_6576(class_3419.field_15254);
                // One item is consumed unless the player's method_31549().field_7477 is set.
                if (!player.method_31549().field_7477) stack.method_7934(1);
            }
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
        } else if (this.method_6725() && !this.method_5782() && !this.method_6109()
                && stack.method_7960() && !player.method_21823()) {
            if (!this.method_37908().field_9236) {
                // Tame ticks are set before method_5804 so the mount starts with the timer at 600.
                this.saddleup$self().setTameTicks(600);
                player.method_5804(this);
            }
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
        }
    }

    // === Ridden handling ===

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        // super runs first so an unsaddled giraffe keeps its base behavior; everything after
        // applies only while saddled.
        if (!this.method_6725()) return;
        RideSupport.steerBody(this, player);
        RideState st = this.saddleup$state();
        // Counts down by one per ridden tick and stops at 0; this is the value method_45327
        // reports.
        if (st.dashCooldown > 0) st.dashCooldown--;
        if (!this.method_37908().field_9236) this.saddleup$self().setTameTicks(600);
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        return this.method_6725() ? RideSupport.riddenInput(player) : input;
    }

    /**
     * When saddled, speed is the field_23719 attribute times 1.4, so 0.2 becomes 0.28; otherwise
     * method_6029 is returned unchanged.
     */
    protected float method_49485(class_1657 player) {
        // Brisk tall stride.
        return this.method_6725() ? (float) this.method_26825(class_5134.field_23719) * 1.4F : this.method_6029();
    }

    @Override
    public float method_49476() {
        // Returns 1.0 only when saddled and method_5782 holds; every other case defers to super.
        return this.method_6725() && this.method_5782() ? 1.0F : super.method_49476();
    }

    public double method_5621() { return 3.1; }

    // === Dash (jump) ===

    public void method_6154(int power) {
        // Dashes only while saddled, passing this giraffe's constants 1.2 and 0.25 with the shared
        // RideState whose cooldown the ridden tick counts down.
        if (this.method_6725()) RideSupport.dash(this, power, this.saddleup$state(), 1.2, 0.25);
    }

    /**
     * True exactly when saddled, matching the guard in method_6154.
     */
    public boolean method_6153() { return this.method_6725(); }
    public void method_6155(int power) {}
    public void method_6156() {}

    // === Gauge ===

    public int method_45327() { return this.saddleup$state().dashCooldown; }
}
