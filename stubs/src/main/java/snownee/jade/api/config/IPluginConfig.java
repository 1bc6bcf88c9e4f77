// Stand-in for Jade 11's API: plugin settings (none are read).
package snownee.jade.api.config;

public interface IPluginConfig {
}
