package com.zalravel.diabetnepro.model;

/**
 * The user's latest score
 */
public class User {

    private String score;

    public void setScore(String score) {
        this.score = score;
    }
}
