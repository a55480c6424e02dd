/*
 * Robolectric tests of the press when a server is reachable. A local server on BASE_URL's port,
 * holding one account for EMAIL with password secret, is started before each test and stopped
 * after it. The tests cover a saved token that is accepted or refused, a missing token that leads
 * to a login first, an unreachable server, and the screen being removed while a request runs. Each
 * checks what reached the server, the rows stored on the device, and the toast or snackbar shown.
 */
package com.zalravel.diabetnepro;

import static com.zalravel.diabetnepro.AssessmentFragmentTest.EMAIL;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.answerAndPress;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.answerCount;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.launch;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.networkOff;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.result;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.rows;
import static com.zalravel.diabetnepro.AssessmentFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.zalravel.diabetnepro.interfaces.ApiInterface;
import com.zalravel.diabetnepro.model.LoggedInUser;
import com.zalravel.diabetnepro.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import backend.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // The port comes from BASE_URL, so the app's Retrofit client reaches this server without
        // changes.
        server = new ServerStandIn(URI.create(ApiInterface.BASE_URL).getPort(), EMAIL + ":secret:Test:User");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Goes through SessionManager, so the Basic token is saved along with the credentials.
     */
    private static void saveSession(Context context, String password) {
        LoggedInUser user = new LoggedInUser();
        user.setEmailId(EMAIL);
        user.setPassword(password);
        new SessionManager(context).saveUserSession(user);
    }

    /**
     * Writes only the email and password and leaves the token key absent, so getToken gives an
     * empty string.
     */
    private static void saveCredentialsOnly(Context context, String password) {
        context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("email", EMAIL).putString("password", password).commit();
    }

    @Test
    public void withTokenScoreIsSentAndStoredWithFlagOne() throws Exception {
        MainActivity activity = launch();
        saveSession(activity, "secret");
        answerAndPress(activity, "q3option1");
        // Online, a row is stored only once the upload succeeds (the refused cases store none), so
        // this waits for the whole round trip.
        waitFor(() -> rows(activity).size() == 1);

        assertEquals(1, server.scores().size());
        // q3option1 alone scores 1, and all 52 answers are sent, not just the one checked.
        assertEquals("1", server.scores().get(0).get("score").getAsString());
        assertEquals(52, server.scores().get(0).getAsJsonArray("questionAnswers").size());
        // Flag 1 marks a score the server already holds.
        assertEquals(1, (int) rows(activity).get(0).getAsInteger("flag"));
        assertEquals(result(activity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTokenOrNoAnswerShowsSnackbarAndStoresNothing() throws Exception {
        // In the first pass the server refuses the token built from the wrong password. In the
        // second the password is right, but the server is stopped first, so the request fails
        // outright. Both passes must end the same way.
        for (String password : new String[] {"wrong", "secret"}) {
            if (password.equals("secret")) {
                server.stop();
            }
            MainActivity activity = launch();
            saveSession(activity, password);
            answerAndPress(activity, "q3option1");
            // The snackbar view exists only once the failure has been handled on the main thread.
            waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);

            TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
            // A refusal and a lost connection both reach the screen as null from
            // PreDiabetesViewModel, and both show something_wrong.
            assertEquals(activity.getString(R.string.something_wrong), snackbar.getText().toString());
            assertTrue(rows(activity).isEmpty());
            assertTrue(server.scores().isEmpty());
            // After the failure, an offline press still stores a row with all 52 answers.
            if (password.equals("secret")) {
                networkOff(activity);
                answerAndPress(activity);
                assertEquals(52, answerCount(rows(activity).get(0)));
            }
        }
    }

    @Test
    public void withoutTokenLoginSavesSessionThenSendsScore() throws Exception {
        MainActivity activity = launch();
        saveCredentialsOnly(activity, "secret");
        answerAndPress(activity, "q3option1");
        waitFor(() -> rows(activity).size() == 1);

        // The login answer is turned into a saved session, token included.
        assertTrue(new SessionManager(activity).getToken().startsWith("Basic "));
        assertEquals(1, server.scores().size());
        assertEquals(EMAIL, server.scores().get(0).get("email").getAsString());
        assertEquals(1, (int) rows(activity).get(0).getAsInteger("flag"));
    }

    @Test
    public void failedLoginShowsSnackbarStoresNothingAndNextPressSendsOnly52Answers() throws Exception {
        MainActivity activity = launch();
        saveCredentialsOnly(activity, "wrong");
        answerAndPress(activity, "q3option1");
        waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);

        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        // A failed login shows bad_request rather than something_wrong, and the progress dialog
        // must be closed.
        assertEquals(activity.getString(R.string.bad_request), snackbar.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows(activity).isEmpty());
        assertTrue(server.scores().isEmpty());
        // No token is saved when the login fails.
        assertEquals("", new SessionManager(activity).getToken());

        // The next offline press stores exactly 52 answers, matching one press.
        networkOff(activity);
        answerAndPress(activity);
        List<ContentValues> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals(52, answerCount(rows.get(0)));
    }

    @Test
    public void leavingTheScreenDuringARequestDropsItsAnswer() throws Exception {
        // Runs once with a saved token, which makes the score call, and once with credentials
        // only, which makes the login call; the wrong password makes the server refuse either one.
        for (boolean withToken : new boolean[] {true, false}) {
            MainActivity activity = launch();
            if (withToken) {
                saveSession(activity, "wrong");
            } else {
                saveCredentialsOnly(activity, "wrong");
            }
            answerAndPress(activity, "q3option1");
            FragmentManager fragments = activity.getSupportFragmentManager();
            // commitNow removes the fragment at once, while its request is still in flight.
            fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)).commitNow();
            // Removing the fragment must also close the progress dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // The answer comes within moments of the press; the main looper runs for a second.
            long end = System.currentTimeMillis() + 1000;
            // The test passes if the late answer, arriving after the fragment is gone, is dropped
            // without anything throwing.
            waitFor(() -> System.currentTimeMillis() > end);
        }
    }
}
