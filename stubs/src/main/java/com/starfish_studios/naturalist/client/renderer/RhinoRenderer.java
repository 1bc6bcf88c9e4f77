// Stand-in for Naturalist's rhino renderer: a GeckoLib entity renderer over a model with a body bone.
package com.starfish_studios.naturalist.client.renderer;

import com.starfish_studios.naturalist.common.entity.Rhino;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RhinoRenderer extends GeoEntityRenderer<Rhino> {
    public RhinoRenderer(class_5617.class_5618 context) {
        super(context, new BakedGeoModel(List.of(new GeoBone("body", 0, 16, 0))), new class_2960("naturalist", "textures/entity/rhino.png"));
    }
}
