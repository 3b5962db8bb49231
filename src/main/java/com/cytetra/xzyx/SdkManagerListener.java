/*
 * Receives SDK results as a status code and message; SdkManager sends each result to its one
 * registered listener.
 */
package com.cytetra.xzyx;

//call back  回调接口
public interface SdkManagerListener {
    public void onInit(int code, String msg);
    public void onLogin(int code, String msg);
    public void onLogout(int code, String msg);
    public void onExit(int code, String msg);
    public void onPay(int code, String msg);
    public void onAdEnd(int code , String msg);
}
