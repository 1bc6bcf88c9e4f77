/*
 * Draws a saddle on a GeckoLib mount by rendering its whole baked model a second time with a
 * texture chosen per entity type. render draws only when the animatable is saddleable, currently
 * saddled and an entity. If any of those checks fails, nothing is drawn.
 */
package com.symevo.saddleup.client;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5146;
import net.minecraft.class_7923;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class SaddleOverlayLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public SaddleOverlayLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        if (!(animatable instanceof class_5146 saddleable)) return;
        if (!saddleable.method_6725()) return;
        if (!(animatable instanceof class_1297 e)) return;

        // Locate saddle texture overlay (assets/saddleup_naturalist/textures/entity/saddle/<id>.png)
        String entityPath = class_7923.field_41177.method_10221(e.method_5864()).method_12832();
        class_2960 saddleTex = new class_2960("saddleup_naturalist", "textures/entity/saddle/" + entityPath + ".png");

        class_1921 type = class_1921.method_23578(saddleTex);
        class_4588 vertexConsumer = bufferSource.getBuffer(type);

        // The whole model is redrawn with white, full-alpha colour and a fixed overlay value in
        // place of the incoming packedOverlay, so what appears depends only on the saddle texture.
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, type, vertexConsumer, partialTick, packedLight, class_4608.field_21444, 1f, 1f, 1f, 1f);
    }
}
