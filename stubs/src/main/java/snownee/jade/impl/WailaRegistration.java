// Stand-in for Jade 11: keeps what plugins register and builds a tooltip the way Jade does,
// running the server-data providers first and handing their tag to the client components.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;

public final class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    public static final WailaRegistration INSTANCE = new WailaRegistration();

    public final Map<IServerDataProvider<EntityAccessor>, Class<? extends class_1297>> dataProviders = new LinkedHashMap<>();
    public final Map<IEntityComponentProvider, Class<? extends class_1297>> components = new LinkedHashMap<>();

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends class_1297> entityClass) {
        dataProviders.put(provider, entityClass);
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends class_1297> entityClass) {
        components.put(provider, entityClass);
    }

    /** The tooltip lines for an entity: server data from its server-side self, lines from the client's copy. */
    public List<class_2561> tooltip(class_1297 onServer, class_1297 onClient) {
        class_2487 data = new class_2487();
        dataProviders.forEach((provider, type) -> {
            if (type.isInstance(onServer)) provider.appendServerData(data, new EntityAccessor(onServer, onServer.method_37908(), data));
        });
        List<class_2561> lines = new ArrayList<>();
        components.forEach((provider, type) -> {
            if (type.isInstance(onClient)) provider.appendTooltip(lines::add, new EntityAccessor(onClient, onClient.method_37908(), data), new snownee.jade.api.config.IPluginConfig() {});
        });
        return lines;
    }
}
