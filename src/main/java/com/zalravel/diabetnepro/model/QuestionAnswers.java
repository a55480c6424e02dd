/*
 * Pairs a question number with its answer text; Gson turns a list of these into JSON.
 */
package com.zalravel.diabetnepro.model;

/**
 * One question's answer, sent inside ScoresModel
 */
public class QuestionAnswers {

    private int questionId;
    private String answer;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
