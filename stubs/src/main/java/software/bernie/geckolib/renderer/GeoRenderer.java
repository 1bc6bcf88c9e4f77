// Stand-in for GeckoLib 4: a renderer that layers can render the model again through.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
    void reRender(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, T animatable, class_1921 renderType,
                  class_4588 buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
