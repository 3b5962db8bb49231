// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.plugin;

/** Points in the SDK's flow where plug-ins are called. */
public enum PluginNode {
    SET_GAME_ROLE
}
