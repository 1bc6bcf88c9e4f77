// Stand-in for Jade 11's API: server-side registration.
package snownee.jade.api;

import net.minecraft.class_1297;

public interface IWailaCommonRegistration {
    void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends class_1297> entityClass);
}
