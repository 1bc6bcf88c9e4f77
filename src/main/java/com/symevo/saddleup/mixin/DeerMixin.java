/*
 * Gives Deer saddling, ownership, a menu and charged-jump riding. The saddle flag and an optional
 * owner UUID are synced keys, saved as the Saddled boolean and the SaddleUpOwner UUID. Any owner
 * counts as tamed, so an owned deer offers the menu and carries a rider without a saddle.
 * method_5642 gives control only while the deer is saddled. Jump power arrives through method_6154
 * as a stored charge, and method_49481 spends it on a grounded tick.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.RideSupport;
import com.symevo.saddleup.SaddleUpMenus;
import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Deer;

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
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import net.minecraft.class_7248;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Deer.class)
public abstract class DeerMixin extends class_1429 implements class_5146, class_1316, SaddleUpMount, class_7248 {
    /**
     * Created once per class with Deer.class as owner. Both keys need their defaults from
     * method_5693 before any read.
     */
    @Unique
    private static final class_2940<Boolean> SADDLEUP$SADDLED = class_2945.method_12791(Deer.class, class_2943.field_13323);

    @Unique
    private static final class_2940<Optional<UUID>> SADDLEUP$OWNER = class_2945.method_12791(Deer.class, class_2943.field_13313);

    /**
     * A value of 0 means no charge, and method_6154 stores 0.4 to 1.0. Only a launch in
     * method_49481 resets it to 0.
     */
    @Unique
    private float saddleup$jumpPending;

    /**
     * True from a launch until the deer is next on the ground, which blocks a second launch in
     * mid-air.
     */
    @Unique
    private boolean saddleup$jumping;

    protected DeerMixin(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(SADDLEUP$SADDLED, false);
        this.field_6011.method_12784(SADDLEUP$OWNER, Optional.empty());
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10556("Saddled", this.method_6725());
        this.field_6011.method_12789(SADDLEUP$OWNER).ifPresent(id -> tag.method_25927("SaddleUpOwner", id));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Saddle state comes from the Saddled tag. A missing SaddleUpOwner tag clears the owner to
        // empty.
        this.field_6011.method_12778(SADDLEUP$SADDLED, tag.method_10577("Saddled"));
        this.field_6011.method_12778(SADDLEUP$OWNER, tag.method_25928("SaddleUpOwner")
                ? Optional.of(tag.method_25926("SaddleUpOwner"))
                : Optional.empty());
    }

    @Override
    public void saddleup$setOwner(@Nullable UUID owner) {
        this.field_6011.method_12778(SADDLEUP$OWNER, Optional.ofNullable(owner));
    }

    @Override
    public boolean saddleup$isTamedMount() {
        // Owned means an owner UUID is present, with or without a saddle. That alone enables the
        // menu and mounting.
        return this.field_6011.method_12789(SADDLEUP$OWNER).isPresent();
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
        return this.field_6011.method_12789(SADDLEUP$SADDLED);
    }

    public void method_6576(@Nullable class_3419 source) {
        // Unlike saddleup$setSaddled, this calls method_5971 even if the deer is already saddled.
        // The sound needs a non-null source.
        this.field_6011.method_12778(SADDLEUP$SADDLED, true);
        this.method_5971();
        if (source != null) {
            this.method_37908().method_43129(null, this, class_3417.field_14704, source, 0.5F, 1.0F);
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
        boolean wasSaddled = this.method_6725();
        // The sound and method_5971 follow only a change from false to true. Clearing the flag is
        // silent and leaves the owner untouched.
        this.field_6011.method_12778(SADDLEUP$SADDLED, saddled);
        if (saddled && !wasSaddled) {
            this.method_5971();
            this.method_5783(class_3417.field_14704, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean saddleup$showMenu() {
        return this.method_6725() || this.saddleup$isTamedMount();
    }

    public void method_6722(class_1657 player) {
        if (!this.method_37908().field_9236 && this.saddleup$showMenu()) {
            SaddleUpMenus.open(player, this);
        }
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // saddleup$showMenu covers both saddled and owned deer, so a sneaking player with an empty
        // hand gets the menu instead of mounting either kind.
        if (stack.method_7960() && player.method_21823() && !this.method_5782() && this.saddleup$showMenu()) {
            if (!this.method_37908().field_9236) {
                this.method_6722(player);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        if (this.method_6725() && !this.method_5782() && stack.method_31574(class_1802.field_8868)) {
            if (!this.method_37908().field_9236) {
                // Unsaddling clears only the flag and keeps the owner, so the deer can still be
                // mounted and its menu opened.
                this.field_6011.method_12778(SADDLEUP$SADDLED, false);
                this.method_5706(class_1802.field_8175);
                stack.method_7956(1, player, next -> next.method_20236(hand));
                this.method_5783(class_3417.field_14975, 1.0F, 1.0F);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        // Saddling needs an unsaddled deer, a field_8175 stack and method_6765. On the server it
        // saddles the deer, records the clicking player as owner, and takes one item unless
        // method_31549().field_7477 is set.
        if (!this.method_6725() && stack.method_31574(class_1802.field_8175) && this.method_6765()) {
            if (!this.method_37908().field_9236) {
                this.method_6576(class_3419.field_15254);
                this.saddleup$setOwner(player.method_5667());
                if (!player.method_31549().field_7477) {
                    stack.method_7934(1);
                }
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }

        // A deer for which method_6109 holds cannot be mounted, and the hand must be empty. Any
        // other stack falls through to super.
        if ((this.method_6725() || this.saddleup$isTamedMount()) && !this.method_5782() && !this.method_6109() && stack.method_7960() && !player.method_21823()) {
            if (!this.method_37908().field_9236) {
                player.method_5804(this);
            }
            return class_1269.method_29236(this.method_37908().field_9236);
        }
        return super.method_5992(player, hand);
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // An owned but unsaddled deer still carries a rider, but here control falls back to super.
        if (this.method_6725() && this.method_31483() instanceof class_1657 player) {
            return player;
        }
        return super.method_5642();
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input) {
        super.method_49481(player, input);
        // The deer takes the rider's yaw and half its pitch. Copying yaw into field_6241,
        // field_6283 and field_5982 keeps all three equal to it this tick.
        this.method_5710(player.method_36454(), player.method_36455() * 0.5F);
        float yaw = this.method_36454();
        this.field_6241 = yaw;
        this.field_6283 = yaw;
        this.field_5982 = yaw;

        // The flag resets on the ground, pending charge or not, so a new jump requires landing
        // first and a charge made in the air launches on landing.
        if (this.method_24828()) {
            this.saddleup$jumping = false;
        }
        if (this.method_5787() && this.saddleup$jumpPending > 0.0F && !this.saddleup$jumping && this.method_24828()) {
            // Worked example: a full charge of 1.0 with method_23313 returning 1.0 sets vertical
            // speed to 0.6 and keeps the horizontal motion.
            double jumpVelocity = 0.6D * this.saddleup$jumpPending * this.method_23313();
            class_243 motion = this.method_18798();
            this.method_18800(motion.field_1352, jumpVelocity, motion.field_1350);
            this.saddleup$jumping = true;
            this.field_6007 = true;
            // Only forward input adds a push along the facing. At yaw 0, sin is 0 and cos is 1, so
            // a charge of 0.5 adds (0, 0, 0.2).
            if (input.field_1350 > 0.0D) {
                float sin = class_3532.method_15374(this.method_36454() * ((float) Math.PI / 180.0F));
                float cos = class_3532.method_15362(this.method_36454() * ((float) Math.PI / 180.0F));
                this.method_18799(this.method_18798().method_1031(
                        -0.4F * sin * this.saddleup$jumpPending,
                        0.0D,
                        0.4F * cos * this.saddleup$jumpPending
                ));
            }
            this.saddleup$jumpPending = 0.0F;
        }
    }

    protected class_243 method_49482(class_1657 player, class_243 input) {
        // Sideways input is halved and backward input is quartered, so forward -1 becomes -0.25
        // while forward 1 stays 1.
        float sideways = player.field_6212 * 0.5F;
        float forward = player.field_6250;
        if (forward <= 0.0F) {
            forward *= 0.25F;
        }
        return new class_243(sideways, 0.0D, forward);
    }

    protected float method_49485(class_1657 player) {
        // Worked example: an attribute value of 0.25 gives 0.25 × 1.7 = 0.425.
        return (float) this.method_26825(class_5134.field_23719) * 1.7F;
    }

    @Override
    public float method_49476() {
        return this.method_5642() instanceof class_1657 ? 1.0F : super.method_49476();
    }

    public double method_5621() {
        return 1.15D;
    }

    public void method_6154(int power) {
        // An unsaddled deer ignores jump power, so no charge builds up while it is only owned.
        if (!this.method_6725()) {
            return;
        }
        if (power < 0) {
            power = 0;
        }
        // Power below 90 maps linearly from 0.4 at 0 to about 0.796 at 89, and 90 or more gives
        // 1.0. For example, 45 gives 0.4 + 0.4 × 45 / 90 = 0.6.
        this.saddleup$jumpPending = power >= 90
                ? 1.0F
                : 0.4F + 0.4F * power / 90.0F;
    }

    public boolean method_6153() {
        // Jumping is allowed only while saddled, matching the check in method_6154.
        return this.method_6725();
    }

    public void method_6155(int power) {
    }

    public void method_6156() {
    }
}
