/*
 * Plugin entry point: when the platform's PluginManager calls registerPlugins, it binds a new
 * SetGameRolePlugin to the SET_GAME_ROLE node.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.zogamevivo.plugin.IPluginInit;
import com.zogamevivo.plugin.PluginManager;
import com.zogamevivo.plugin.PluginNode;

/**
 * 插件配置
 */
public class Manager implements IPluginInit {

    /**
     * Shared log tag, also used by SetGameRolePlugin.
     */
    public static final String TAG = "plugin.qkfx";

    @Override
    public void registerPlugins(PluginManager pm) {

        Log.d(TAG, "registerPlugins");

        // 创建角色插件
        pm.registerPlugin(PluginNode.SET_GAME_ROLE, new SetGameRolePlugin());
    }
}
