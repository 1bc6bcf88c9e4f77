// Stand-in for Minecraft 1.20.1's BlockRenderManager: records each block rendered and where.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_776 {
    public final List<Rendered> rendered = new ArrayList<>();

    public record Rendered(class_2680 state, Matrix4f pose) {
    }

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        rendered.add(new Rendered(state, new Matrix4f(matrices.peek())));
    }
}
