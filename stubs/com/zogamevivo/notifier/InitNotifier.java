// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
