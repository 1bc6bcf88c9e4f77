/*
 * Hooks the return of the Zebra avoid-players goal's canUse, turning a true result into false when
 * field_6390 is set and its method_21751 reports true.
 */
package com.symevo.saddleup.mixin;

import net.minecraft.class_1314;
import net.minecraft.class_1338;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.starfish_studios.naturalist.common.entity.Zebra$ZebraAvoidPlayersGoal")
public abstract class ZebraAvoidPlayersGoalMixin extends class_1338<class_1657> {
    /**
     * Present only to match the superclass constructor so the class compiles; the mixin never
     * calls it.
     */
    public ZebraAvoidPlayersGoalMixin(class_1314 mob,
                                      Class<class_1657> avoidClass,
                                      float maxDist,
                                      double walkSpeed,
                                      double sprintSpeed) {
        super(mob, avoidClass, maxDist, walkSpeed, sprintSpeed);
    }

    @Inject(method = "canUse", at = @At("RETURN"), cancellable = true)
    private void saddleup$ignoreSneakingPlayers(CallbackInfoReturnable<Boolean> cir) {
        // A false result is kept as is, and the null check keeps method_21751 from being called on
        // null.
        if (!cir.getReturnValueZ() || field_6390 == null) {
            return;
        }

        if (field_6390.method_21751()) {
            cir.setReturnValue(false);
        }
    }
}
