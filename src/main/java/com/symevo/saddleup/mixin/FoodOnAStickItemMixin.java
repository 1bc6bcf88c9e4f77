/*
 * Takes over the stick item's use only while a player holding it rides a boar. In every other case
 * it returns early, and the item's normal use runs unchanged.
 */
package com.symevo.saddleup.mixin;

import com.starfish_studios.naturalist.common.entity.Boar;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1758;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_4981;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the stick item boost a ridden boar: a successful boost costs 7 durability
 * and turns a broken stick back into a fishing rod; a refused boost passes
 * without using anything.
 */
@Mixin(class_1758.class)
public abstract class FoodOnAStickItemMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void saddleup$boostBoar(class_1937 level, class_1657 player, class_1268 hand,
                                    CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 stack = player.method_5998(hand);
        // Any one failed check (wrong item, not riding, or the vehicle is not a Boar) leaves the
        // call to the normal use.
        if (!stack.method_31574(class_1802.field_8184) || !player.method_5765()
                || !(player.method_5854() instanceof Boar boar)) {
            return;
        }

        // The client always reports a pass without boosting; only the server asks the boar and
        // spends durability.
        if (level.field_9236) {
            cir.setReturnValue(class_1271.method_22430(stack));
            return;
        }

        // The boar is used through class_4981, whose method_6577 answers whether the boost took
        // place.
        if (((class_4981) boar).method_6577()) {
            stack.method_7956(7, player, p -> p.method_20236(hand));
            if (stack.method_7960()) {
                class_1799 fishingRod = new class_1799(class_1802.field_8378);
                // The broken stick's tag is copied so its custom data carries over to the new rod.
                fishingRod.method_7980(stack.method_7969());
                cir.setReturnValue(class_1271.method_22427(fishingRod));
            } else {
                cir.setReturnValue(class_1271.method_22427(stack));
            }
        } else {
            cir.setReturnValue(class_1271.method_22430(stack));
        }
    }
}
