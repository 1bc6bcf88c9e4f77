/*
 * Adds mount information to Jade entity tooltips for animals. The single MountData instance serves
 * both sides. appendServerData runs on the server, reads the owner UUID from the mount's saved
 * data and puts a resolved player name into the synced tag. appendTooltip runs on the client,
 * reads that name, and then adds speed, a jump or dash line and the saddled state for a fixed set
 * of entity types.
 */
package com.symevo.saddleup.compat;

import com.mojang.authlib.GameProfile;
import com.symevo.saddleup.SaddleUpMount;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5146;
import net.minecraft.class_7923;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public class SaddleUpJadePlugin implements IWailaPlugin {
    private static final class_2960 UID = new class_2960("saddleup_naturalist", "mount_stats");

    @Override
    public void register(IWailaCommonRegistration registration) {
        // Both halves are registered for class_1429, and each method also requires SaddleUpMount
        // and returns early otherwise.
        registration.registerEntityDataProvider(MountData.INSTANCE, class_1429.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEntityComponent(MountData.INSTANCE, class_1429.class);
    }

    public enum MountData implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
        INSTANCE;

        @Override
        public class_2960 getUid() {
            return UID;
        }

        @Override
        public void appendServerData(class_2487 tag, EntityAccessor accessor) {
            class_1297 entity = accessor.getEntity();
            if (!(entity instanceof SaddleUpMount) || !(entity instanceof class_1309 living)) return;

            // Read the owner UUID from the entity's saved NBT on the server and resolve it to a name
            class_2487 entityData = new class_2487();
            // The entity is written into a fresh tag only so the owner field can be read back, and
            // the tag is not kept.
            living.method_5652(entityData);
            // If the mount has no owner UUID, no name key is written, and the client falls back to
            // the tamed line.
            if (entityData.method_25928("SaddleUpOwner")) {
                UUID ownerUUID = entityData.method_25926("SaddleUpOwner");
                // With no server, or no cached profile for the UUID, the name falls back to "?",
                // so a mount with an owner UUID always gets some name string.
                Optional<String> ownerName = accessor.getLevel().method_8503() == null ? Optional.empty() :
                        accessor.getLevel().method_8503().method_3793().method_14512(ownerUUID)
                                .map(GameProfile::getName);

                tag.method_10582("SaddleUpOwnerName", ownerName.orElse("?"));
            }
        }

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
            class_1297 entity = accessor.getEntity();
            if (!(entity instanceof SaddleUpMount saddleup) || !(entity instanceof class_1429 animal)) return;
            class_2487 serverData = accessor.getServerData();

            // The owner and tamed lines come before the type check, so they appear even for entity
            // types that have no stats.
            if (serverData.method_10545("SaddleUpOwnerName")) {
                tooltip.add(class_2561.method_43469("saddleup_naturalist.jade.owner", serverData.method_10558("SaddleUpOwnerName")).method_27692(class_124.field_1075));
            } else if (saddleup.saddleup$isTamedMount()) {
                tooltip.add(class_2561.method_43471("saddleup_naturalist.jade.tamed").method_27692(class_124.field_1075));
            }

            // The switch uses only the registry path, so an entity type from any namespace with a
            // matching path gets the same stats.
            String type = class_7923.field_41177.method_10221(entity.method_5864()).method_12832();
            double speedMultiplier, jumpPower;
            String moveType;

            switch (type) {
                case "deer":
                    speedMultiplier = 1.7;
                    moveType = "leap";
                    jumpPower = 0.6;
                    break;
                case "lion":
                    speedMultiplier = 1.8;
                    moveType = "leap";
                    jumpPower = 0.7;
                    break;
                case "hippo":
                    speedMultiplier = 1.3;
                    moveType = "dash";
                    jumpPower = 1.1;
                    break;
                case "rhino":
                    speedMultiplier = 1.4;
                    moveType = "dash";
                    jumpPower = 1.8;
                    break;
                case "elephant":
                    speedMultiplier = 1.2;
                    moveType = "dash";
                    jumpPower = 1.3;
                    break;
                case "boar":
                    // The boar's jump value is never shown, because the carrot case prints a fixed
                    // line instead.
                    speedMultiplier = 0.4725;
                    moveType = "carrot";
                    jumpPower = 0.0;
                    break;
                default:
                    // Returning here also skips the saddled line below for unlisted types.
                    return; // Other entity types get no stats
            }

            // Current movement speed attribute of the entity, converted to blocks per second
            double currentSpeed = animal.method_26825(class_5134.field_23719);
            // For example, a deer with a speed attribute of 0.25 gives 0.25 × 1.7 × 42.16 =
            // 17.918, which is shown as 17.92.
            double blocksPerSecond = (currentSpeed * speedMultiplier) * 42.16;

            tooltip.add(class_2561.method_43469("saddleup_naturalist.jade.speed", String.format("%.2f", blocksPerSecond)));

            // Each case of the type switch sets one of these three values, so exactly one line is
            // added here.
            switch (moveType) {
                case "leap":
                    // Cubic fit of jump height in blocks against jump strength
                    // A deer at 0.6 gives about 2.22 blocks, and a lion at 0.7 gives about 2.89.
                    double finalJump = -0.1817584952 * jumpPower * jumpPower * jumpPower
                            + 3.689713992 * jumpPower * jumpPower + 2.128599134 * jumpPower - 0.343930367;
                    tooltip.add(class_2561.method_43469("saddleup_naturalist.jade.jump", String.format("%.2f", finalJump)));
                    break;
                case "dash":
                    // The value is shown as a whole percentage, so the rhino's 1.8 shows as 180%
                    // and the hippo's 1.1 as 110%.
                    tooltip.add(class_2561.method_43469("saddleup_naturalist.jade.dash", String.format("%.0f%%", jumpPower * 100.0)));
                    break;
                case "carrot":
                    tooltip.add(class_2561.method_43471("saddleup_naturalist.jade.carrot"));
                    break;
            }


            // Saddle state
            if (entity instanceof class_5146 saddleable && saddleable.method_6725()) {
                tooltip.add(class_2561.method_43471("saddleup_naturalist.jade.saddled").method_27692(class_124.field_1080));
            }
        }
    }
}
