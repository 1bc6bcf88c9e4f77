/*
 * Checks the render layers added to Naturalist's GeckoLib renderers: each mount renderer gets a
 * saddle overlay, and the elephant's renderer also gets a chest layer. Rendering records what it
 * draws. Tests read overlay passes from the renderer and chest block draws from the client block
 * renderer's list.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.client.renderer.BoarRenderer;
import com.starfish_studios.naturalist.client.renderer.DeerRenderer;
import com.starfish_studios.naturalist.client.renderer.ElephantRenderer;
import com.starfish_studios.naturalist.client.renderer.HippoRenderer;
import com.starfish_studios.naturalist.client.renderer.LionRenderer;
import com.starfish_studios.naturalist.client.renderer.RhinoRenderer;
import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.common.entity.Elephant;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;
import com.symevo.saddleup.client.ElephantChestLayer;
import com.symevo.saddleup.client.SaddleOverlayLayer;

import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RenderLayersTest {
    final Game game = new Game();
    final class_5617.class_5618 context = new class_5617.class_5618();
    /**
     * Block draws recorded by the client's block renderer; the list persists, so tests clear it
     * before a render they check.
     */
    final List<class_776.Rendered> blocks = class_310.method_1551().method_1541().rendered;

    @Test
    void naturalistsMountRenderersGetTheSaddleLayerAndTheElephantsItsChests() {
        for (GeoEntityRenderer<?> renderer : List.of(new DeerRenderer(context), new BoarRenderer(context), new LionRenderer(context),
                new HippoRenderer(context), new RhinoRenderer(context))) {
            // Each of these five has exactly the one saddle layer.
            assertEquals(1, renderer.getRenderLayers().size());
            assertInstanceOf(SaddleOverlayLayer.class, renderer.getRenderLayers().get(0));
        }
        ElephantRenderer elephant = new ElephantRenderer(context);
        // The elephant's saddle layer comes first and its chest layer second.
        assertInstanceOf(SaddleOverlayLayer.class, elephant.getRenderLayers().get(0));
        assertInstanceOf(ElephantChestLayer.class, elephant.getRenderLayers().get(1));
        for (String type : List.of("deer", "boar", "lion", "hippo", "rhino", "elephant")) {
            assertNotNull(getClass().getResource("/assets/saddleup_naturalist/textures/entity/saddle/" + type + ".png"), type);
        }
    }

    @Test
    void aSaddledMountGetsAnOverlayPassWithItsSaddleTexture() {
        DeerRenderer renderer = new DeerRenderer(context);
        Deer deer = game.spawn(NaturalistRegistry.DEER);
        renderer.render(deer, 0, new class_4587(), layer -> null, 0);
        // Unsaddled, the render makes just the base pass.
        assertEquals(1, renderer.passes.size());
        ((SaddleUpMount) deer).saddleup$setSaddled(true);
        renderer.render(deer, 0, new class_4587(), layer -> null, 0);
        // Passes build up across renders. The first render's one pass is index 0, and the saddled
        // render adds its base pass at 1 and the overlay at 2.
        assertEquals(new class_2960("saddleup_naturalist", "textures/entity/saddle/deer.png"), renderer.passes.get(2).texture());
    }

    @Test
    void anElephantsChestsAreDrawnOnItsBodyFirstOnTheLeftThenTheRight() {
        ElephantRenderer renderer = new ElephantRenderer(context);
        Elephant elephant = game.spawn(NaturalistRegistry.ELEPHANT);
        blocks.clear();
        renderer.render(elephant, 0, new class_4587(), layer -> null, 0);
        // A wild elephant without chests draws no blocks.
        assertTrue(blocks.isEmpty());
        game.tame(elephant, class_1802.field_17528);
        game.click(elephant, class_1802.field_8106);
        renderer.render(elephant, 0, new class_4587(), layer -> null, 0);
        assertEquals(1, blocks.size());
        assertEquals(class_2246.field_10034.method_9564(), blocks.get(0).state());
        // The single chest is drawn with the chest block state, on the negative x side.
        assertTrue(blocks.get(0).pose().getTranslation(new Vector3f()).x < 0);

        game.click(elephant, class_1802.field_8106);
        blocks.clear();
        renderer.render(elephant, 0, new class_4587(), layer -> null, 0);
        // A second chest is drawn after the first, on the positive x side.
        assertTrue(blocks.get(1).pose().getTranslation(new Vector3f()).x > 0);

        blocks.clear();
        GeoEntityRenderer<Elephant> headless = new GeoEntityRenderer<>(context,
                new BakedGeoModel(List.of(new GeoBone("head", 0, 0, 0))), new class_2960("elephant"));
        headless.addRenderLayer(new ElephantChestLayer<>(headless));
        headless.render(elephant, 0, new class_4587(), layer -> null, 0);
        // With a model whose only bone is head, no chest is drawn, even for this two-chest
        // elephant.
        assertTrue(blocks.isEmpty());
    }
}
