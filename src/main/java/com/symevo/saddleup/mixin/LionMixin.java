/*
 * Lets a Naturalist lion be tamed with meat, saddled, ridden with a charged leap, and used as a
 * pride leader by its tamer. Four synced flags hold the lion's state: tamed, saddled, owner and
 * pride owner. They are defined, saved and read back with the entity, and every other method reads
 * them. The interaction handler is the main entry point and routes each right-click to the menu,
 * feeding or taming, unsaddling, or mounting. Riding hooks, targeting and death handling then
 * check these flags to decide how the lion behaves.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideState;
import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Lion;
import com.starfish_studios.naturalist.core.registry.NaturalistTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import net.minecraft.class_7248;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lion mount (Naturalist): taming with meat, saddling, riding with a charged
 * leap ({@link RideState}) and pride following for the tamer.
 */
@Mixin(Lion.class)
public abstract class LionMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {
    /**
     * The four keys are registered against Lion.class in this order, so the entity's synced data
     * layout depends on their declaration order; reordering them would shift the slots that client
     * and server agree on.
     */
    @Unique private static final class_2940<Boolean> SADDLEUP$TAMED = class_2945.method_12791(Lion.class, class_2943.field_13323);
    @Unique private static final class_2940<Boolean> SADDLEUP$SADDLED = class_2945.method_12791(Lion.class, class_2943.field_13323);
    @Unique private static final class_2940<Optional<UUID>> SADDLEUP$OWNER = class_2945.method_12791(Lion.class, class_2943.field_13313);
    /** The player whose pride this (untamed) lion follows. */
    @Unique private static final class_2940<Optional<UUID>> SADDLEUP$PRIDE_OWNER = class_2945.method_12791(Lion.class, class_2943.field_13313);

    /**
     * Built once on first use and kept for the whole run. Ids not in the item registry are
     * skipped, so without those mods the list is just shorter. Built under a lock: in single
     * player the client and the integrated server threads both check taming food.
     */
    @Unique private static List<class_1792> saddleup$moddedFoods;
    /**
     * Ride state for the charged leap, created lazily by saddleup$state() and never saved, so a
     * reload starts with a fresh leap state.
     */
    @Unique private RideState saddleup$state;
    /**
     * The next gift day is stored and saved here but only read and written through the
     * SaddleUpMount accessors; a lion saved without the key reads back 0.
     */
    @Unique private long saddleup$nextGiftDay;

    protected LionMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Unique
    private RideState saddleup$state() {
        if (saddleup$state == null) saddleup$state = new RideState();
        return saddleup$state;
    }

    @Unique
    private boolean saddleup$isTamed() {
        return field_6011.method_12789(SADDLEUP$TAMED);
    }

    /**
     * Because the method is static synchronized, both threads share one lock and the list is
     * filled exactly once; a later registry change is not picked up.
     */
    @Unique private static synchronized List<class_1792> saddleup$moddedFoods() {
        if (saddleup$moddedFoods == null) {
            saddleup$moddedFoods = new ArrayList<>();
            for (String id : new String[]{"goated:chevon", "naturalist:duck", "promenade:duck"}) {
                class_7923.field_41178.method_17966(new class_2960(id)).ifPresent(saddleup$moddedFoods::add);
            }
        }
        return saddleup$moddedFoods;
    }

    /**
     * Seven vanilla items are matched by identity, then the lazily built modded list is checked,
     * so an empty stack matches nothing.
     */
    @Unique
    private static boolean saddleup$isTamingFood(class_1799 stack) {
        return stack.method_31574(class_1802.field_8046) || stack.method_31574(class_1802.field_8389)
                || stack.method_31574(class_1802.field_8748) || stack.method_31574(class_1802.field_8726)
                || stack.method_31574(class_1802.field_8504) || stack.method_31574(class_1802.field_8429)
                || stack.method_31574(class_1802.field_8209) || saddleup$moddedFoods().contains(stack.method_7909());
    }

