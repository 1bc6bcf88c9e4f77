/*
 * Merged into the Zebra entity, this overrides the interaction method so that, when the checked
 * conditions hold, the player's id is stored, a flag set and a status byte sent before the
 * superclass handler runs as usual; it also adds a method that returns the superclass's world
 * value.
 */
package com.symevo.saddleup.mixin;

import com.starfish_studios.naturalist.common.entity.Zebra;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1492;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Zebra.class)
public abstract class ZebraMixin extends class_1492 {
    protected ZebraMixin(class_1299<? extends class_1492> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        // On the server, using a saddle on an untamed adult zebra tames it to the player
        if (!method_37908().field_9236 && !method_6727() && !method_6109() && itemStack.method_31574(class_1802.field_8175)) {
            method_6732(player.method_5667());
            method_6766(true);
            method_5971();
            method_37908().method_8421(this, (byte) 7);
        }
        // The superclass handler runs on every call, including right after taming, so the returned
        // result always comes from the inherited interaction logic.
        return super.method_5992(player, hand);
    }

    /**
     * This returns the same object as method_37908, exposed under the class_1924 type.
     */
    public class_1924 method_48926() {
        return super.method_37908();
    }
}
