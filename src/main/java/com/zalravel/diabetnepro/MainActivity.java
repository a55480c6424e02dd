/*
 * Opens the app on the assessment screen, with an AssessmentFragment filling the content view.
 */
package com.zalravel.diabetnepro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalravel.diabetnepro.fragments.AssessmentFragment;

/**
 * Launcher activity that hosts the assessment screen
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AssessmentFragment())
                    .commit();
        }
    }
}
