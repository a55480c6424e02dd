/*
 * Body and answer of the login call: the app sets the app id, email and password. First and last
 * name have no setters, so only Gson fills them from the server's answer.
 */
package com.zalravel.diabetnepro.model;

/**
 * A user as the server's login takes and returns it
 */
public class UserModel {

    private String appId;
    private String email;
    private String password;
    private String firstName;
    private String lastName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
