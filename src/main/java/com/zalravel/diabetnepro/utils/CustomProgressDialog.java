/*
 * Shows a blocking progress dialog during server calls and long snackbars for messages, all tied
 * to the activity given at construction.
 */
package com.zalravel.diabetnepro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * A progress dialog shown while the server answers, and snackbar messages
 */
public class CustomProgressDialog {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public CustomProgressDialog(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog() {
        // The dialog is made once and reused, so repeated shows and dismisses act on the same one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Dismissing before any show, or twice, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void snackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
