/*
 * Attaches extra render layers to six Naturalist renderers once each one is built. Every target
 * gets a SaddleOverlayLayer, and a runtime type check adds an ElephantChestLayer for the elephant
 * renderer, since one mixin class covers all six targets.
 */
package com.symevo.saddleup.mixin.client;

import com.symevo.saddleup.client.ElephantChestLayer;
import com.symevo.saddleup.client.SaddleOverlayLayer;
import com.starfish_studios.naturalist.client.renderer.BoarRenderer;
import com.starfish_studios.naturalist.client.renderer.DeerRenderer;
import com.starfish_studios.naturalist.client.renderer.ElephantRenderer;
import com.starfish_studios.naturalist.client.renderer.HippoRenderer;
import com.starfish_studios.naturalist.client.renderer.LionRenderer;
import com.starfish_studios.naturalist.client.renderer.RhinoRenderer;

import net.minecraft.class_5617;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Adds the {@link SaddleOverlayLayer} to the Naturalist mount renderers (deer, boar,
 * lion, hippo, rhino and elephant), plus the {@link ElephantChestLayer} for the
 * elephant only.
 */
@Mixin({DeerRenderer.class, BoarRenderer.class, LionRenderer.class,
        HippoRenderer.class, RhinoRenderer.class, ElephantRenderer.class})
public abstract class GeoMountRendererMixin {
    // Injecting at TAIL means the renderer's own constructor has finished before these layers are
    // added.
    @Inject(method = "<init>", at = @At("TAIL"))
    private void saddleup$addSaddleLayer(class_5617.class_5618 context, CallbackInfo ci) {
        // The cast through Object lets the mixin treat itself as the target renderer; a target
        // that is not a GeoEntityRenderer would throw ClassCastException here.
        GeoEntityRenderer self = (GeoEntityRenderer) (Object) this;
        self.addRenderLayer(new SaddleOverlayLayer<>(self));
        // The check goes through Object because the mixin type itself cannot be compared with
        // ElephantRenderer.
        if ((Object) this instanceof ElephantRenderer) {
            // Only the elephant gets the chest layer
            self.addRenderLayer(new ElephantChestLayer<>(self));
        }
    }
}
