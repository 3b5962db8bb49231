// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zogamevivo.plugin.IPluginInit;
import com.zogamevivo.plugin.PluginManager;

/**
 * Registers the plug-ins named, comma-separated, by the manifest's meta-data "zogamevivo_plugins".
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PluginManager pm = PluginManager.newInstance();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String names = metaData == null ? null : metaData.getString("zogamevivo_plugins");
            if (names == null) {
                return;
            }
            for (String name : names.split(",")) {
                ((IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance()).registerPlugins(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