    /**
     * Defaults give a wild, unsaddled, ownerless lion that follows no pride until tamed, loaded or
     * recruited.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void saddleup$defineData(CallbackInfo ci) {
        field_6011.method_12784(SADDLEUP$TAMED, false);
        field_6011.method_12784(SADDLEUP$SADDLED, false);
        field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
        field_6011.method_12784(SADDLEUP$PRIDE_OWNER, Optional.empty());
    }

    /**
     * Owner and pride owner are only written when present, so the read side must check for the key
     * before reading a UUID.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$saveData(class_2487 tag, CallbackInfo ci) {
        tag.method_10556("SaddleUpTamed", saddleup$isTamed());
        tag.method_10556("SaddleUpSaddled", method_6725());
        tag.method_10544("SaddleUpNextGiftDay", saddleup$nextGiftDay);
        field_6011.method_12789(SADDLEUP$OWNER).ifPresent(id -> tag.method_25927("SaddleUpOwner", id));
        field_6011.method_12789(SADDLEUP$PRIDE_OWNER).ifPresent(id -> tag.method_25927("SaddleUpPrideOwner", id));
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void saddleup$readData(class_2487 tag, CallbackInfo ci) {
        field_6011.method_12778(SADDLEUP$TAMED, tag.method_10577("SaddleUpTamed"));
        field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("SaddleUpSaddled"));
        saddleup$nextGiftDay = tag.method_10537("SaddleUpNextGiftDay");
        // A missing UUID key becomes Optional.empty(), which keeps lions saved before taming
        // ownerless after loading.
        field_6011.method_12778(SADDLEUP$OWNER, tag.method_25928("SaddleUpOwner") ? Optional.of(tag.method_25926("SaddleUpOwner")) : Optional.empty());
        field_6011.method_12778(SADDLEUP$PRIDE_OWNER, tag.method_25928("SaddleUpPrideOwner") ? Optional.of(tag.method_25926("SaddleUpPrideOwner")) : Optional.empty());
    }

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        boolean was = method_6725();
        field_6011.method_12778(SADDLEUP$SADDLED, saddled);
        // Sound and persistence only fire on a false-to-true change, so saddling an already
        // saddled lion is silent.
        if (saddled && !was) {
            method_5971();
            method_5783(class_3417.field_14704, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean saddleup$showMenu() {
        return method_6725() || saddleup$isTamed();
    }

    @Override
    public void saddleup$setOwner(@Nullable UUID owner) {
        field_6011.method_12778(SADDLEUP$OWNER, Optional.ofNullable(owner));
    }

    @Override
    public boolean saddleup$isTamedMount() {
        return saddleup$isTamed();
    }

    /**
     * Both the tamed flag and the owner check must hold, so an untamed lion with a stale owner
     * UUID has no owner.
     */
    @Override
    public boolean saddleup$isMountOwner(class_1657 player) {
        return saddleup$isTamed() && RideSupport.isOwner(this, player, SADDLEUP$OWNER);
    }

    /**
     * True only when the stored pride owner equals the player's UUID; an empty pride owner always
     * gives false.
     */
    @Override
    public boolean saddleup$isPrideOf(class_1657 player) {
        return field_6011.method_12789(SADDLEUP$PRIDE_OWNER).map(id -> id.equals(player.method_5667())).orElse(false);
    }

    @Override
    public long saddleup$nextGiftDay() {
        return saddleup$nextGiftDay;
    }

    @Override
    public void saddleup$setNextGiftDay(long day) {
        saddleup$nextGiftDay = day;
    }

    /**
     * Saddleable only when alive, adult and tamed, so wild lions and cubs cannot take a saddle
     * through this path.
     */
    @Override
    public boolean method_6765() {
        return method_5805() && !method_6109() && saddleup$isTamed();
    }

    @Override
    public boolean method_6725() {
        return field_6011.method_12789(SADDLEUP$SADDLED);
    }

    /**
     * Sets the saddled flag directly, unlike saddleup$setSaddled, and only plays the sound when a
     * sound source is given; a null source saddles silently.
     */
    public void method_6576(@Nullable class_3419 source) {
        field_6011.method_12778(SADDLEUP$SADDLED, true);
        method_5971();
        if (source != null) {
            method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
        }
    }

