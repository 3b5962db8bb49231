// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.notifier;

import com.zogamevivo.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo info);

    void onCancel();

    void onFailed(String code, String message);
}
