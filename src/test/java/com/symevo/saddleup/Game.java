package com.symevo.saddleup;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

/** A launched mod, a server level and a player in it, as the game would set them up. */
class Game {
    static {
        StandInLoader.launch();
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3218 level = new class_3218(server);
    final class_3222 player = player("Alex");

    class_3222 player(String name) {
        class_3222 player = new class_3222(server, level, new GameProfile(UUID.randomUUID(), name));
        player.setPos(1, 64, 0);
        level.method_8649(player);
        return player;
    }

    static <T extends class_1297> T spawn(class_1299<T> type, class_1937 level) {
        T entity = type.create(level);
        entity.setPos(0, 64, 0);
        level.method_8649(entity);
        return entity;
    }

    /** The player of a client, in its client level. */
    static class_1657 clientPlayer(class_1937 level) {
        class_1657 player = new class_1657(level, new GameProfile(UUID.randomUUID(), "Client"));
        player.setMainPlayer(true);
        level.method_8649(player);
        return player;
    }

    /** A mount in a client level, at movement speed 0.2, ridden by that client's player. */
    static <T extends class_1429> T ridden(class_1299<T> type) {
        class_1937 client = new class_1937(true);
        T mount = spawn(type, client);
        mount.setAttributeBaseValue(class_5134.field_23719, 0.2);
        clientPlayer(client).method_5804(mount);
        return mount;
    }

    <T extends class_1297> T spawn(class_1299<T> type) {
        return spawn(type, level);
    }

    /** The player right-clicks the entity holding the stack in the main hand. */
    class_1269 click(class_1297 entity, class_1799 held) {
        player.setStackInHand(class_1268.MAIN_HAND, held);
        return player.interact(entity, class_1268.MAIN_HAND);
    }

    class_1269 click(class_1297 entity, class_1792 item) {
        return click(entity, new class_1799(item));
    }

    /** Feeds the animal the food until it is tamed. */
    <T extends class_1297> T tame(T animal, class_1792 food) {
        while (!((SaddleUpMount) animal).saddleup$isTamedMount()) click(animal, food);
        return animal;
    }

    /** The entity saved and loaded again, as a new entity of its type. */
    @SuppressWarnings("unchecked")
    static <T extends class_1297> T reload(T entity) {
        T loaded = (T) entity.method_5864().create(entity.method_37908());
        loaded.method_5651(entity.method_5647(new class_2487()));
        return loaded;
    }

    long drops(class_1792 item) {
        return level.entities.stream().filter(e -> e instanceof class_1542 drop && drop.getStack().method_31574(item)).count();
    }
}
