/*
 * Carries one assessment, with every field a string except the flag. It goes both to the server's
 * scores call and into DatabaseHelperScores, which copies each field to a column and the answer
 * list to JSON.
 */
package com.zalravel.diabetnepro.model;

import java.util.List;

/**
 * One assessment: its score and answers, sent to the server and stored on the device
 */
public class ScoresModel {

    /**
     * Primary key of the local scores table: an id already stored makes insert fail and return -1,
     * so each score needs a new one.
     */
    private String scoreId;
    private String dateTime;
    private String appId;
    private String appVersion;
    private String score;
    private String email;
    /**
     * 0 while the score is only on the device; the upload tests expect 1 once the server has taken
     * it.
     */
    private int flag;
    private List<QuestionAnswers> questionAnswers;

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<QuestionAnswers> getQuestionAnswers() {
        return questionAnswers;
    }

    public void setQuestionAnswers(List<QuestionAnswers> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }
}