    /**
     * After the normal drops, a saddled lion also drops one saddle, so the saddle is not lost on
     * death.
     */
    @Override
    protected void method_16078() {
        super.method_16078();
        if (method_6725()) method_5706(class_1802.field_8175);
    }

    /**
     * The menu only opens on the server, and only for a saddled or tamed lion.
     */
    public void method_6722(class_1657 player) {
        if (!method_37908().field_9236 && saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    /**
     * Checks run in a fixed order and the first match returns: sneak with an empty hand opens the
     * menu, taming food feeds or tames, shears unsaddle, and an empty hand mounts. Anything else
     * falls through to Lion's own handling.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The check skips a lion that is carrying a rider, so sneaking at a ridden lion does not
        // open its menu.
        if (stack.method_7960() && player.method_21823() && !method_5782() && saddleup$showMenu()) {
            if (!method_37908().field_9236) method_6722(player);
            return class_1269.method_29236(method_37908().field_9236);
        }
        // Taming food: feeds a tamed lion, otherwise counts towards taming it.
        if (!method_6109() && saddleup$isTamingFood(stack)) {
            if (saddleup$isTamed()) return RideSupport.feedTamed(this, player, stack);
            // Taming runs only on the server; the client still returns success below, so the hand
            // swings while the server decides.
            if (!method_37908().field_9236
                    && RideSupport.tryTame(this, player, stack, SADDLEUP$TAMED, SADDLEUP$OWNER, 3)) {
                // A tamed lion leaves any pride; a tamed maned lion makes nearby
                // untamed adult lions follow the tamer as its pride.
                field_6011.method_12778(SADDLEUP$PRIDE_OWNER, Optional.empty());
                // Recruitment box: the lion's bounding box grows by 24 blocks on each horizontal
                // side and 8 vertically, for example a 49-by-17-block area around a small lion.
                if (((Lion) (Object) this).hasMane()) {
                    for (Lion follower : method_37908().method_18467(Lion.class,
                            method_5829().method_1009(24.0D, 8.0D, 24.0D))) {
                        // Skips this lion, cubs, any lion lacking the mixin interface and already
                        // tamed lions, so only wild adults join the pride.
                        if (follower == (Object) this || follower.method_6109()
                                || !(follower instanceof SaddleUpMount m) || m.saddleup$isTamedMount()) {
                            continue;
                        }
                        follower.method_5841().method_12778(SADDLEUP$PRIDE_OWNER, Optional.of(player.method_5667()));
                        // Recruited followers are made persistent so they do not despawn while
                        // part of the pride.
                        follower.method_5971();
                    }
                }
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        if (method_6725() && !method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!method_37908().field_9236) RideSupport.unsaddle(this, player, stack, hand, SADDLEUP$SADDLED);
            return class_1269.method_29236(method_37908().field_9236);
        }
        // An empty hand mounts a lion that is saddled, tamed or following a pride, so a wild pride
        // follower can be ridden without taming.
        if (!method_5782() && !method_6109() && stack.method_7960() && !player.method_21823()
                && (method_6725() || saddleup$isTamed() || field_6011.method_12789(SADDLEUP$PRIDE_OWNER).isPresent())) {
            if (!method_37908().field_9236) player.method_5804(this);
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    /** Never targets its owner or the player whose pride it follows. */
    @Override
    public void method_5980(@Nullable class_1309 target) {
        if (target instanceof class_1657 player
                && (saddleup$isMountOwner(player) || saddleup$isPrideOf(player))) {
            return;
        }
        super.method_5980(target);
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // The rider only controls the lion while it is saddled; an unsaddled lion with a rider
        // defers to the normal controlling-passenger logic.
        if (method_6725() && method_31483() instanceof class_1657 player) return player;
        return super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        RideSupport.steerBody(this, player);
        // The leap is advanced only on the side that controls the movement, so the leap is not run
        // twice for one rider.
        if (method_5787()) {
            RideSupport.tickLeap(this, input, saddleup$state(), 0.7, 0.5);
        }
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        return RideSupport.riddenInput(player);
    }

    /**
     * Riding speed is the lion's movement-speed attribute times 1.8; for example, 0.3 becomes
     * 0.54.
     */
    protected float method_49485(class_1657 player) {
        return (float) method_26825(class_5134.field_23719) * 1.8F;
    }

    /**
     * A player-controlled lion gets a step height of 1.0; otherwise the base value is kept.
     */
    @Override
    public float method_49476() {
        return method_5642() instanceof class_1657 ? 1.0F : super.method_49476();
    }

    public double method_5621() {
        return 1.35D;
    }

    /**
     * The jump charge is only stored while saddled; the power value is handed to
     * RideSupport.chargeLeap unchanged.
     */
    public void method_6154(int power) {
        if (method_6725()) RideSupport.chargeLeap(power, saddleup$state());
    }

    /**
     * Jumping is allowed exactly when saddled, matching the guard in the charge method above.
     */
    public boolean method_6153() {
        return method_6725();
    }

    /**
     * Start and stop of a jump need no action, since the leap is driven from the ride tick.
     */
    public void method_6155(int power) {
    }

    public void method_6156() {
    }

    /**
     * When a tamed maned lion dies and no other tamed maned lion of the same
     * owner is nearby, the lions following that owner's pride are released.
     */
    @Override
    public void method_6078(class_1282 damageSource) {
        // Only a server-side, tamed, maned lion with an owner can release a pride on death.
        if (!method_37908().field_9236 && saddleup$isTamed() && ((Lion) (Object) this).hasMane()) {
            Optional<UUID> owner = field_6011.method_12789(SADDLEUP$OWNER);
            if (owner.isPresent()) {
                boolean heirNearby = false;
                // The heir search and the release share this one list, a box 48 blocks out
                // horizontally and 16 vertically, so followers outside it keep their pride owner.
                List<Lion> nearby = method_37908().method_18467(Lion.class, method_5829().method_1009(48.0D, 16.0D, 48.0D));
                for (Lion other : nearby) {
                    if (other == (Object) this || !other.hasMane()) continue;
                    if (other.method_5841().method_12789(SADDLEUP$TAMED) && owner.equals(other.method_5841().method_12789(SADDLEUP$OWNER))) {
                        heirNearby = true;
                        break;
                    }
                }
                // Any maned lion that is tamed by the same owner counts as an heir, and then the
                // pride is left untouched.
                if (!heirNearby) {
                    for (Lion other : nearby) {
                        if (owner.equals(other.method_5841().method_12789(SADDLEUP$PRIDE_OWNER))) {
                            other.method_5841().method_12778(SADDLEUP$PRIDE_OWNER, Optional.empty());
                        }
                    }
                }
            }
        }
        // Pride cleanup runs before the normal death handling, while this lion is still present in
        // the level query.
        super.method_6078(damageSource);
    }

    /** A ridden lion never falls asleep. */
    @Inject(method = "canSleep", at = @At("RETURN"), cancellable = true, remap = false)
    private void saddleup$noNapsWhileRidden(CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ() && method_5782()) cir.setReturnValue(false);
    }

    /** Adds a retaliation goal and replaces the hunting target goal with one
     *  that only wild, awake, adult lions use at night against LION_HOSTILES. */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void saddleup$adjustGoals(CallbackInfo ci) {
        // The retaliation goal gets priority 1, so striking back at an attacker outranks hunting.
        field_6185.method_6277(1, new class_1399(this));
        // Every existing nearest-target goal is removed before the filtered one below is added,
        // which leaves only one hunting goal.
        field_6185.method_35115().removeIf(wrapped -> wrapped.method_19058() instanceof class_1400);
        // The filter is re-evaluated for each candidate, so taming, sleeping or daybreak stops
        // hunting without rebuilding the goals.
        field_6185.method_6277(2, new class_1400<>(this, class_1309.class, 10, true, true,
                entity -> !saddleup$isTamed()
                        && entity.method_5864().method_20210(NaturalistTags.EntityTypes.LION_HOSTILES)
                        && !entity.method_6109()
                        && !method_6113() && !method_6109()
                        && method_37908().method_23886()));
    }
}
