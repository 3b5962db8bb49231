// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pm);
}
