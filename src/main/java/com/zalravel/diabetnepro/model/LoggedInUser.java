/*
 * Plain holder of a signed-in user's app details, credentials and display name. It is filled
 * through setters and handed to SessionManager.saveUserSession, which stores each field and builds
 * the token from the email and password.
 */
package com.zalravel.diabetnepro.model;

/**
 * The logged in user that the session keeps
 */
public class LoggedInUser {

    private String appID;
    private String appVersion;
    private String emailId;
    private String password;
    private String displayName;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Kept as given; SessionManager joins it with the email to make the Basic token.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
