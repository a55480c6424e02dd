/*
 * Keeps assessments in one SQLite table, one row per ScoresModel with its answers serialized to
 * JSON text. SQLiteOpenHelper calls onCreate the first time the database is opened and onUpgrade
 * when DATABASE_VERSION rises. addScore opens a writable database, inserts and closes it on each
 * call.
 */
package com.zalravel.diabetnepro.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.zalravel.diabetnepro.model.ScoresModel;

/**
 * The local database of scores, with flag 0 for those not yet on the server
 */
public class DatabaseHelperScores extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Scores.db";
    private static final String TABLE_SCORES = "scores";

    private static final String CREATE_SCORES_TABLE = "CREATE TABLE " + TABLE_SCORES + "("
            + "score_id TEXT PRIMARY KEY, date_time TEXT, app_id TEXT, app_version TEXT,"
            + " score TEXT, email TEXT, flag INTEGER, question_answers TEXT)";

    public DatabaseHelperScores(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SCORES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored score, including those still flagged 0, before the table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES);
        onCreate(db);
    }

    /**
     * This method is to store a score with its answers
     */
    public void addScore(ScoresModel scoresModel) {
        ContentValues values = new ContentValues();
        // Column names must match CREATE_SCORES_TABLE; the tests read rows back by these names.
        values.put("score_id", scoresModel.getScoreId());
        values.put("date_time", scoresModel.getDateTime());
        values.put("app_id", scoresModel.getAppId());
        values.put("app_version", scoresModel.getAppVersion());
        values.put("score", scoresModel.getScore());
        values.put("email", scoresModel.getEmail());
        values.put("flag", scoresModel.getFlag());
        // The whole answer list becomes one JSON array string, in which the tests count 52
        // elements; a null list is stored as the text null.
        values.put("question_answers", new Gson().toJson(scoresModel.getQuestionAnswers()));
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_SCORES, null, values);
        db.close();
    }
}
