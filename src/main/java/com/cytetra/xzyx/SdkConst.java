package com.cytetra.xzyx;

/**
 * Result codes that an Sdk hands to SdkManager with each result.
 */
public class SdkConst {
    /**
     * Logout has only a success code; login and pay can also fail.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAIL = 2;
    public static final int LOGOUT_SUCCESS = 3;
    public static final int PAY_SUCCESS = 4;
    public static final int PAY_FAIL = 5;
}
