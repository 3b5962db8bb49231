// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
