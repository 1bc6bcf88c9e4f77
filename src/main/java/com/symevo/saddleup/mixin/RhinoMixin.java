/*
 * Adds taming, saddling, an owner and riding to the rhino through three synced values: a tamed
 * flag, a saddled flag and an optional owner UUID. saddleup$defineData registers them,
 * saddleup$saveData and saddleup$readData store them in the save tag, and the taming, saddling,
 * menu, interaction and riding overrides read them. Interaction tries its branches in a fixed
 * order, and the first match returns. While a saddled rhino carries a player, that player controls
 * it and steers through RideSupport. A lazily created RideState holds the dash cooldown, which
 * drops by one on each ridden tick.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideState;
import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Rhino;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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

/**
 * Naturalist's {@link Rhino}: tameable, saddleable, player-ridable with steering,
 * the open-menu interaction, mount ownership, and a dash.
 * <p/>
 * The rider sits directly on the animal with a ground dismount.
 */
@Mixin(Rhino.class)
public abstract class RhinoMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {
    /**
     * Defaults to false in saddleup$defineData, is read through saddleup$isTamed and is handed to
     * RideSupport.tryTame, which receives it together with the owner value.
     */
    @Unique
    private static final class_2940<Boolean> SADDLEUP$TAMED = class_2945.method_12791(Rhino.class,
            class_2943.field_13323);
    /**
     * Sole store for method_6725; written by method_6576, saddleup$setSaddled and
     * saddleup$readData, and passed to RideSupport.unsaddle.
     */
    @Unique
    private static final class_2940<Boolean> SADDLEUP$SADDLED = class_2945.method_12791(Rhino.class,
            class_2943.field_13323);
    /**
     * An empty Optional means no owner; filled by saddleup$setOwner, by RideSupport.tryTame or
     * from the SaddleUpOwner tag, and compared in RideSupport.isOwner.
     */
    @Unique
    private static final class_2940<Optional<UUID>> SADDLEUP$OWNER = class_2945.method_12791(Rhino.class,
            class_2943.field_13313);
    /**
     * Not written by saddleup$saveData, so a reloaded rhino starts with a new RideState.
     */
    @Unique
    private RideState saddleup$state;

    protected RhinoMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Unique
    private RideState saddleup$state() {
        // Created on first use, so every caller gets the same instance without a field
        // initializer.
        if (saddleup$state == null) {
            saddleup$state = new RideState();
        }
        return saddleup$state;
    }

    @Unique
    private boolean saddleup$isTamed() {
        return field_6011.method_12789(SADDLEUP$TAMED);
    }

