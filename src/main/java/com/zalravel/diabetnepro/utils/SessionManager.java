/*
 * Keeps the signed-in user in the private preferences file named session; each getter returns an
 * empty string when its key is missing, as before any save. saveUserSession writes every field in
 * one edit and derives the token for addScore's Authorization header.
 */
package com.zalravel.diabetnepro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalravel.diabetnepro.model.LoggedInUser;

/**
 * The logged in user's session, kept in SharedPreferences
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_DISPLAY_NAME = "displayName";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * Saves the user and a token made from their email and password as HTTP Basic credentials
     */
    public void saveUserSession(LoggedInUser user) {
        String credentials = user.getEmailId() + ":" + user.getPassword();
        preferences.edit()
                .putString(KEY_APP_ID, user.getAppID())
                .putString(KEY_APP_VERSION, user.getAppVersion())
                .putString(KEY_EMAIL, user.getEmailId())
                .putString(KEY_PASSWORD, user.getPassword())
                .putString(KEY_DISPLAY_NAME, user.getDisplayName())
                .putString(KEY_TOKEN, "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP))
                .apply();
    }
}
