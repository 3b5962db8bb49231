// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo;

import com.zogamevivo.notifier.ExitNotifier;
import com.zogamevivo.notifier.InitNotifier;
import com.zogamevivo.notifier.LoginNotifier;
import com.zogamevivo.notifier.LogoutNotifier;
import com.zogamevivo.notifier.PayNotifier;
import com.zogamevivo.notifier.SwitchAccountNotifier;

/** Holds the notifiers through which the SDK reports its results. */
public class Platform {
    private static final Platform instance = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    /** This channel has no exit dialog of its own. */
    public boolean isShowExitDialog() {
        return false;
    }
}
