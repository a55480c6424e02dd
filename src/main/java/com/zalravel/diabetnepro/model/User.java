package com.zalravel.diabetnepro.model;

/**
 * The user's latest score
 */
public class User {

    private String score;
    private String createdAt;

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
