package com.symevo.saddleup.mixin;

import com.symevo.saddleup.SaddleUpMount;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mining while riding: cancels the x5 slowdown for not standing on the ground
 * when the player rides a SaddleUp mount.
 */
@Mixin(class_1657.class)
public abstract class PlayerMiningMixin {
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void saddleup$noMiningPenaltyOnMounts(class_2680 state, CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (!self.method_24828() && self.method_5854() instanceof SaddleUpMount) {
            // Multiplying by 5 undoes the airborne penalty, e.g. 0.4 returns to 2.0. Other
            // slowdowns already in the value stay.
            cir.setReturnValue(cir.getReturnValueF() * 5.0F);
        }
    }
}
