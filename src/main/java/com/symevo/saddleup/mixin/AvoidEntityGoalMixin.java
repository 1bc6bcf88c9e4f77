/*
 * Narrows the result of canUse in class_1338 for mounts. It runs at return and acts only when that
 * result is true and field_6391 is a class_5146, so it can turn true into false but never false
 * into true.
 */
package com.symevo.saddleup.mixin;

import com.symevo.saddleup.SaddleUpMount;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1338;
import net.minecraft.class_1657;
import net.minecraft.class_5146;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1338.class)
public abstract class AvoidEntityGoalMixin<T extends class_1309> {
    @Shadow
    @Final
    protected class_1314 field_6391;

    @Shadow
    @Nullable
    protected T field_6390;

    @Inject(method = "canUse", at = @At("RETURN"), cancellable = true)
    private void saddleup$calmMounts(CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ() || !(field_6391 instanceof class_5146 saddleable)) {
            return;
        }

        // A mob for which method_6725 or method_5782 holds never starts this goal, whatever
        // field_6390 holds.
        if (saddleable.method_6725() || field_6391.method_5782()) {
            cir.setReturnValue(false);
            return;
        }

        // A player in field_6390 is not avoided when method_21751 holds, or when the mob is a
        // SaddleUpMount that names that player as owner.
        if (field_6390 instanceof class_1657 player
                && (player.method_21751()
                || field_6391 instanceof SaddleUpMount mount && mount.saddleup$isMountOwner(player))) {
            cir.setReturnValue(false);
        }
    }
}
