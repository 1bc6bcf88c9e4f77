// Stand-in for GeckoLib 4's RenderUtils: moves the pose to a bone's pivot.
package software.bernie.geckolib.util;

import net.minecraft.class_4587;
import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    public static void translateAndRotateMatrixForBone(class_4587 poseStack, GeoBone bone) {
        poseStack.method_22904(bone.pivotX() / 16.0, bone.pivotY() / 16.0, bone.pivotZ() / 16.0);
    }
}
