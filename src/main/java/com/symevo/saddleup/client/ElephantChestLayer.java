/*
 * Draws chest blocks attached to the body bone of a GeckoLib-rendered mount. renderForBone runs
 * for each bone but ignores all except the bone named "body" on a SaddleUpMount with at least one
 * chest. It moves the pose into that bone's space and calls renderChest once per side, and
 * renderChest positions, turns and scales a single chest block before drawing it. Each transform
 * is wrapped in a save and restore of the pose stack so nothing carries over into later bones or
 * into the second chest.
 */
package com.symevo.saddleup.client;

import com.symevo.saddleup.SaddleUpMount;

import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Renders chests on the sides of the mount's body bone: one chest when a
 * single chest is installed, and a mirrored second one on the other side
 * when two are installed.
 */
public class ElephantChestLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {

    /**
     * Offsets are in the body bone's local space and are applied before the rotation, so
     * SIDE_OFFSET is multiplied by the side sign to put the chests on opposite flanks.
     */
    private static final double SIDE_OFFSET = 1.0;
    private static final double UP_OFFSET = 0.08;
    private static final double FORWARD_OFFSET = 1.0;
    private static final float SCALE = 0.85f;

    public ElephantChestLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void renderForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        // Other bones return before the pose is touched, so the chests are drawn once per frame
        // rather than once per bone.
        if (!"body".equals(bone.getName())) return;
        if (!(animatable instanceof SaddleUpMount mount)) return;
        int chests = mount.saddleup$chestCount();
        // A count of zero or below draws nothing.
        if (chests <= 0) return;

        poseStack.method_22903();
        // Drawing in the bone's own space makes the chests follow the body's animation.
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);

        // The first chest always goes on the -1 side, and a count of 2 or more adds the +1 side,
        // so counts above 2 still draw only two chests.
        renderChest(poseStack, bufferSource, packedLight, packedOverlay, -1);
        if (chests >= 2) {
            renderChest(poseStack, bufferSource, packedLight, packedOverlay, 1);
        }

        poseStack.method_22909();
    }

    private void renderChest(class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay, int sideSign) {
        class_2680 chestState = class_2246.field_10034.method_9564();

        poseStack.method_22903();
        poseStack.method_22904(sideSign * SIDE_OFFSET, UP_OFFSET, FORWARD_OFFSET);
        // Side -1 turns -90 degrees and side +1 turns +90, so the two chests face opposite ways
        // and mirror each other.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(sideSign == -1 ? -90.0f : 90.0f));
        poseStack.method_22905(SCALE, SCALE, SCALE);
        // Because this comes after the scale, it shifts the unit block by half its width and
        // depth, so its centre sits on the rotated and scaled pivot rather than its corner. With
        // SCALE 0.85 the chest spans -0.425 to 0.425 around the offset point.
        poseStack.method_22904(-0.5, 0.0, -0.5);

        class_310.method_1551().method_1541().method_3353(
                chestState, poseStack, bufferSource, packedLight, packedOverlay
        );
        poseStack.method_22909();
    }
}
