package com.symevo.saddleup.mixin;

import com.symevo.saddleup.SaddleUpMount;
import com.starfish_studios.naturalist.common.entity.Lion;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps tamed lion mounts out of Naturalist's LionFollowLeaderGoal, so they
 * no longer follow a pride leader.
 */
@Mixin(targets = "com.starfish_studios.naturalist.common.entity.Lion$LionFollowLeaderGoal")
public abstract class LionFollowLeaderGoalMixin {
    /**
     * The lion running this goal. remap = false because the field belongs to Naturalist and its
     * name is never remapped.
     */
    @Shadow(remap = false) @Final private Lion mob;

    /**
     * Only a true result is overridden, so untamed lions keep Naturalist's own decision.
     */
    @Inject(method = "canUse", at = @At("RETURN"), cancellable = true)
    private void saddleup$tamedLeaveGroup(CallbackInfoReturnable<Boolean> cir) {
        // A tamed mount never starts following a leader.
        if (cir.getReturnValueZ() && mob instanceof SaddleUpMount m && m.saddleup$isTamedMount()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Checked while the goal runs, so a lion tamed mid-follow drops out then, not when the goal
     * ends.
     */
    @Inject(method = "canContinueToUse", at = @At("RETURN"), cancellable = true)
    private void saddleup$tamedStopFollowing(CallbackInfoReturnable<Boolean> cir) {
        // Tamed while the goal was already running: stop following.
        if (cir.getReturnValueZ() && mob instanceof SaddleUpMount m && m.saddleup$isTamedMount()) {
            cir.setReturnValue(false);
        }
    }
}
