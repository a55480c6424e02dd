package com.zalravel.diabetnepro;

import static com.zalravel.diabetnepro.AssessmentFragmentTest.answerAndPress;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.result;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.rows;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.waitFor;

import android.content.Context;

import com.zalravel.diabetnepro.interfaces.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import backend.ServerStandIn;

/**
 * Starts the app here: the server stand-in on this machine with one account, whose email and
 * password the session holds as a sign-in would leave them, then the launcher activity under
 * Robolectric. It picks the answers given as -Danswers=q1option2,q3option1,... (radio button ids),
 * presses the button and prints what the app shows and keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The format is email:password:first:last; split on ":" means no part may contain a colon.
        String[] account = System.getProperty("account", "user@example.com:secret:Test:User").split(":");
        // The port comes from BASE_URL, so the app's calls reach this server.
        ServerStandIn server = new ServerStandIn(URI.create(ApiInterface.BASE_URL).getPort(), String.join(":", account));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Only email and password, with no token, so the press logs in first, then sends the
            // score.
            activity.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                    .putString("email", account[0]).putString("password", account[1]).commit();
            String answers = System.getProperty("answers", "");
            // "".split(",") gives one empty name, which would fail the id lookup, so empty means
            // no options.
            answerAndPress(activity, answers.isEmpty() ? new String[0] : answers.split(","));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            System.out.println("Result: " + result(activity));
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("Scores on the server: " + server.scores().size()
                    + ", on the device: " + rows(activity).size());
        } finally {
            // Stopped in finally so the port is freed even when a step throws.
            server.stop();
        }
    }
}
