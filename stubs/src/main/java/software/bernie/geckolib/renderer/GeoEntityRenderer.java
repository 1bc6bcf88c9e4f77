// Stand-in for GeckoLib 4's entity renderer: renders (records) its model pass, then runs its layers,
// over the model and over each bone.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected final BakedGeoModel model;
    private final class_2960 texture;
    /** The passes rendered, in order. */
    public final List<class_1921> passes = new ArrayList<>();

    public GeoEntityRenderer(class_5617.class_5618 context, BakedGeoModel model, class_2960 texture) {
        this.model = model;
        this.texture = texture;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }

    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }

    public void render(T entity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_1921 type = class_1921.method_23578(texture);
        class_4588 buffer = bufferSource.getBuffer(type);
        // Fixed at the default overlay, whereas GeckoLib packs the entity's hurt or death tint
        // here.
        int overlay = class_4608.field_21444;
        reRender(model, poseStack, bufferSource, entity, type, buffer, partialTick, packedLight, overlay, 1, 1, 1, 1);
        for (GeoBone bone : model.bones()) {
            renderLayers.forEach(layer -> layer.renderForBone(poseStack, entity, bone, type, bufferSource, buffer, partialTick, packedLight, overlay));
        }
        renderLayers.forEach(layer -> layer.render(poseStack, entity, model, type, bufferSource, buffer, partialTick, packedLight, overlay));
    }

    @Override
    public void reRender(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, T animatable, class_1921 renderType,
                         class_4588 buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only records the render type, where GeckoLib draws the model again; the buffer, overlay
        // and colour are ignored.
        passes.add(renderType);
    }
}
