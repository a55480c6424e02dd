/*
 * Robolectric tests of the assessment screen as the launcher shows it. They drive the screen
 * through its radio buttons and button, then check the result text, toasts and rows in the local
 * scores table. The static helpers here launch the activity, press answers, switch the network
 * off, read stored rows and poll the main looper, and the other tests reuse them.
 */
package com.zalravel.diabetnepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.zalravel.diabetnepro.fragments.AssessmentFragment;
import com.zalravel.diabetnepro.sql.DatabaseHelperScores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AssessmentFragmentTest {

    static final String EMAIL = "user@example.com";

    /**
     * setup drives the activity through create, start, resume and visible, so the fragment's views
     * exist on return.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void answerAndPress(MainActivity activity, String... options) {
        for (String option : options) {
            // Options are radio button id names such as q3option1, looked up by name at run time;
            // an unknown name makes getIdentifier return 0.
            int id = activity.getResources().getIdentifier(option, "id", activity.getPackageName());
            ((RadioButton) activity.findViewById(id)).setChecked(true);
        }
        // With no options it presses with whatever is already checked, which the tests use for a
        // second press.
        activity.findViewById(R.id.btnDisplay).performClick();
    }

    static String result(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    static void networkOff(Context context) {
        // A null active network is what NetworkUtil reads as not connected.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static List<ContentValues> rows(Context context) {
        List<ContentValues> rows = new ArrayList<>();
        // Opens its own helper on the same Scores.db and closes both helper and cursor after
        // reading; rowid order lists rows as they were inserted.
        try (DatabaseHelperScores helper = new DatabaseHelperScores(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM scores ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    static int answerCount(ContentValues row) {
        // question_answers holds a JSON array, and its length is the number of answers stored.
        return new JsonParser().parse(row.getAsString("question_answers")).getAsJsonArray().size();
    }

    /**
     * Runs queued main-thread work, then polls every 20 ms until the condition holds, failing
     * after 10 seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Network answers come from other threads and are posted to the main looper; idle runs
            // what is queued there before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @Test
    public void launcherShowsTheAssessmentScreen() {
        MainActivity activity = launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof AssessmentFragment);
        // isShown also needs every parent visible, so this checks the views are in the visible
        // hierarchy.
        assertTrue(activity.findViewById(R.id.q52option3).isShown());
        assertTrue(activity.findViewById(R.id.btnDisplay).isShown());
    }

    @Test
    public void pressShowsScoreAndRiskLevelOnEachSideOfThresholds() {
        // Each row gives the expected score and risk text, then the options to check. The pairs
        // sit one point apart: q1option5 and q9option1 give 6, Low, and adding q3option1 gives 7,
        // Medium. Likewise 11 is Medium and 12 is High, so both band edges are covered.
        String[][] cases = {
                {"6. Low Risk.", "q1option5", "q9option1"},
                {"7. Medium Risk.", "q1option5", "q9option1", "q3option1"},
                {"11. Medium Risk.", "q1option5", "q15option5", "q6option1"},
                {"12. High Risk.", "q1option5", "q15option5", "q6option1", "q3option1"},
        };
        for (String[] scoreCase : cases) {
            MainActivity activity = launch();
            // Offline, the press stores the score locally with flag 0 instead of waiting on the
            // server, so the result can be checked at once.
            networkOff(activity);
            String[] options = new String[scoreCase.length - 1];
            System.arraycopy(scoreCase, 1, options, 0, options.length);
            answerAndPress(activity, options);
            assertTrue(result(activity), result(activity).startsWith("Your Total Score is: " + scoreCase[0]));
        }
    }

    @Test
    public void showToastShowsMessageAndImage() {
        MainActivity activity = launch();
        AssessmentFragment fragment = (AssessmentFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        fragment.showToast("Hello");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Hello", ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
        ImageView image = toast.getView().findViewById(R.id.toast_image);
        // getCreatedFromResId tells which drawable resource the image was made from.
        assertEquals(R.drawable.ic_question_answer_24dp, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutConnectionEachPressStoresScoreWithFlagZero() {
        MainActivity activity = launch();
        // Writes the email key directly, as a login would leave it, but with no token.
        activity.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("email", EMAIL).commit();
        networkOff(activity);
        answerAndPress(activity, "q1option3");

        List<ContentValues> rows = rows(activity);
        assertEquals(1, rows.size());
        assertEquals(0, (int) rows.get(0).getAsInteger("flag"));
        // q1option3 alone scores 2, and the stored row carries the session email.
        assertEquals("2", rows.get(0).getAsString("score"));
        assertEquals(EMAIL, rows.get(0).getAsString("email"));
        // All 52 questions are stored, although only one was answered.
        assertEquals(52, answerCount(rows.get(0)));
        // The toast repeats the result shown on screen.
        assertEquals(result(activity), ShadowToast.getTextOfLatestToast());

        // A second press with nothing new checked still stores a new row under a new score_id.
        answerAndPress(activity);
        rows = rows(activity);
        assertEquals(2, rows.size());
        assertNotEquals(rows.get(0).getAsString("score_id"), rows.get(1).getAsString("score_id"));
        assertEquals(52, answerCount(rows.get(1)));
    }
}
