/*
 * Gives Boar saddling, ownership, a menu and forward-only riding. Three synced keys get defaults
 * in method_5693 and are saved by method_5652 and method_5749. The boost and saddle keys are used
 * only through a lazily built class_4980, and the owner key holds an optional UUID. method_5992
 * sends each click to the menu, saddle removal, mounting, super, or a saddle-item path that
 * records the owner. method_5642 hands control to a rider only while the rider holds field_8184.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Boar;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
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
import net.minecraft.class_4980;
import net.minecraft.class_4981;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import net.minecraft.class_7248;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Boar.class)
public abstract class BoarMixin extends class_1429 implements class_5146, class_4981, SaddleUpMount, class_7248 {
    /**
     * Each key is created once, in static initialization, with Boar.class as owner, so every boar
     * shares the same key objects.
     */
    @Unique
    private static final class_2940<Integer> SADDLEUP$BOOST_TIME = class_2945.method_12791(Boar.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Boolean> SADDLEUP$SADDLED = class_2945.method_12791(Boar.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Optional<UUID>> SADDLEUP$OWNER = class_2945.method_12791(Boar.class, class_2943.field_13313);

    /**
     * Null until first use. It is always read through saddleup$steering(), which builds it from
     * field_6011 and the boost and saddle keys.
     */
    @Unique
    private class_4980 saddleup$steering;

    protected BoarMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Unique
    private class_4980 saddleup$steering() {
        if (saddleup$steering == null) {
            this.saddleup$steering = new class_4980(this.field_6011, SADDLEUP$BOOST_TIME, SADDLEUP$SADDLED);
        }
        return this.saddleup$steering;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // All three keys get defaults here, before any read through field_6011 or the helper.
        this.field_6011.method_12784(SADDLEUP$BOOST_TIME, 0);
        this.field_6011.method_12784(SADDLEUP$SADDLED, false);
        this.field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
    }

    @Override
    public void method_5674(class_2940<?> key) {
        // A BOOST_TIME change reaches the helper's method_26307 only when field_9236 is set on the
        // level. Every key still passes on to super.
        if (SADDLEUP$BOOST_TIME.equals(key) && this.method_37908().field_9236) {
            this.saddleup$steering().method_26307();
        }
        super.method_5674(key);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        this.saddleup$steering().method_26309(tag);
        this.field_6011.method_12789(SADDLEUP$OWNER).ifPresent(id -> tag.method_25927("SaddleUpOwner", id));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.saddleup$steering().method_26312(tag);
        // A missing SaddleUpOwner tag clears the owner to empty instead of keeping the current
        // value.
        this.field_6011.method_12778(SADDLEUP$OWNER, tag.method_25928("SaddleUpOwner")
                ? Optional.of(tag.method_25926("SaddleUpOwner"))
                : Optional.empty());
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // The owner is never passed on as a target. Null, other players and non-players go to
        // super.
        if (target instanceof class_1657 player && RideSupport.isOwner(this, player, SADDLEUP$OWNER)) {
            return;
        }
        super.method_5980(target);
    }

    @Override
    public void saddleup$setOwner(@Nullable UUID owner) {
        this.field_6011.method_12778(SADDLEUP$OWNER, Optional.ofNullable(owner));
    }

    @Override
    public boolean saddleup$isMountOwner(class_1657 player) {
        return RideSupport.isOwner(this, player, SADDLEUP$OWNER);
    }

    @Override
    public boolean method_6765() {
        return this.method_5805() && !this.method_6109();
    }

    @Override
    public boolean method_6725() {
        return this.saddleup$steering().method_26311();
    }

    public void method_6576(@Nullable class_3419 source) {
        // The saddle flag is set even when source is null. Only the sound depends on source.
        this.saddleup$steering().method_26310(true);
        this.method_5971();
        if (source != null) {
            this.method_37908().method_43129(null, this, class_3417.field_14824, source, 0.5F, 1.0F);
        }
    }

    @Override
    protected void method_16078() {
        super.method_16078();
        if (this.method_6725()) {
            this.method_5706(class_1802.field_8175);
        }
    }

    @Override
    public void saddleup$setSaddled(boolean saddled) {
        // The sound and method_5971 follow only a change from false to true. Setting true twice
        // plays once, and clearing the saddle is silent.
        boolean wasSaddled = this.method_6725();
        this.saddleup$steering().method_26310(saddled);
        if (saddled && !wasSaddled) {
            this.method_5971();
            this.method_5783(class_3417.field_14824, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean saddleup$showMenu() {
        // The menu is offered only while saddled. Having an owner alone does not enable it.
        return this.method_6725();
    }

    public void method_6722(class_1657 player) {
        if (!this.method_37908().field_9236 && this.saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Branch order decides the outcome. Sneaking with an empty hand opens the menu before any
        // other check, and a field_8868 stack removes the saddle before feeding or mounting is
        // tried.
        if (stack.method_7960() && player.method_21823() && !this.method_5782() && this.saddleup$showMenu()) {
            if (!this.method_37908().field_9236) {
                this.method_6722(player);
            }
            // The client returns the matching result without changing state. The menu opens only
            // on the server.
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        if (this.method_6725() && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) {
                this.saddleup$steering().method_26310(false);
                this.method_5706(class_1802.field_8175);
                stack.method_7956(1, player, next -> next.method_20236(hand));
                this.method_5783(class_3417.field_14975, 1.0F, 1.0F);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        // method_6481 is checked first, so a stack it accepts never reaches the mount branch.
        // Mounting also needs a saddle, no method_5782, no sneaking, and an empty hand or
        // field_8184.
        boolean foodHandled = this.method_6481(stack);
        if (!foodHandled && this.method_6725() && !this.method_5782() && !player.method_21823()
                && (stack.method_7960() || stack.method_31574(class_1802.field_8184))) {
            if (!this.method_37908().field_9236) {
                player.method_5804(this);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        class_1269 result = super.method_5992(player, hand);
        // The saddle path runs only when super did not consume the click. The owner is recorded on
        // the server only if method_7920 consumed it, so a failed saddle use leaves ownership
        // unchanged.
        if (!result.method_23665() && stack.method_31574(class_1802.field_8175)) {
            class_1269 saddleResult = stack.method_7920(player, this, hand);
            if (saddleResult.method_23665() && !this.method_37908().field_9236) {
                this.saddleup$setOwner(player.method_5667());
            }
            return saddleResult;
        }
        return result;
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // Without field_8184 in either hand, control falls back to super even when a player rides
        // a saddled boar.
        if (this.method_6725() && this.method_31483() instanceof class_1657 player
                && (player.method_6047().method_31574(class_1802.field_8184)
                || player.method_6079().method_31574(class_1802.field_8184))) {
            return player;
        }
        return super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        RideSupport.steerBody(this, player);
        this.saddleup$steering().method_49478();
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        // Rider input is ignored. The move vector is always (0, 0, 1), so a controlled boar only
        // moves straight ahead.
        return new class_243(0.0, 0.0, 1.0);
    }

    protected float method_49485(class_1657 player) {
        // Worked example: an attribute value of 0.25 gives 0.25 × 0.35 = 0.0875, which is then
        // multiplied by the helper's method_49479 result.
        return (float) (this.method_26825(class_5134.field_23719) * 0.35 * this.saddleup$steering().method_49479());
    }

    @Override
    public float method_49476() {
        // Returns 1.0F only while method_5642 yields a player, which itself requires the saddle
        // and field_8184.
        return this.method_5642() instanceof class_1657 ? 1.0F : super.method_49476();
    }

    public double method_5621() {
        return 0.85;
    }

    @Override
    public boolean method_6577() {
        return this.saddleup$steering().method_26308(this.method_6051());
    }
}