    /**
     * Registering defaults here gives saddleup$isTamed, method_6725 and the owner reads an entry
     * to read; without it they would have nothing registered.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void saddleup$defineData(CallbackInfo ci) {
        field_6011.method_12784(SADDLEUP$TAMED, false);
        field_6011.method_12784(SADDLEUP$SADDLED, false);
        field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$saveData(class_2487 tag, CallbackInfo ci) {
        tag.method_10556("SaddleUpTamed", saddleup$isTamed());
        tag.method_10556("SaddleUpSaddled", method_6725());
        // The owner key is written only when present, so the presence check in saddleup$readData
        // turns a missing key back into Optional.empty().
        field_6011.method_12789(SADDLEUP$OWNER)
                .ifPresent(id -> tag.method_25927("SaddleUpOwner", id));
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$readData(class_2487 tag, CallbackInfo ci) {
        field_6011.method_12778(SADDLEUP$TAMED, tag.method_10577("SaddleUpTamed"));
        field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("SaddleUpSaddled"));
        field_6011.method_12778(SADDLEUP$OWNER,
                tag.method_25928("SaddleUpOwner") ? Optional.of(tag.method_25926("SaddleUpOwner")) : Optional.empty());
    }

    @Override
    public void saddleup$setOwner(@Nullable UUID owner) {
        field_6011.method_12778(SADDLEUP$OWNER, Optional.ofNullable(owner));
    }

    @Override
    public boolean saddleup$isTamedMount() {
        return saddleup$isTamed();
    }

    @Override
    public boolean saddleup$isMountOwner(class_1657 player) {
        return RideSupport.isOwner(this, player, SADDLEUP$OWNER);
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // The owner is never set as a target: the call returns and leaves the current target
        // unchanged, while any other value, including null, goes to super.
        if (target instanceof class_1657 player && saddleup$isMountOwner(player)) {
            return;
        }
        super.method_5980(target);
    }

    // ------- tameable -------

    @Override
    public boolean method_6765() {
        // Counts as tamed only while method_5805 holds, method_6109 is false and the synced flag
        // is set.
        return method_5805() && !method_6109() && saddleup$isTamed();
    }

    // ------- saddleable -------

    @Override
    public boolean method_6725() {
        return field_6011.method_12789(SADDLEUP$SADDLED);
    }

    public void method_6576(@Nullable class_3419 source) {
        // The flag is set before method_5971 runs, and a null source means the saddle goes on
        // without a sound.
        field_6011.method_12778(SADDLEUP$SADDLED, true);
        method_5971();
        if (source != null) {
            method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
        }
    }

    @Override
    protected void method_16078() {
        // After the base behaviour, a saddled rhino also yields a saddle item through method_5706;
        // the flag itself is not cleared here.
        super.method_16078();
        if (method_6725()) {
            method_5706(class_1802.field_8175);
        }
    }

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        // Side effects run only on a change from false to true, so setting true twice plays the
        // sound once and clearing never plays it.
        boolean was = method_6725();
        field_6011.method_12778(SADDLEUP$SADDLED, saddled);
        if (saddled && !was) {
            method_5971();
            method_5783(class_3417.field_14704, 0.5F, 1.0F);
        }
    }

    // ------- menu -------

    @Override
    public boolean saddleup$showMenu() {
        // Either flag enables the menu; method_6722 and the first branch of method_5992 both check
        // this.
        return method_6725() || saddleup$isTamed();
    }

    public void method_6722(class_1657 player) {
        // Opens only when field_9236 is false; the interaction also returns early on the other
        // side.
        if (!method_37908().field_9236 && saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    // ------- interaction -------

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Menu branch: empty hand, method_21823 true, method_5782 false and a menu to show; the
        // result differs by side through method_29236.
        if (stack.method_7960() && player.method_21823() && !method_5782() && saddleup$showMenu()) {
            if (!method_37908().field_9236) {
                method_6722(player);
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Only applies while method_6109 is false; a rhino already tamed is fed through
        // RideSupport.feedTamed, otherwise a tame attempt runs on the server with 3 as its last
        // argument.
        if (!method_6109() && stack.method_31574(class_1802.field_8861)) {
            if (saddleup$isTamed()) {
                return RideSupport.feedTamed(this, player, stack);
            }
            if (!method_37908().field_9236) {
                RideSupport.tryTame(this, player, stack, SADDLEUP$TAMED, SADDLEUP$OWNER, 3);
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Unsaddling needs the saddle and method_5782 false, and only the server changes state.
        if (method_6725() && !method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!method_37908().field_9236) {
                RideSupport.unsaddle(this, player, stack, hand, SADDLEUP$SADDLED);
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Mounting needs a saddle or the tamed flag, method_5782 and method_6109 false, an empty
        // hand and method_21823 false; with an empty hand and method_21823 true but no menu,
        // neither this branch nor the menu branch matches.
        if ((method_6725() || saddleup$isTamed()) && !method_5782() && !method_6109() && stack.method_7960() && !player.method_21823()) {
            if (!method_37908().field_9236) {
                player.method_5804(this);
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Anything unmatched falls through to the base interaction.
        return super.method_5992(player, hand);
    }

    // ------- ride -------

    @Override
    @Nullable
    public class_1309 method_5642() {
        // A player controls the rhino only while it is saddled; without a saddle the base result
        // is used.
        if (method_6725() && method_31483() instanceof class_1657 player) {
            return player;
        }
        return super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        // Each ridden tick steers the body from the rider, then lowers the dash cooldown by one
        // until it reaches zero, never below.
        super.method_49481(player, input);
        RideSupport.steerBody(this, player);
        RideState st = saddleup$state();
        if (st.dashCooldown > 0) {
            st.dashCooldown--;
        }
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        return RideSupport.riddenInput(player);
    }

    protected float method_49485(class_1657 player) {
        // Ridden speed is the field_23719 attribute times 1.4, so 0.25 becomes 0.35.
        return (float) method_26825(class_5134.field_23719) * 1.4F;
    }

    @Override
    public float method_49476() {
        // A player controller gets 1.0; any other case keeps the base value.
        return method_5642() instanceof class_1657 ? 1.0F : super.method_49476();
    }

    public double method_5621() {
        return 2.55;
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        // RideSupport.groundedDismount receives the base dismount position as its third argument.
        return RideSupport.groundedDismount(this, passenger, super.method_24829(passenger));
    }

    public void method_6154(int power) {
        // Dashes only while saddled, passing the power, the shared RideState and the fixed values
        // 1.8 and 0.25 to RideSupport.dash.
        if (method_6725()) {
            RideSupport.dash(this, power, saddleup$state(), 1.8, 0.25);
        }
    }

    public boolean method_6153() {
        // Returns the same flag that guards method_6154.
        return method_6725();
    }

    public void method_6155(int power) {
    }

    public void method_6156() {
    }

    // ------- dash -------

    public int method_45327() {
        // The same cooldown that method_49481 lowers and RideSupport.dash receives through the
        // shared RideState.
        return saddleup$state().dashCooldown;
    }
}
