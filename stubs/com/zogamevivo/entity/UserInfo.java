// Stand-in for the channel SDK (sign-in and billing service, not served by any registry).
package com.zogamevivo.entity;

/** A channel account; stopCreateTime is the cutoff after which it may create no roles. */
public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;
    private final boolean stopCreateRole;
    private final String stopCreateTime;

    public UserInfo(String uid, String userName, String token, boolean stopCreateRole, String stopCreateTime) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.stopCreateRole = stopCreateRole;
        this.stopCreateTime = stopCreateTime;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public boolean isStopCreateRole() {
        return stopCreateRole;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }
}
