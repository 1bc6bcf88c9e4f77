// The example: does the game's part on the stand-ins. It launches the mod, puts a player and an adult
// Naturalist deer in a server level, and has the player right-click the deer holding a saddle, then
// with an empty hand.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.starfish_studios.naturalist.common.entity.Deer;
import com.starfish_studios.naturalist.core.registry.NaturalistRegistry;

import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5146;

public final class Example {
    public static void main(String[] args) {
        StandInLoader.launch();
        MinecraftServer server = new MinecraftServer();
        class_3218 level = new class_3218(server);
        class_3222 player = new class_3222(server, level, new GameProfile(UUID.randomUUID(), "Alex"));
        Deer deer = NaturalistRegistry.DEER.create(level);
        player.setPos(1, 64, 0);
        deer.setPos(0, 64, 0);
        level.method_8649(player);
        level.method_8649(deer);

        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(class_1802.field_8175));
        player.interact(deer, class_1268.MAIN_HAND);
        player.interact(deer, class_1268.MAIN_HAND);

        class_2487 saved = deer.method_5647(new class_2487());
        String owner = saved.method_25928("SaddleUpOwner")
                ? server.method_3793().method_14512(saved.method_25926("SaddleUpOwner")).map(GameProfile::getName).orElse("?")
                : "nobody";
        class_1297 ridden = player.method_5854();
        System.out.println("Deer saddled: " + (deer instanceof class_5146 saddleable && saddleable.method_6725()));
        System.out.println("Deer owner: " + owner);
        System.out.println("Saddles left in hand: " + player.method_6047().getCount());
        System.out.println("Player rides: " + (ridden == null ? "nothing" : ridden.method_5476().getString()));
    }
}
