/*
 * Constants only: each field names one stored value, so code that writes and code that reads must
 * use the same constant for an entry to match.
 */
package com.peltanix.science.base;

/**
 * Keys of the values AppInfo keeps in LocalStore.
 */
public class BaseConstants {
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";
    public static final String CLIENT_ID = "client_id";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_ID = "user_id";
    public static final String NICKNAME = "nickname";
    public static final String DEVICE_ID = "device_id";
    public static final String IS_FOREGROUND = "is_foreground";
}
