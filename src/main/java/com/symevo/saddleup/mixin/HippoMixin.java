/*
 * Makes the hippo a tameable, saddleable mount with synced tamed, saddled and owner values. These
 * values are defined, saved and reloaded by overriding the entity's data methods. Interaction is
 * injected at the head of mobInteract and cancels only when one of its cases matches; otherwise
 * the hippo's own handling continues. Riding uses RideSupport and a RideState created on first
 * use. Each second in water, the ridden tick also measures the water below. After goal
 * registration, the hippo's player-targeting goals are swapped for one that ignores tamed hippos
 * and players out of water.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideState;
import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Hippo;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1400;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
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

@Mixin(Hippo.class)
public abstract class HippoMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {

    /**
     * The keys are registered against Hippo.class in field order, which fixes their ids within
     * that class's synced data.
     */
    @Unique private static final class_2940<Boolean> SADDLEUP$TAMED =
            class_2945.method_12791(Hippo.class, class_2943.field_13323);

    @Unique private static final class_2940<Boolean> SADDLEUP$SADDLED =
            class_2945.method_12791(Hippo.class, class_2943.field_13323);

    @Unique private static final class_2940<Optional<UUID>> SADDLEUP$OWNER =
            class_2945.method_12791(Hippo.class, class_2943.field_13313);

    /**
     * Holds the dash cooldown; it is not saved, so it resets on reload.
     */
    @Unique private RideState saddleup$state;

    protected HippoMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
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

    @Override
    protected void method_5693() {
        // The super call comes first so the hippo's own keys are defined before these three
        // defaults.
        super.method_5693();
        this.field_6011.method_12784(SADDLEUP$TAMED, false);
        this.field_6011.method_12784(SADDLEUP$SADDLED, false);
        this.field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("SaddleUpTamed", this.saddleup$isTamed());
        tag.method_10556("SaddleUpSaddled", this.method_6725());
        this.field_6011.method_12789(SADDLEUP$OWNER)
                .ifPresent(owner -> tag.method_25927("SaddleUpOwner", owner));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Absent keys read as false or empty, so an older tag loads as an untamed, unsaddled,
        // ownerless hippo.
        this.field_6011.method_12778(SADDLEUP$TAMED, tag.method_10577("SaddleUpTamed"));
        this.field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("SaddleUpSaddled"));
        this.field_6011.method_12778(SADDLEUP$OWNER,
                tag.method_25928("SaddleUpOwner") ? Optional.of(tag.method_25926("SaddleUpOwner")) : Optional.empty());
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
        // The owner is never taken as a target; everything else, including null, goes to the
        // normal handling.
        if (target instanceof class_1657 player && this.saddleup$isMountOwner(player)) return;
        super.method_5980(target);
    }

    @Override
    public boolean method_6765() {
        // Only a living, tamed adult can be saddled.
        return this.method_5805() && !this.method_6109() && this.saddleup$isTamed();
    }

    @Override
    public boolean method_6725() {
        return this.field_6011.method_12789(SADDLEUP$SADDLED);
    }

    public void method_6576(@Nullable class_3419 source) {
        this.field_6011.method_12778(SADDLEUP$SADDLED, true);
        this.method_5971();
        if (source != null) {
            this.method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
        }
    }

    @Override
    protected void method_16078() {
        super.method_16078();
        // Drops the saddle item only while saddled, after the normal drops.
        if (this.method_6725()) this.method_5706(class_1802.field_8175);
    }

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        // The sound and method_5971 run only on a change from unsaddled to saddled.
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
        // The menu opens only on the server, and only when saddled or tamed.
        if (!this.method_37908().field_9236 && this.saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    /**
     * Each matching case sets the return value, which cancels the original. If nothing matches,
     * nothing is set and the hippo's own mobInteract runs.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void saddleup$interact(class_1657 player, class_1268 hand,
                                   CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);

        if (stack.method_7960() && player.method_21823() && !this.method_5782() && this.saddleup$showMenu()) {
            if (!this.method_37908().field_9236) this.method_6722(player);
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
            return;
        }
        // For adults, the feeding item goes to RideSupport.feedTamed when tamed; otherwise it
        // tries taming on the server, passing 3.
        if (!this.method_6109() && stack.method_31574(class_1802.field_8497)) {
            if (this.saddleup$isTamed()) {
                cir.setReturnValue(RideSupport.feedTamed(this, player, stack));
                return;
            }
            if (!this.method_37908().field_9236) RideSupport.tryTame(this, player, stack, SADDLEUP$TAMED, SADDLEUP$OWNER, 3);
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
            return;
        }
        // Unsaddling needs a saddled hippo with no passengers.
        if (this.method_6725() && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) RideSupport.unsaddle(this, player, stack, hand, SADDLEUP$SADDLED);
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
            return;
        }
        // An empty hand mounts only when method_21823() is false; when it is true, the menu case
        // above has already handled it.
        if ((this.method_6725() || this.saddleup$isTamed()) && !this.method_5782() && !this.method_6109()
                && stack.method_7960() && !player.method_21823()) {
            if (!this.method_37908().field_9236) player.method_5804(this);
            cir.setReturnValue(class_1269.method_29236(this.method_37908().field_9236));
        }
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        return this.method_6725() && this.method_31483() instanceof class_1657 player ? player : super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        RideSupport.steerBody(this, player);
        RideState st = this.saddleup$state();
        if (st.dashCooldown > 0) st.dashCooldown--;

        // once a second, measure the water depth below the hippo
        if (!this.method_37908().field_9236 && this.method_5799() && this.field_6012 % 20 == 0) {
            class_2338.class_2339 pos = this.method_24515().method_25503();
            int depth = 0;
            // The loop counts water blocks from the hippo's position downward and stops at the
            // first non-water block or at 14. For example, a 5-deep pool gives 5, and anything 14
            // or deeper gives 14.
            while (depth < 14 && this.method_37908().method_8316(pos).method_15767(class_3486.field_15517)) {
                pos.method_10100(0, -1, 0);
                depth++;
            }
            // method_5772 is called only when at least 13 consecutive water blocks were found.
            if (depth >= 13) this.method_5772();
        }
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        return RideSupport.groundedDismount(this, passenger, super.method_24829(passenger));
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        return RideSupport.riddenInput(player);
    }

    protected float method_49485(class_1657 player) {
        // Ridden speed is the movement-speed attribute times 1.3; for example, 0.2 gives 0.26.
        return (float) this.method_26825(class_5134.field_23719) * 1.3F;
    }

    @Override
    public float method_49476() {
        // Returns 1.0 while a player controls the hippo, and otherwise the normal value.
        return this.method_5642() instanceof class_1657 ? 1.0F : super.method_49476();
    }

    public double method_5621() {
        return 1.65;
    }

    public void method_6154(int power) {
        // A dash happens only when saddled, with 1.1 and 0.2 passed to RideSupport.dash.
        if (this.method_6725()) RideSupport.dash(this, power, this.saddleup$state(), 1.1, 0.2);
    }

    public boolean method_6153() {
        return this.method_6725();
    }

    public void method_6155(int power) {
    }

    public void method_6156() {
    }

    /**
     * Returns the cooldown that the ridden tick counts down.
     */
    public int method_45327() {
        return this.saddleup$state().dashCooldown;
    }

    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void saddleup$tamedHipposDontHunt(CallbackInfo ci) {
        // Running at TAIL, this removes every class_1400 goal the hippo registered. It then adds
        // one at priority 2 whose predicate targets a player only while the hippo is untamed and
        // adult and the player is in water.
        this.field_6185.method_35115().removeIf(wrapped -> wrapped.method_19058() instanceof class_1400);
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 10, true, false,
                entity -> !this.saddleup$isTamed() && !this.method_6109() && entity.method_5799()));
    }
}
