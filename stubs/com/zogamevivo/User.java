// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo;

import android.app.Activity;

import com.zogamevivo.entity.GameRoleInfo;
import com.zogamevivo.entity.UserInfo;
import com.zogamevivo.plugin.PluginManager;
import com.zogamevivo.plugin.PluginNode;

/** Sign-in, sign-out and role info. Which account signs in is set by a test's own call. */
public class User {
    private static final User instance = new User();

    private UserInfo account;
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private boolean roleCreated;

    public static User getInstance() {
        return instance;
    }

    /** The account that the next login signs in; null makes login fail. */
    public void setAccount(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        if (account == null) {
            Platform.getInstance().loginNotifier.onFailed("-1", "no account");
            return;
        }
        userInfo = account;
        Platform.getInstance().loginNotifier.onSuccess(userInfo);
    }

    /** The channel's own account switch, as its account centre would start it. */
    public void switchAccount(UserInfo info) {
        userInfo = info;
        Platform.getInstance().switchAccountNotifier.onSuccess(info);
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        gameRoleInfo = role;
        roleCreated = isCreate;
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, role);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isRoleCreated() {
        return roleCreated;
    }
}
