// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The plug-ins of one application, by node. */
public class PluginManager {
    private static PluginManager instance = new PluginManager();

    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

    public static PluginManager getInstance() {
        return instance;
    }

    /** A new application starts with no plug-ins. */
    public static PluginManager newInstance() {
        instance = new PluginManager();
        return instance;
    }

    public void registerPlugin(PluginNode node, IPlugin plugin) {
        plugins.computeIfAbsent(node, k -> new ArrayList<>()).add(plugin);
    }

    public void callPlugin(PluginNode node, Object... args) {
        for (IPlugin plugin : plugins.getOrDefault(node, new ArrayList<>())) {
            plugin.callPlugin(args);
        }
    }
}
