package com.zalravel.diabetnepro.sql;

import android.content.Context;

/**
 * The users' database helper; the assessment only creates it
 */
public class DatabaseHelper {

    public DatabaseHelper(Context context) {
    }
}
