/*
 * Tests the mount menu from opening to drawing. A sneaking, empty-handed interaction opens it,
 * with the saddle slot and chest cargo slots first and the player inventory after. The client then
 * rebuilds the same menu from the opening data the server wrote. Elephants take one chest per
 * click with class_1802.field_8106, and each chest adds fifteen cargo slots.
 */
package com.symevo.saddleup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.starfish_studios.naturalist.common.entity.Elephant;
import com.starfish_studios.naturalist.common.entity.Rhino;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;
import com.symevo.saddleup.client.SaddleMountScreen;

import java.util.List;

import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5146;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

class MountMenuTest {
    /**
     * Start of each recorded blit of the horse container texture; position and texture offsets
     * follow it.
     */
    static final String HORSE = "blit minecraft:textures/gui/container/horse.png ";
    final Game game = new Game();

    <T extends class_1429> T tamed(T animal, class_1792 food, int chests) {
        game.tame(animal, food);
        for (int i = 0; i < chests; i++) game.click(animal, class_1802.field_8106);
        return animal;
    }

    Elephant elephant(int chests) {
        return tamed(game.spawn(NaturalistRegistry.ELEPHANT), class_1802.field_17528, chests);
    }

    /**
     * Sneaking with an empty hand makes this interaction open the menu.
     */
    SaddleMountMenu open(class_3222 player, class_1429 mount) {
        player.setSneaking(true);
        player.setStackInHand(class_1268.MAIN_HAND, class_1799.field_8037);
        player.interact(mount, class_1268.MAIN_HAND);
        return (SaddleMountMenu) player.currentScreenHandler;
    }

    @Test
    void openingMakesTheMenuOpenWithTheMountsIdChestCountAndName() {
        Elephant elephant = elephant(1);
        SaddleMountMenu menu = open(game.player, elephant);
        assertSame(elephant, menu.getMount());
        // The opening data is read in order: first the mount's entity id, then the chest count of
        // 1.
        assertEquals(elephant.method_5628(), game.player.openingData.method_10816());
        assertEquals(1, game.player.openingData.method_10816());
        assertEquals("entity.naturalist.elephant", ((class_5250) game.player.menuTitle).key);
    }

    @Test
    void theSaddleSlotTakesOneSaddleSaddlingTheMountForThatPlayerAndTakingItOutUnsaddles() {
        Rhino rhino = tamed(game.spawn(NaturalistRegistry.RHINO), class_1802.field_8861, 0);
        class_3222 other = game.player("Steve");
        // Steve, not the taming player, saddles the rhino and so becomes its owner.
        SaddleMountMenu menu = open(other, rhino);
        class_1799 saddles = new class_1799(class_1802.field_8175, 2);
        menu.method_7611(0).insertStack(saddles);
        // Of the two offered, the slot takes one, leaving 1 in the stack.
        assertEquals(1, saddles.getCount());
        assertTrue(((class_5146) rhino).method_6725());
        assertTrue(((SaddleUpMount) rhino).saddleup$isMountOwner(other));
        assertEquals(class_3417.field_14704, game.level.sounds.get(game.level.sounds.size() - 1).sound());
        assertFalse(menu.method_7611(0).method_7680(saddles), "the slot is full");

        int sounds = game.level.sounds.size();
        // Reopening shows the saddle already in the slot without playing another sound, and taking
        // it out unsaddles.
        SaddleMountMenu again = open(game.player, rhino);
        assertTrue(again.method_7611(0).method_7677().method_31574(class_1802.field_8175));
        assertEquals(sounds, game.level.sounds.size());
        again.method_7611(0).takeStack(1);
        assertFalse(((class_5146) rhino).method_6725());

        Rhino wild = game.spawn(NaturalistRegistry.RHINO);
        // A wild rhino's slot rejects the saddle, even in a menu built directly with no chests.
        assertFalse(new SaddleMountMenu(1, game.player.getInventory(), wild, 0).method_7611(0).method_7680(saddles));
    }

    @Test
    void cargoShowsFifteenSlotsAChestFiveToARowThenThePlayersInventory() {
        Elephant elephant = elephant(1);
        List<class_1735> slots = open(game.player, elephant).field_7761;
        // One saddle slot, fifteen cargo slots for the chest, and the player's 36.
        assertEquals(1 + 15 + 36, slots.size());
        // Slot 8 is cargo index 7, at row 1 and column 2 of the five-wide grid, which puts it at
        // (116, 36).
        assertSame(((SaddleUpMount) elephant).saddleup$chestInventory(), slots.get(8).inventory);
        assertEquals(116, slots.get(8).x);
        assertEquals(36, slots.get(8).y);
        // Slot 16, the first player slot, sits at y 84. With two chests it is slot 31, 54 lower at
        // 138 for three more rows of 18.
        assertEquals(84, slots.get(16).y);
        List<class_1735> two = open(game.player, elephant(2)).field_7761;
        assertEquals(1 + 30 + 36, two.size());
        assertEquals(138, two.get(31).y);
    }

