/*
 * Drives the Jade tooltip that WailaRegistration builds for spawned Naturalist animals and
 * compares each line's plain text. That text reads as a translation key with its arguments in
 * brackets, so no English wording is involved. Each test changes one input (owner, tamed flag,
 * speed attribute or saddle) and checks the line it controls. The last test ties those keys to the
 * English language file.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1429;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;
import snownee.jade.impl.WailaRegistration;

class JadeTooltipTest {
    final Game game = new Game();

    /**
     * Flattens a tooltip to its plain strings, passing the same entity for both arguments.
     */
    static List<String> lines(class_1297 entity) {
        return WailaRegistration.INSTANCE.tooltip(entity, entity).stream().map(class_2561::getString).toList();
    }

    @Test
    void aMountShowsItsOwnerSpeedMoveAndSaddle() {
        class_1429 deer = game.spawn(NaturalistRegistry.DEER);
        // Fixing this base value pins the speed line to the 14.33 expected below.
        deer.setAttributeBaseValue(class_5134.field_23719, 0.2);
        // One click by the default player yields both the owner line naming Alex and the final
        // saddled line.
        game.click(deer, class_1802.field_8175);
        List<class_2561> tooltip = WailaRegistration.INSTANCE.tooltip(deer, deer);
        assertEquals(List.of("saddleup_naturalist.jade.owner[Alex]", "saddleup_naturalist.jade.speed[14.33]",
                "saddleup_naturalist.jade.jump[2.22]", "saddleup_naturalist.jade.saddled"), tooltip.stream().map(class_2561::getString).toList());
        // The owner line and the saddled line each carry exactly one formatting, checked by list
        // equality.
        assertEquals(List.of(class_124.field_1075), ((class_5250) tooltip.get(0)).formatting);
        assertEquals(List.of(class_124.field_1080), ((class_5250) tooltip.get(3)).formatting);
    }

    @Test
    void unknownOwnersTamedMountsDashesCarrotsAndOtherEntities() {
        class_1429 rhino = game.spawn(NaturalistRegistry.RHINO);
        ((SaddleUpMount) rhino).saddleup$setOwner(UUID.randomUUID());
        assertEquals("saddleup_naturalist.jade.owner[?]", lines(rhino).get(0));
        assertEquals("saddleup_naturalist.jade.dash[180%]", lines(rhino).get(2));

        class_1429 elephant = game.spawn(NaturalistRegistry.ELEPHANT);
        // Reading this compound sets the tamed flag with no owner, and the tamed line then takes
        // the owner line's first place.
        class_2487 tamed = new class_2487();
        tamed.method_10556("SaddleUpTamed", true);
        elephant.method_5749(tamed);
        assertEquals("saddleup_naturalist.jade.tamed", lines(elephant).get(0));

        assertEquals("saddleup_naturalist.jade.carrot", lines(game.spawn(NaturalistRegistry.BOAR)).get(1));
        // A zebra gets no tooltip lines at all.
        assertEquals(List.of(), lines(game.spawn(NaturalistRegistry.ZEBRA)));
    }

    @Test
    void theEnglishLanguageFileHoldsEveryKeyTheTooltipUses() throws Exception {
        JsonObject lang = new JsonParser().parse(new InputStreamReader(
                getClass().getResourceAsStream("/assets/saddleup_naturalist/lang/en_us.json"))).getAsJsonObject();
        for (String key : List.of("owner", "tamed", "speed", "jump", "dash", "carrot", "saddled")) {
            // The key is the failure message, so it names whichever one is missing.
            assertTrue(lang.has("saddleup_naturalist.jade." + key), key);
        }
    }
}
