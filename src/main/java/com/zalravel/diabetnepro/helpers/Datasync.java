package com.zalravel.diabetnepro.helpers;

import android.content.Context;

/**
 * Syncing of stored scores; the assessment only creates it
 */
public class Datasync {

    public Datasync(Context context) {
    }
}