    @Test
    void shiftClickMovesBetweenTheMountAndThePlayer() {
        Elephant elephant = elephant(1);
        SaddleMountMenu menu = open(game.player, elephant);
        menu.method_7611(1).method_7673(new class_1799(class_1802.field_8606, 4));
        // Shift-clicking cargo slot 1 moves its items into the player inventory, landing in the
        // last hotbar slot.
        menu.method_7601(game.player, 1);
        assertTrue(menu.method_7611(1).method_7677().method_7960());
        assertEquals(4, game.player.getInventory().method_5438(8).getCount(), "into the last hotbar slot");

        // Menu slots 16 to 42 are the player's main inventory and 43 to 51 the hotbar. So 16 + 27
        // + 8 is hotbar slot 8, and its items return to cargo slot 1.
        menu.method_7601(game.player, 16 + 27 + 8);
        assertEquals(4, menu.method_7611(1).method_7677().getCount());
        game.player.getInventory().method_5447(0, new class_1799(class_1802.field_8175));
        // Hotbar slot 0 is menu slot 43; shift-clicking the saddle there puts it in the saddle
        // slot and saddles the elephant.
        menu.method_7601(game.player, 16 + 27);
        assertTrue(((class_5146) elephant).method_6725());

        Rhino rhino = tamed(game.spawn(NaturalistRegistry.RHINO), class_1802.field_8861, 0);
        SaddleMountMenu plain = open(game.player, rhino);
        game.player.getInventory().method_5447(0, new class_1799(class_1802.field_8606));
        // Without chests the player's hotbar starts at menu slot 28, and an item with no place to
        // go returns empty and stays put.
        assertTrue(plain.method_7601(game.player, 1 + 27).method_7960());
        assertEquals(1, game.player.getInventory().method_5438(0).getCount());
    }

    @Test
    void theMenuStaysValidOnlyWhileTheMountLivesWithinEightBlocks() {
        Elephant elephant = elephant(0);
        SaddleMountMenu menu = open(game.player, elephant);
        assertTrue(menu.method_7597(game.player));
        game.player.setPos(9, 64, 0);
        // Moving the player to x 9 ends validity, and a dead mount ends it even at x 1.
        assertFalse(menu.method_7597(game.player));
        game.player.setPos(1, 64, 0);
        elephant.damage(new class_1282("generic"), 100.0F);
        assertFalse(menu.method_7597(game.player));
    }

    @Test
    void theClientBuildsTheSameMenuFromTheOpeningDataAndItsScreenDrawsIt() {
        for (int chests = 1; chests <= 2; chests++) {
            Elephant elephant = elephant(chests);
            SaddleMountMenu server = open(game.player, elephant);
            // A separate client-side level holds an elephant copy given the server elephant's id.
            // The client menu built from the server's opening data must resolve to that copy.
            class_1937 level = new class_1937(true);
            class_1657 player = Game.clientPlayer(level);
            Elephant copy = Game.spawn(NaturalistRegistry.ELEPHANT, level);
            copy.setId(elephant.method_5628());
            SaddleMountMenu client = ((ExtendedScreenHandlerType<SaddleMountMenu>) SaddleUp.MOUNT_MENU)
                    .create(server.syncId, player.getInventory(), game.player.openingData);
            assertSame(copy, client.getMount());
            assertEquals(server.field_7761.size(), client.field_7761.size());

            SaddleMountScreen screen = (SaddleMountScreen) ScreenRegistry.getFactory(SaddleUp.MOUNT_MENU)
                    .create(client, player.getInventory(), game.player.menuTitle);
            // With a 400 by 300 screen, the 176-wide background is centred at x 112. One chest
            // gives a 166-tall menu at top (300 - 166) / 2 = 67; two chests give 220 at (300 -
            // 220) / 2 = 40.
            screen.init(400, 300);
            class_332 context = new class_332();
            screen.method_25394(context, 0, 0, 0.0F);
            List<String> drawn = context.drawn;
            assertEquals("background", drawn.get(0));
            assertEquals("tooltip", drawn.get(drawn.size() - 1));
            int top = chests == 1 ? 67 : 40;
            assertTrue(drawn.contains("entity 163 " + (top + 60) + " 8"), "a preview scaled by the height");
            assertTrue(drawn.contains(HORSE + "119 " + (top + 17) + " 18 220 18 18"));
            // One strip with offsets 0 166 90 54 is drawn per chest.
            assertEquals(chests, drawn.stream().filter(d -> d.endsWith(" 0 166 90 54")).count());
            // One chest draws the full background in a single blit; two chests draw it in parts,
            // including a 10-tall strip at top + 83.
            if (chests == 1) assertEquals(HORSE + "112 67 0 0 176 166", drawn.get(1));
            else assertTrue(drawn.contains(HORSE + "112 " + (top + 83) + " 0 72 176 10"), drawn.toString());
        }
    }
}
