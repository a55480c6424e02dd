/*
 * Shows a 52-question questionnaire of radio buttons, turns the checked options into a point total
 * and a risk message, and records the result. onCreateView binds the views, creates the helpers
 * and sets the button listener, which does all later work on each press. A press sums fixed points
 * per checked option, fills questionAnswersList and the shared scoresModel, and writes Low, Medium
 * or High text into result. On a "Wifi" or "Mobile" connection it uploads through
 * PreDiabetesViewModel, logging in first when the saved token is empty, and stores a local copy
 * only after a SUCCESS reply; otherwise it stores the score locally at once.
 */
package com.zalravel.diabetnepro.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravel.diabetnepro.R;
import com.zalravel.diabetnepro.helpers.Datasync;
import com.zalravel.diabetnepro.interfaces.ApiInterface;
import com.zalravel.diabetnepro.model.LoggedInUser;
import com.zalravel.diabetnepro.model.QuestionAnswers;
import com.zalravel.diabetnepro.model.ScoresModel;
import com.zalravel.diabetnepro.model.User;
import com.zalravel.diabetnepro.model.UserModel;
import com.zalravel.diabetnepro.sql.DatabaseHelper;
import com.zalravel.diabetnepro.sql.DatabaseHelperScores;
import com.zalravel.diabetnepro.utils.CustomProgressDialog;
import com.zalravel.diabetnepro.utils.NetworkUtil;
import com.zalravel.diabetnepro.utils.SessionManager;
import com.zalravel.diabetnepro.viewmodels.PreDiabetesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fragment UI to calculate risk score with 52 questions
 */
public class AssessmentFragment extends Fragment {

    /**
     * This list collects one QuestionAnswers entry per question on each press and is sent inside
     * ScoresModel. It is reused across presses and emptied at the start of each press.
     */
    private List<QuestionAnswers> questionAnswersList = new ArrayList<>();
    /**
     * The btnDisplay button. onCreateView assigns it before addListenerOnButtonClick runs, because
     * that method sets the listener on this field directly and would fail on null. Inside the
     * listener the same button arrives as v and is used as the anchor for every snack bar.
     */
    private AppCompatButton button;
    private AppCompatTextView textViewName;
    /**
     * A field named qNoptionM holds option M of question N, and initViews binds it to the view
     * with the same id name. Questions 1 and 15 have five options, question 6 has four, questions
     * 7 and 52 have three, and every other question has two. The click handler reads only
     * isChecked and getText from these fields, so the layout must keep exactly one RadioButton for
     * each of these ids.
     */
    private RadioButton q1option1, q1option2, q1option3, q1option4, q1option5;
    private RadioButton q2option1, q2option2, q3option1, q3option2, q4option1, q4option2;
    private RadioButton q5option1, q5option2, q6option1, q6option2, q6option3, q6option4;
    private RadioButton q7option1, q7option2, q7option3, q8option1, q8option2, q9option1;
    private RadioButton q9option2, q10option1, q10option2, q11option1, q11option2, q12option1;
    private RadioButton q12option2, q13option1, q13option2, q14option1, q14option2, q15option1;
    /**
     * Question 15 is the second five-option group. Like question 1, it scores 0 through 4 from its
     * first option to its last.
     */
    private RadioButton q15option2, q15option3, q15option4, q15option5;
    private RadioButton q16option1, q16option2, q17option1, q17option2, q18option1, q18option2;
    private RadioButton q19option1, q19option2, q20option1, q20option2, q21option1, q21option2;
    private RadioButton q22option1, q22option2, q23option1, q23option2, q24option1, q24option2;
    private RadioButton q25option1, q25option2, q26option1, q26option2, q27option1, q27option2;
    private RadioButton q28option1, q28option2, q29option1, q29option2, q30option1, q30option2;
    private RadioButton q31option1, q31option2, q32option1, q32option2, q33option1, q33option2;
    private RadioButton q34option1, q34option2, q35option1, q35option2, q36option1, q36option2;
    private RadioButton q37option1, q37option2, q38option1, q38option2, q39option1, q39option2;
    private RadioButton q40option1, q40option2, q41option1, q41option2, q42option1, q42option2;
    private RadioButton q43option1, q43option2, q44option1, q44option2, q45option1, q45option2;
    private RadioButton q46option1, q46option2, q47option1, q47option2, q48option1, q48option2;
    private RadioButton q49option1, q49option2, q50option1, q50option2, q51option1, q51option2;
    /**
     * Question 52 has three options. The first scores 1 and the other two both score 0, so options
     * two and three differ only in the answer text recorded for them.
     */
    private RadioButton q52option1, q52option2, q52option3;

    /**
     * Holds this fragment so the lambdas inside the anonymous OnClickListener can pass it to
     * observe as the lifecycle owner. Inside that listener the bare keyword this names the
     * listener, which is not a LifecycleOwner.
     */
    private final Fragment fragment = this;
    // textview to display the final result.
    public TextView result;
    private DatabaseHelper databaseHelper;
    /**
     * Local scores database. The click handler writes scoresModel here after a SUCCESS upload
     * reply, and writes it right away when there is no connection.
     */
    private DatabaseHelperScores databaseHelperScores;
    /**
     * The press's total as a decimal string. It is copied into user and scoresModel and is
     * overwritten on every press.
     */
    private String score;
    /**
     * Receives the score string on every press. Nothing else in this class reads from it.
     */
    private User user;
    /**
     * The login request. It is filled only when the saved token is empty, with the fixed app id
     * and the email and password read from session.
     */
    private UserModel userModel;
    /**
     * One instance is reused by every press. Each press overwrites its id, date, score, email,
     * flag and answers before sending or storing it, and the response callbacks store this same
     * field in the local database.
     */
    private ScoresModel scoresModel;
    private Datasync datasync;
    /**
     * Filled only after a SUCCESS login reply, from the user the server returns, and then handed
     * to session.saveUserSession.
     */
    private LoggedInUser loggedInUser;
    /**
     * Supplies the token, email and password that the handler uses. It is created in onCreateView
     * after the listener is set, which works because the listener only runs on a later click.
     */
    private SessionManager session;
    /**
     * Shown once an online save begins. Every branch of the login and upload callbacks dismisses
     * it, on success, failure and null replies alike, and so does onDestroyView. The offline
     * branch never shows it.
     */
    private CustomProgressDialog customProgressDialog;
    private static final String TAG = "AssessmentFragment";
    /**
     * Scoped to this fragment through ViewModelProviders. The handler observes the values returned
     * by its userLogin and addScore, with this fragment as owner.
     */
    private PreDiabetesViewModel mViewModel;
    /**
     * Static, so every instance of this class shares one value. It is read from session when the
     * view is created, read again at the start of each online press and after a successful login.
     * An empty string sends the press through the login path first.
     */
    private static String accessToken = "";
    private List<UserModel> listScores;
    private List<ScoresModel> scoresModelList;
    private ApiInterface apiInterface;
    private FragmentManager fr;

    /**
     * The platform re-creates fragments through a public no-argument constructor. State therefore
     * comes from onCreateView and the session, not from constructor arguments.
     */
    public AssessmentFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order: inflate, look up the button, bind the radio buttons and
     * result view, create the helpers, attach the listener, then get the view model and session.
     * The listener may be attached before session exists, because it runs only on a later click,
     * by which time every field it reads is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                       Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to container itself. Attaching it here as well would give it a parent before the
        // framework adds it.
        View view = inflater.inflate(R.layout.activity_assessment, container, false);
        inflater.inflate(R.layout.toast_layout, (ViewGroup)view.findViewById(R.id.toast_root));
        // Looked up before initViews so that addListenerOnButtonClick, called next, has a non-null
        // button.
        button = (AppCompatButton) view.findViewById(R.id.btnDisplay);

        // Must run before any click can happen. onClick reads every radio button and result
        // without null checks.
        initViews(view);
        // initObjects calls getActivity(), which is available here because onCreateView runs only
        // while the fragment is attached.
        initObjects();
        addListenerOnButtonClick();
        // of(this) scopes the view model to this fragment. init is called again each time the view
        // is created.
        mViewModel  = ViewModelProviders.of(this).get(PreDiabetesViewModel.class);
        mViewModel.init();
        session = new SessionManager(getContext());
        // Sets the static token when the view is created. The click handler reads session again
        // before it uses the token, so this value is only a starting point.
        accessToken = session.getToken();
        Log.d(TAG, "Token: "+ session.getToken());

        return view;
    }

    /**
     * This method is to initialize views
     */
    private void initViews(View view) {

        // Each lookup casts whatever view has the id to RadioButton. If an id is absent from
        // activity_assessment the field stays null, and the click handler would then throw on
        // isChecked.
        q1option1 = (RadioButton) view.findViewById(R.id.q1option1);
        q1option2 = (RadioButton) view.findViewById(R.id.q1option2);
        q1option3 = (RadioButton) view.findViewById(R.id.q1option3);
        q1option4 = (RadioButton) view.findViewById(R.id.q1option4);
        q1option5 = (RadioButton) view.findViewById(R.id.q1option5);

        q2option1 = (RadioButton) view.findViewById(R.id.q2option1);
        q2option2 = (RadioButton) view.findViewById(R.id.q2option2);

        q3option1 = (RadioButton) view.findViewById(R.id.q3option1);
        q3option2 = (RadioButton) view.findViewById(R.id.q3option2);

        q4option1 = (RadioButton) view.findViewById(R.id.q4option1);
        q4option2 = (RadioButton) view.findViewById(R.id.q4option2);

        q5option1 = (RadioButton) view.findViewById(R.id.q5option1);
        q5option2 = (RadioButton) view.findViewById(R.id.q5option2);

        q6option1 = (RadioButton) view.findViewById(R.id.q6option1);
        q6option2 = (RadioButton) view.findViewById(R.id.q6option2);
        q6option3 = (RadioButton) view.findViewById(R.id.q6option3);
        q6option4 = (RadioButton) view.findViewById(R.id.q6option4);

        q7option1 = (RadioButton) view.findViewById(R.id.q7option1);
        q7option2 = (RadioButton) view.findViewById(R.id.q7option2);
        q7option3 = (RadioButton) view.findViewById(R.id.q7option3);

        q8option1 = (RadioButton) view.findViewById(R.id.q8option1);
        q8option2 = (RadioButton) view.findViewById(R.id.q8option2);

        q9option1 = (RadioButton) view.findViewById(R.id.q9option1);
        q9option2 = (RadioButton) view.findViewById(R.id.q9option2);

        q10option1 = (RadioButton) view.findViewById(R.id.q10option1);
        q10option2 = (RadioButton) view.findViewById(R.id.q10option2);

        q11option1 = (RadioButton) view.findViewById(R.id.q11option1);
        q11option2 = (RadioButton) view.findViewById(R.id.q11option2);

        q12option1 = (RadioButton) view.findViewById(R.id.q12option1);
        q12option2 = (RadioButton) view.findViewById(R.id.q12option2);

        q13option1 = (RadioButton) view.findViewById(R.id.q13option1);
        q13option2 = (RadioButton) view.findViewById(R.id.q13option2);

        q14option1 = (RadioButton) view.findViewById(R.id.q14option1);
        q14option2 = (RadioButton) view.findViewById(R.id.q14option2);

        q15option1 = (RadioButton) view.findViewById(R.id.q15option1);
        q15option2 = (RadioButton) view.findViewById(R.id.q15option2);
        q15option3 = (RadioButton) view.findViewById(R.id.q15option3);
        q15option4 = (RadioButton) view.findViewById(R.id.q15option4);
        q15option5 = (RadioButton) view.findViewById(R.id.q15option5);

        q16option1 = (RadioButton) view.findViewById(R.id.q16option1);
        q16option2 = (RadioButton) view.findViewById(R.id.q16option2);

        q17option1 = (RadioButton) view.findViewById(R.id.q17option1);
        q17option2 = (RadioButton) view.findViewById(R.id.q17option2);

        q18option1 = (RadioButton) view.findViewById(R.id.q18option1);
        q18option2 = (RadioButton) view.findViewById(R.id.q18option2);

        q19option1 = (RadioButton) view.findViewById(R.id.q19option1);
        q19option2 = (RadioButton) view.findViewById(R.id.q19option2);

        q20option1 = (RadioButton) view.findViewById(R.id.q20option1);
        q20option2 = (RadioButton) view.findViewById(R.id.q20option2);

        q21option1 = (RadioButton) view.findViewById(R.id.q21option1);
        q21option2 = (RadioButton) view.findViewById(R.id.q21option2);

        q22option1 = (RadioButton) view.findViewById(R.id.q22option1);
        q22option2 = (RadioButton) view.findViewById(R.id.q22option2);

        q23option1 = (RadioButton) view.findViewById(R.id.q23option1);
        q23option2 = (RadioButton) view.findViewById(R.id.q23option2);

        q24option1 = (RadioButton) view.findViewById(R.id.q24option1);
        q24option2 = (RadioButton) view.findViewById(R.id.q24option2);

        q25option1 = (RadioButton) view.findViewById(R.id.q25option1);
        q25option2 = (RadioButton) view.findViewById(R.id.q25option2);

        q26option1 = (RadioButton) view.findViewById(R.id.q26option1);
        q26option2 = (RadioButton) view.findViewById(R.id.q26option2);

        q27option1 = (RadioButton) view.findViewById(R.id.q27option1);
        q27option2 = (RadioButton) view.findViewById(R.id.q27option2);

        q28option1 = (RadioButton) view.findViewById(R.id.q28option1);
        q28option2 = (RadioButton) view.findViewById(R.id.q28option2);

        q29option1 = (RadioButton) view.findViewById(R.id.q29option1);
        q29option2 = (RadioButton) view.findViewById(R.id.q29option2);

        q30option1 = (RadioButton) view.findViewById(R.id.q30option1);
        q30option2 = (RadioButton) view.findViewById(R.id.q30option2);

        q31option1 = (RadioButton) view.findViewById(R.id.q31option1);
        q31option2 = (RadioButton) view.findViewById(R.id.q31option2);

        q32option1 = (RadioButton) view.findViewById(R.id.q32option1);
        q32option2 = (RadioButton) view.findViewById(R.id.q32option2);

        q33option1 = (RadioButton) view.findViewById(R.id.q33option1);
        q33option2 = (RadioButton) view.findViewById(R.id.q33option2);

        q34option1 = (RadioButton) view.findViewById(R.id.q34option1);
        q34option2 = (RadioButton) view.findViewById(R.id.q34option2);

        q35option1 = (RadioButton) view.findViewById(R.id.q35option1);
        q35option2 = (RadioButton) view.findViewById(R.id.q35option2);

        q36option1 = (RadioButton) view.findViewById(R.id.q36option1);
        q36option2 = (RadioButton) view.findViewById(R.id.q36option2);

        q37option1 = (RadioButton) view.findViewById(R.id.q37option1);
        q37option2 = (RadioButton) view.findViewById(R.id.q37option2);

        q38option1 = (RadioButton) view.findViewById(R.id.q38option1);
        q38option2 = (RadioButton) view.findViewById(R.id.q38option2);

        q39option1 = (RadioButton) view.findViewById(R.id.q39option1);
        q39option2 = (RadioButton) view.findViewById(R.id.q39option2);

        q40option1 = (RadioButton) view.findViewById(R.id.q40option1);
        q40option2 = (RadioButton) view.findViewById(R.id.q40option2);

        q41option1 = (RadioButton) view.findViewById(R.id.q41option1);
        q41option2 = (RadioButton) view.findViewById(R.id.q41option2);

        q42option1 = (RadioButton) view.findViewById(R.id.q42option1);
        q42option2 = (RadioButton) view.findViewById(R.id.q42option2);

        q43option1 = (RadioButton) view.findViewById(R.id.q43option1);
        q43option2 = (RadioButton) view.findViewById(R.id.q43option2);

        q44option1 = (RadioButton) view.findViewById(R.id.q44option1);
        q44option2 = (RadioButton) view.findViewById(R.id.q44option2);

        q45option1 = (RadioButton) view.findViewById(R.id.q45option1);
        q45option2 = (RadioButton) view.findViewById(R.id.q45option2);

        q46option1 = (RadioButton) view.findViewById(R.id.q46option1);
        q46option2 = (RadioButton) view.findViewById(R.id.q46option2);

        q47option1 = (RadioButton) view.findViewById(R.id.q47option1);
        q47option2 = (RadioButton) view.findViewById(R.id.q47option2);

        q48option1 = (RadioButton) view.findViewById(R.id.q48option1);
        q48option2 = (RadioButton) view.findViewById(R.id.q48option2);

        q49option1 = (RadioButton) view.findViewById(R.id.q49option1);
        q49option2 = (RadioButton) view.findViewById(R.id.q49option2);

        q50option1 = (RadioButton) view.findViewById(R.id.q50option1);
        q50option2 = (RadioButton) view.findViewById(R.id.q50option2);

        q51option1 = (RadioButton) view.findViewById(R.id.q51option1);
        q51option2 = (RadioButton) view.findViewById(R.id.q51option2);

        q52option1 = (RadioButton) view.findViewById(R.id.q52option1);
        q52option2 = (RadioButton) view.findViewById(R.id.q52option2);
        q52option3 = (RadioButton) view.findViewById(R.id.q52option3);

        // TextView that displays the result to the user
        result = (TextView) view.findViewById(R.id.result);
    }

    /**
     * This method is to initialize objects to be used
     */
    private void initObjects() {
        // Both database helpers get the application context rather than the activity.
        // getActivity() is non-null here because this method runs from onCreateView.
        databaseHelper = new DatabaseHelper(getActivity().getApplicationContext());
        databaseHelperScores = new DatabaseHelperScores(getActivity().getApplicationContext());
        user = new User();
        userModel = new UserModel();
        // Created once here. Every press then refills this same object instead of building a new
        // one.
        scoresModel = new ScoresModel();
        // Datasync and the progress dialog receive the activity itself, not its application
        // context.
        datasync = new Datasync(getActivity());
        loggedInUser = new LoggedInUser();
        customProgressDialog = new CustomProgressDialog(getActivity());
        listScores = new ArrayList<UserModel>();
        scoresModelList = new ArrayList<ScoresModel>();
    }

    /**
     * This implemented method is to listen the click on view
     */
    public void addListenerOnButtonClick() {
        // Assessing the values after button click
        button.setOnClickListener(new View.OnClickListener() {

            // Works through the assessment on the main thread up to the network call. It scores
            // each of the 52 questions, shows the risk text, rebuilds the answer list and fills
            // scoresModel, then either uploads or stores locally. Network replies arrive later
            // through the observers, after onClick has returned.
            @Override
            public void onClick(View v) {
                // Running total, reset to 0 on every press so nothing carries over between
                // presses. With the maximum option in every question the total is 64: questions 1
                // and 15 add at most 4, question 6 at most 3, questions 9, 11, 12 and 16 at most
                // 2, and each of the other 45 questions at most 1.
                int calculate = 0;
                // Put a check for question 1
                QuestionAnswers q1 = new QuestionAnswers();
                // Question 1 scores 0 to 4 by option position. If no option is checked, the chain
                // adds nothing and setAnswer is never called. The entry still gets its id below
                // and is sent with the others.
                if (q1option1.isChecked()) {
                    calculate = calculate + 0;
                    q1.setAnswer(q1option1.getText().toString());
                } else if (q1option2.isChecked()) {
                    calculate = calculate + 1;
                    q1.setAnswer(q1option2.getText().toString());
                } else if (q1option3.isChecked()) {
                    calculate = calculate + 2;
                    q1.setAnswer(q1option3.getText().toString());
                } else if (q1option4.isChecked()) {
                    calculate = calculate + 3;
                    q1.setAnswer(q1option4.getText().toString());
                } else if (q1option5.isChecked()) {
                    calculate = calculate + 4;
                    q1.setAnswer(q1option5.getText().toString());
                }
                // The id is set outside the if chain, so every entry carries its question number
                // whether or not it was answered.
                q1.setQuestionId(1);
                // Put a check for question 2
                QuestionAnswers q2 = new QuestionAnswers();
                // Points per option vary by question and are not tied to position. Here the first
                // option scores 0 and the second 1, while in questions 3 and 4 the first option
                // scores 1. Reordering options in the layout needs the matching change in these
                // branches.
                if (q2option1.isChecked()) {
                    calculate = calculate + 0;
                    q2.setAnswer(q2option1.getText().toString());
                } else if (q2option2.isChecked()) {
                    calculate = calculate + 1;
                    q2.setAnswer(q2option2.getText().toString());
                }
                q2.setQuestionId(2);
                // Put a check for question 3
                QuestionAnswers q3 = new QuestionAnswers();
                if (q3option1.isChecked()) {
                    calculate = calculate + 1;
                    q3.setAnswer(q3option1.getText().toString());
                } else if (q3option2.isChecked()) {
                    calculate = calculate + 0;
                    q3.setAnswer(q3option2.getText().toString());
                }
                // Question 3's first option adds 1 and its second adds 0. Question 4 below follows
                // the same rule.
                q3.setQuestionId(3);
                // Put a check for question 4
                QuestionAnswers q4 = new QuestionAnswers();
                if (q4option1.isChecked()) {
                    calculate = calculate + 1;
                    q4.setAnswer(q4option1.getText().toString());
                } else if (q4option2.isChecked()) {
                    calculate = calculate + 0;
                    q4.setAnswer(q4option2.getText().toString());
                }
                q4.setQuestionId(4);
                // Put a check for question 5
                QuestionAnswers q5 = new QuestionAnswers();
                if (q5option1.isChecked()) {
                    calculate = calculate + 0;
                    q5.setAnswer(q5option1.getText().toString());
                } else if (q5option2.isChecked()) {
                    calculate = calculate + 1;
                    q5.setAnswer(q5option2.getText().toString());
                }
                q5.setQuestionId(5);
                // Put a check for question 6
                QuestionAnswers q6 = new QuestionAnswers();
                // Question 6 scores in falling order: 3, 2, 1 and 0 from its first option to its
                // fourth.
                if (q6option1.isChecked()) {
                    calculate = calculate + 3;
                    q6.setAnswer(q6option1.getText().toString());
                } else if (q6option2.isChecked()) {
                    calculate = calculate + 2;
                    q6.setAnswer(q6option2.getText().toString());
                } else if (q6option3.isChecked()) {
                    calculate = calculate + 1;
                    q6.setAnswer(q6option3.getText().toString());
                } else if (q6option4.isChecked()) {
                    calculate = calculate + 0;
                    q6.setAnswer(q6option4.getText().toString());
                }
                q6.setQuestionId(6);
                // Put a check for question 7
                QuestionAnswers q7 = new QuestionAnswers();
                if (q7option1.isChecked()) {
                    calculate = calculate + 0;
                    q7.setAnswer(q7option1.getText().toString());
                } else if (q7option2.isChecked()) {
                    calculate = (int) (calculate + 0.5);
                    q7.setAnswer(q7option2.getText().toString());
                } else if (q7option3.isChecked()) {
                    // Question 7's third option adds 1 and its first adds 0.
                    calculate = calculate + 1;
                    q7.setAnswer(q7option3.getText().toString());
                }
                q7.setQuestionId(7);
                // Put a check for question 8
                QuestionAnswers q8 = new QuestionAnswers();
                if (q8option1.isChecked()) {
                    calculate = calculate + 1;
                    q8.setAnswer(q8option1.getText().toString());
                } else if (q8option2.isChecked()) {
                    calculate = calculate + 0;
                    q8.setAnswer(q8option2.getText().toString());
                }
                q8.setQuestionId(8);
                // Put a check for question 9
                QuestionAnswers q9 = new QuestionAnswers();
                // Question 9's first option adds 2 and its second adds 0.
                if (q9option1.isChecked()) {
                    calculate = calculate + 2;
                    q9.setAnswer(q9option1.getText().toString());
                } else if (q9option2.isChecked()) {
                    calculate = calculate + 0;
                    q9.setAnswer(q9option2.getText().toString());
                }
                q9.setQuestionId(9);
                // Put a check for question 10
                QuestionAnswers q10 = new QuestionAnswers();
                // Question 10's second option adds 1 and its first adds 0, the same direction as
                // questions 2 and 5.
                if (q10option1.isChecked()) {
                    calculate = calculate + 0;
                    q10.setAnswer(q10option1.getText().toString());
                } else if (q10option2.isChecked()) {
                    calculate = calculate + 1;
                    q10.setAnswer(q10option2.getText().toString());
                }
                q10.setQuestionId(10);
                // Put a check for question 11
                QuestionAnswers q11 = new QuestionAnswers();
                if (q11option1.isChecked()) {
                    calculate = calculate + 0;
                    q11.setAnswer(q11option1.getText().toString());
                } else if (q11option2.isChecked()) {
                    // Question 11 runs the other way from questions 9 and 12: its second option
                    // adds 2.
                    calculate = calculate + 2;
                    q11.setAnswer(q11option2.getText().toString());
                }
                q11.setQuestionId(11);
                // Put a check for question 12
                QuestionAnswers q12 = new QuestionAnswers();
                // Question 12's first option adds 2.
                if (q12option1.isChecked()) {
                    calculate = calculate + 2;
                    q12.setAnswer(q12option1.getText().toString());
                } else if (q12option2.isChecked()) {
                    calculate = calculate + 0;
                    q12.setAnswer(q12option2.getText().toString());
                }
                q12.setQuestionId(12);
                // Put a check for question 13
                QuestionAnswers q13 = new QuestionAnswers();
                if (q13option1.isChecked()) {
                    calculate = calculate + 1;
                    q13.setAnswer(q13option1.getText().toString());
                } else if (q13option2.isChecked()) {
                    calculate = calculate + 0;
                    q13.setAnswer(q13option2.getText().toString());
                }
                q13.setQuestionId(13);
                // Put a check for question 14
                QuestionAnswers q14 = new QuestionAnswers();
                // Questions 13 and 14 both add 1 for the first option and 0 for the second.
                if (q14option1.isChecked()) {
                    calculate = calculate + 1;
                    q14.setAnswer(q14option1.getText().toString());
                } else if (q14option2.isChecked()) {
                    calculate = calculate + 0;
                    q14.setAnswer(q14option2.getText().toString());
                }
                q14.setQuestionId(14);
                // Put a check for question 15
                QuestionAnswers q15 = new QuestionAnswers();
                if (q15option1.isChecked()) {
                    calculate = calculate + 0;
                    q15.setAnswer(q15option1.getText().toString());
                } else if (q15option2.isChecked()) {
                    calculate = calculate + 1;
                    q15.setAnswer(q15option2.getText().toString());
                } else if (q15option3.isChecked()) {
                    calculate = calculate + 2;
                    q15.setAnswer(q15option3.getText().toString());
                } else if (q15option4.isChecked()) {
                    calculate = calculate + 3;
                    q15.setAnswer(q15option4.getText().toString());
                } else if (q15option5.isChecked()) {
                    calculate = calculate + 4;
                    q15.setAnswer(q15option5.getText().toString());
                }
                q15.setQuestionId(15);
                // Put a check for question 16
                QuestionAnswers q16 = new QuestionAnswers();
                // Question 16's first option adds 2 and its second adds 0.
                if (q16option1.isChecked()) {
                    calculate = calculate + 2;
                    q16.setAnswer(q16option1.getText().toString());
                } else if (q16option2.isChecked()) {
                    calculate = calculate + 0;
                    q16.setAnswer(q16option2.getText().toString());
                }
                q16.setQuestionId(16);
                // Put a check for question 17
                QuestionAnswers q17 = new QuestionAnswers();
                // Questions 17 through 51 all follow one rule: the first option adds 1 and the
                // second adds 0.
                if (q17option1.isChecked()) {
                    calculate = calculate + 1;
                    q17.setAnswer(q17option1.getText().toString());
                } else if (q17option2.isChecked()) {
                    calculate = calculate + 0;
                    q17.setAnswer(q17option2.getText().toString());
                }
                q17.setQuestionId(17);
                // Put a check for question 18
                QuestionAnswers q18 = new QuestionAnswers();
                if (q18option1.isChecked()) {
                    calculate = calculate + 1;
                    q18.setAnswer(q18option1.getText().toString());
                } else if (q18option2.isChecked()) {
                    calculate = calculate + 0;
                    q18.setAnswer(q18option2.getText().toString());
                }
                q18.setQuestionId(18);
                // Put a check for question 19
                QuestionAnswers q19 = new QuestionAnswers();
                if (q19option1.isChecked()) {
                    calculate = calculate + 1;
                    q19.setAnswer(q19option1.getText().toString());
                } else if (q19option2.isChecked()) {
                    calculate = calculate + 0;
                    q19.setAnswer(q19option2.getText().toString());
                }
                q19.setQuestionId(19);
                // Put a check for question 20
                QuestionAnswers q20 = new QuestionAnswers();
                if (q20option1.isChecked()) {
                    calculate = calculate + 1;
                    q20.setAnswer(q20option1.getText().toString());
                } else if (q20option2.isChecked()) {
                    calculate = calculate + 0;
                    q20.setAnswer(q20option2.getText().toString());
                }
                q20.setQuestionId(20);
                // Put a check for question 21
                QuestionAnswers q21 = new QuestionAnswers();
                if (q21option1.isChecked()) {
                    calculate = calculate + 1;
                    q21.setAnswer(q21option1.getText().toString());
                } else if (q21option2.isChecked()) {
                    calculate = calculate + 0;
                    q21.setAnswer(q21option2.getText().toString());
                }
                q21.setQuestionId(21);
                // Put a check for question 22
                QuestionAnswers q22 = new QuestionAnswers();
                if (q22option1.isChecked()) {
                    calculate = calculate + 1;
                    q22.setAnswer(q22option1.getText().toString());
                } else if (q22option2.isChecked()) {
                    calculate = calculate + 0;
                    q22.setAnswer(q22option2.getText().toString());
                }
                q22.setQuestionId(22);
                // Put a check for question 23
                QuestionAnswers q23 = new QuestionAnswers();
                if (q23option1.isChecked()) {
                    calculate = calculate + 1;
                    q23.setAnswer(q23option1.getText().toString());
                } else if (q23option2.isChecked()) {
                    calculate = calculate + 0;
                    q23.setAnswer(q23option2.getText().toString());
                }
                q23.setQuestionId(23);
                // Put a check for question 24
                QuestionAnswers q24 = new QuestionAnswers();
                if (q24option1.isChecked()) {
                    calculate = calculate + 1;
                    q24.setAnswer(q24option1.getText().toString());
                } else if (q24option2.isChecked()) {
                    calculate = calculate + 0;
                    q24.setAnswer(q24option2.getText().toString());
                }
                q24.setQuestionId(24);
                // Put a check for question 25
                QuestionAnswers q25 = new QuestionAnswers();
                if (q25option1.isChecked()) {
                    calculate = calculate + 1;
                    q25.setAnswer(q25option1.getText().toString());
                } else if (q25option2.isChecked()) {
                    calculate = calculate + 0;
                    q25.setAnswer(q25option2.getText().toString());
                }
                q25.setQuestionId(25);
                // Put a check for question 26
                QuestionAnswers q26 = new QuestionAnswers();
                if (q26option1.isChecked()) {
                    calculate = calculate + 1;
                    q26.setAnswer(q26option1.getText().toString());
                } else if (q26option2.isChecked()) {
                    calculate = calculate + 0;
                    q26.setAnswer(q26option2.getText().toString());
                }
                q26.setQuestionId(26);
                // Put a check for question 27
                QuestionAnswers q27 = new QuestionAnswers();
                if (q27option1.isChecked()) {
                    calculate = calculate + 1;
                    q27.setAnswer(q27option1.getText().toString());
                } else if (q27option2.isChecked()) {
                    calculate = calculate + 0;
                    q27.setAnswer(q27option2.getText().toString());
                }
                q27.setQuestionId(27);
                // Put a check for question 28
                QuestionAnswers q28 = new QuestionAnswers();
                if (q28option1.isChecked()) {
                    calculate = calculate + 1;
                    q28.setAnswer(q28option1.getText().toString());
                } else if (q28option2.isChecked()) {
                    calculate = calculate + 0;
                    q28.setAnswer(q28option2.getText().toString());
                }
                q28.setQuestionId(28);
                // Put a check for question 29
                QuestionAnswers q29 = new QuestionAnswers();
                if (q29option1.isChecked()) {
                    calculate = calculate + 1;
                    q29.setAnswer(q29option1.getText().toString());
                } else if (q29option2.isChecked()) {
                    calculate = calculate + 0;
                    q29.setAnswer(q29option2.getText().toString());
                }
                q29.setQuestionId(29);
                // Put a check for question 30
                QuestionAnswers q30 = new QuestionAnswers();
                if (q30option1.isChecked()) {
                    calculate = calculate + 1;
                    q30.setAnswer(q30option1.getText().toString());
                } else if (q30option2.isChecked()) {
                    calculate = calculate + 0;
                    q30.setAnswer(q30option2.getText().toString());
                }
                q30.setQuestionId(30);
                // Put a check for question 31
                QuestionAnswers q31 = new QuestionAnswers();
                if (q31option1.isChecked()) {
                    calculate = calculate + 1;
                    q31.setAnswer(q31option1.getText().toString());
                } else if (q31option2.isChecked()) {
                    calculate = calculate + 0;
                    q31.setAnswer(q31option2.getText().toString());
                }
                q31.setQuestionId(31);
                // Put a check for question 32
                QuestionAnswers q32 = new QuestionAnswers();
                if (q32option1.isChecked()) {
                    calculate = calculate + 1;
                    q32.setAnswer(q32option1.getText().toString());
                } else if (q32option2.isChecked()) {
                    calculate = calculate + 0;
                    q32.setAnswer(q32option2.getText().toString());
                }
                q32.setQuestionId(32);
                // Put a check for question 33
                QuestionAnswers q33 = new QuestionAnswers();
                if (q33option1.isChecked()) {
                    calculate = calculate + 1;
                    q33.setAnswer(q33option1.getText().toString());
                } else if (q33option2.isChecked()) {
                    calculate = calculate + 0;
                    q33.setAnswer(q33option2.getText().toString());
                }
                q33.setQuestionId(33);
                // Put a check for question 34
                QuestionAnswers q34 = new QuestionAnswers();
                if (q34option1.isChecked()) {
                    calculate = calculate + 1;
                    q34.setAnswer(q34option1.getText().toString());
                } else if (q34option2.isChecked()) {
                    calculate = calculate + 0;
                    q34.setAnswer(q34option2.getText().toString());
                }
                q34.setQuestionId(34);
                // Put a check for question 35
                QuestionAnswers q35 = new QuestionAnswers();
                if (q35option1.isChecked()) {
                    calculate = calculate + 1;
                    q35.setAnswer(q35option1.getText().toString());
                } else if (q35option2.isChecked()) {
                    calculate = calculate + 0;
                    q35.setAnswer(q35option2.getText().toString());
                }
                q35.setQuestionId(35);
                // Put a check for question 36
                QuestionAnswers q36 = new QuestionAnswers();
                if (q36option1.isChecked()) {
                    calculate = calculate + 1;
                    q36.setAnswer(q36option1.getText().toString());
                } else if (q36option2.isChecked()) {
                    calculate = calculate + 0;
                    q36.setAnswer(q36option2.getText().toString());
                }
                q36.setQuestionId(36);
                // Put a check for question 37
                QuestionAnswers q37 = new QuestionAnswers();
                if (q37option1.isChecked()) {
                    calculate = calculate + 1;
                    q37.setAnswer(q37option1.getText().toString());
                } else if (q37option2.isChecked()) {
                    calculate = calculate + 0;
                    q37.setAnswer(q37option2.getText().toString());
                }
                q37.setQuestionId(37);
                // Put a check for question 38
                QuestionAnswers q38 = new QuestionAnswers();
                if (q38option1.isChecked()) {
                    calculate = calculate + 1;
                    q38.setAnswer(q38option1.getText().toString());
                } else if (q38option2.isChecked()) {
                    calculate = calculate + 0;
                    q38.setAnswer(q38option2.getText().toString());
                }
                q38.setQuestionId(38);
                // Put a check for question 39
                QuestionAnswers q39 = new QuestionAnswers();
                if (q39option1.isChecked()) {
                    calculate = calculate + 1;
                    q39.setAnswer(q39option1.getText().toString());
                } else if (q39option2.isChecked()) {
                    calculate = calculate + 0;
                    q39.setAnswer(q39option2.getText().toString());
                }
                q39.setQuestionId(39);
                // Put a check for question 40
                QuestionAnswers q40 = new QuestionAnswers();
                if (q40option1.isChecked()) {
                    calculate = calculate + 1;
                    q40.setAnswer(q40option1.getText().toString());
                } else if (q40option2.isChecked()) {
                    calculate = calculate + 0;
                    q40.setAnswer(q40option2.getText().toString());
                }
                q40.setQuestionId(40);
                // Put a check for question 41
                QuestionAnswers q41 = new QuestionAnswers();
                if (q41option1.isChecked()) {
                    calculate = calculate + 1;
                    q41.setAnswer(q41option1.getText().toString());
                } else if (q41option2.isChecked()) {
                    calculate = calculate + 0;
                    q41.setAnswer(q41option2.getText().toString());
                }
                q41.setQuestionId(41);
                // Put a check for question 42
                QuestionAnswers q42 = new QuestionAnswers();
                if (q42option1.isChecked()) {
                    calculate = calculate + 1;
                    q42.setAnswer(q42option1.getText().toString());
                } else if (q42option2.isChecked()) {
                    calculate = calculate + 0;
                    q42.setAnswer(q42option2.getText().toString());
                }
                q42.setQuestionId(42);
                // Put a check for question 43
                QuestionAnswers q43 = new QuestionAnswers();
                if (q43option1.isChecked()) {
                    calculate = calculate + 1;
                    q43.setAnswer(q43option1.getText().toString());
                } else if (q43option2.isChecked()) {
                    calculate = calculate + 0;
                    q43.setAnswer(q43option2.getText().toString());
                }
                q43.setQuestionId(43);
                // Put a check for question 44
                QuestionAnswers q44 = new QuestionAnswers();
                if (q44option1.isChecked()) {
                    calculate = calculate + 1;
                    q44.setAnswer(q44option1.getText().toString());
                } else if (q44option2.isChecked()) {
                    calculate = calculate + 0;
                    q44.setAnswer(q44option2.getText().toString());
                }
                q44.setQuestionId(44);
                // Put a check for question 45
                QuestionAnswers q45 = new QuestionAnswers();
                if (q45option1.isChecked()) {
                    calculate = calculate + 1;
                    q45.setAnswer(q45option1.getText().toString());
                } else if (q45option2.isChecked()) {
                    calculate = calculate + 0;
                    q45.setAnswer(q45option2.getText().toString());
                }
                q45.setQuestionId(45);
                // Put a check for question 46
                QuestionAnswers q46 = new QuestionAnswers();
                if (q46option1.isChecked()) {
                    calculate = calculate + 1;
                    q46.setAnswer(q46option1.getText().toString());
                } else if (q46option2.isChecked()) {
                    calculate = calculate + 0;
                    q46.setAnswer(q46option2.getText().toString());
                }
                q46.setQuestionId(46);
                // Put a check for question 47
                QuestionAnswers q47 = new QuestionAnswers();
                if (q47option1.isChecked()) {
                    calculate = calculate + 1;
                    q47.setAnswer(q47option1.getText().toString());
                } else if (q47option2.isChecked()) {
                    calculate = calculate + 0;
                    q47.setAnswer(q47option2.getText().toString());
                }
                q47.setQuestionId(47);
                // Put a check for question 48
                QuestionAnswers q48 = new QuestionAnswers();
                if (q48option1.isChecked()) {
                    calculate = calculate + 1;
                    q48.setAnswer(q48option1.getText().toString());
                } else if (q48option2.isChecked()) {
                    calculate = calculate + 0;
                    q48.setAnswer(q48option2.getText().toString());
                }
                q48.setQuestionId(48);
                // Put a check for question 49
                QuestionAnswers q49 = new QuestionAnswers();
                if (q49option1.isChecked()) {
                    calculate = calculate + 1;
                    q49.setAnswer(q49option1.getText().toString());
                } else if (q49option2.isChecked()) {
                    calculate = calculate + 0;
                    q49.setAnswer(q49option2.getText().toString());
                }
                q49.setQuestionId(49);
                // Put a check for question 50
                QuestionAnswers q50 = new QuestionAnswers();
                if (q50option1.isChecked()) {
                    calculate = calculate + 1;
                    q50.setAnswer(q50option1.getText().toString());
                } else if (q50option2.isChecked()) {
                    calculate = calculate + 0;
                    q50.setAnswer(q50option2.getText().toString());
                }
                q50.setQuestionId(50);
                // Put a check for question 51
                QuestionAnswers q51 = new QuestionAnswers();
                if (q51option1.isChecked()) {
                    calculate = calculate + 1;
                    q51.setAnswer(q51option1.getText().toString());
                } else if (q51option2.isChecked()) {
                    calculate = calculate + 0;
                    q51.setAnswer(q51option2.getText().toString());
                }
                q51.setQuestionId(51);
                // Put a check for question 52
                QuestionAnswers q52 = new QuestionAnswers();
                // Question 52's first option adds 1. Options two and three both add 0 and differ
                // only in the answer text recorded.
                if (q52option1.isChecked()) {
                    calculate = calculate + 1;
                    q52.setAnswer(q52option1.getText().toString());
                } else if (q52option2.isChecked()) {
                    calculate = calculate + 0;
                    q52.setAnswer(q52option2.getText().toString());
                } else if (q52option3.isChecked()) {
                    calculate = calculate + 0;
                    q52.setAnswer(q52option3.getText().toString());
                }
                q52.setQuestionId(52);

                // Display text for the results
                if (calculate >= 12) {
                    // There are three bands: 12 or more is High, 6 or less is Low, and 7 through
                    // 11 is Medium. For example, option 3 of question 1 (2), option 1 of question
                    // 6 (3), option 1 of question 9 (2), option 2 of question 15 (1) and a 0-point
                    // option everywhere else total 8, which is Medium. Clearing with setText("")
                    // before append replaces the previous press's message instead of adding to it.
                    result.setText("");
                    result.append("Your Total Score is: " + calculate + ". High Risk. You are at risk of diabetic neuropathy. Consult your doctor or Nephrologist at the earliest to take appropriate next steps. Based on the Risk Assessment, you are at high risk. Consult a Doctor / Physician immediately for attention!.");
                } else if (calculate <= 6) {
                    result.setText("");
                    result.append("Your Total Score is: " + calculate + ". Low Risk. You do not have risk of diabetic neuropathy at this point. Keep continuing to assess your health from time to time. Congratulations, you are at low risk for diabetic neuropathy. However, your risk changes over time. Be sure to schedule regular check-ups with your doctor and take healthy steps toward preventing or delaying diabetes.");
                } else if (calculate >= 6) {
                    // This test is reached only when the total is above 6, where it always holds.
                    // Every total from 7 to 11 lands here, so each press writes exactly one
                    // message.
                    result.setText("");
                    result.append("Your Total Score is: " + calculate + ". Medium Risk. There is risk of diabetic neuropathy. Consult a doctor immediately and take approporiate next steps.");
                }
                // Integer.toString gives the plain decimal form, so 8 becomes "8". This string,
                // not the int, goes into user and scoresModel.
                score = Integer.toString(calculate);
                // user receives the same string that scoresModel gets below.
                user.setScore(score);

                // The answers are added to a field, not to a local list. It is cleared first, so a
                // press that follows a failed login or an unanswered upload does not send the
                // earlier press's 52 entries along with the new ones.
                questionAnswersList.clear();
                questionAnswersList.add(q1);
                questionAnswersList.add(q2);
                questionAnswersList.add(q3);
                questionAnswersList.add(q4);
                questionAnswersList.add(q5);
                questionAnswersList.add(q6);
                questionAnswersList.add(q7);
                questionAnswersList.add(q8);
                questionAnswersList.add(q9);
                questionAnswersList.add(q10);
                questionAnswersList.add(q11);
                questionAnswersList.add(q13);
                questionAnswersList.add(q12);
                questionAnswersList.add(q14);
                questionAnswersList.add(q15);
                questionAnswersList.add(q16);
                questionAnswersList.add(q17);
                questionAnswersList.add(q18);
                questionAnswersList.add(q19);
                questionAnswersList.add(q20);
                questionAnswersList.add(q21);
                questionAnswersList.add(q22);
                questionAnswersList.add(q23);
                questionAnswersList.add(q24);
                questionAnswersList.add(q25);
                questionAnswersList.add(q26);
                questionAnswersList.add(q27);
                questionAnswersList.add(q28);
                questionAnswersList.add(q29);
                questionAnswersList.add(q30);
                questionAnswersList.add(q31);
                questionAnswersList.add(q32);
                questionAnswersList.add(q33);
                questionAnswersList.add(q34);
                questionAnswersList.add(q35);
                questionAnswersList.add(q36);
                questionAnswersList.add(q37);
                questionAnswersList.add(q38);
                questionAnswersList.add(q39);
                questionAnswersList.add(q40);
                questionAnswersList.add(q41);
                questionAnswersList.add(q42);
                questionAnswersList.add(q43);
                questionAnswersList.add(q44);
                questionAnswersList.add(q45);
                questionAnswersList.add(q46);
                questionAnswersList.add(q47);
                questionAnswersList.add(q48);
                questionAnswersList.add(q49);
                questionAnswersList.add(q50);
                questionAnswersList.add(q51);
                questionAnswersList.add(q52);

                // Each press draws a fresh random UUID, so each stored score gets its own id even
                // though the same scoresModel object is reused.
                scoresModel.setScoreId(UUID.randomUUID().toString());
                // The timestamp is taken at the press, before any login or upload wait.
                scoresModel.setDateTime(NetworkUtil.getCurrentDate());
                // The same app id and version literals are set on userModel and loggedInUser in
                // the login path. A change here has to be made in those places too.
                scoresModel.setAppId("2020024");
                scoresModel.setAppVersion("1.2");
                // Copies the score string computed above.
                scoresModel.setScore(score);
                // The email comes from the session, so the score carries the signed-in account's
                // email even when stored offline.
                scoresModel.setEmail(session.getEmail());
                // Flag 1 stays on the model when the upload path stores it locally after a SUCCESS
                // reply. The offline branch changes it to 0 before storing, so each local row
                // records which path stored it.
                scoresModel.setFlag(1);
                // The model receives the list just rebuilt with this press's 52 entries.
                scoresModel.setQuestionAnswers(questionAnswersList);

                Log.d(TAG, "Inserting Score Model: "+String.valueOf(scoresModel));
                // The connectivity status is read once per press, before any request.
                String cloudStatus = NetworkUtil.getConnectivityStatusString(getActivity());

                // Only the exact strings "Wifi" and "Mobile" take the online path. Every other
                // status string stores the score locally without contacting the server.
                if (cloudStatus.equals("Wifi") || cloudStatus.equals("Mobile")){
                    // The dialog is shown before the token check, so both the login path and the
                    // direct upload path start with it visible. Each of their reply branches
                    // dismisses it.
                    customProgressDialog.showProgressDialog();
                    // The token is read from the session again on each press. A token saved by a
                    // login during an earlier press is therefore used here, not the value read at
                    // view creation.
                    accessToken = session.getToken();
                    Log.d(TAG, "User saved Token: "+ accessToken);
                    // An empty token means there is no saved login. The handler logs in with the
                    // stored email and password, and only after a SUCCESS login does it upload the
                    // score, with the upload observer nested inside the login observer.
                    if (accessToken.equals("")) {
                        userModel.setAppId("2020024");
                        userModel.setEmail(session.getEmail());
                        userModel.setPassword(session.getPassword());
                        // Observing with this fragment as owner ties the callback to the fragment's
                        // lifecycle, so it does not run once the fragment is gone.
                        mViewModel.userLogin(userModel).observe(fragment, response ->{
                            // A null login reply skips to the final else below, which handles it
                            // like a failed login.
                            if (response != null){
                                Log.d("Lead Data: ", response.getResponse()+"");
                                // Only the exact status "SUCCESS" counts as a login. Any other
                                // status, or a null response, dismisses the dialog, logs the error
                                // and shows it, without saving the score anywhere.
                                if (response.getStatus().equals("SUCCESS")){
                                    Log.d(TAG, "User successfully logged in on cloud server");
                                    // The saved session takes its email and password from the user
                                    // the server returns, not from the values sent. Its display
                                    // name joins the first name, one space and the last name.
                                    UserModel cloudUser = response.getResponse();
                                    // The fixed app id and version are the same literals set on
                                    // scoresModel and userModel.
                                    loggedInUser.setAppID("2020024");
                                    loggedInUser.setAppVersion("1.2");
                                    loggedInUser.setEmailId(cloudUser.getEmail());
                                    loggedInUser.setPassword(cloudUser.getPassword());
                                    loggedInUser.setDisplayName(cloudUser.getFirstName()+" "+cloudUser.getLastName());
                                    // After the session is saved, the token is read back from it,
                                    // and that value is what addScore receives. The upload does
                                    // not use the empty token read before login.
                                    session.saveUserSession(loggedInUser);
                                    accessToken = session.getToken();
                                    // Handles replies the same way as the direct upload path
                                    // below. SUCCESS stores the score locally and shows the
                                    // result; any other status or a null reply shows the generic
                                    // error snack bar.
                                    mViewModel.addScore(scoresModel, accessToken).observe(fragment, scoreResponse -> {
                                        if (scoreResponse != null){
                                            Log.d(TAG," Add Score Result"+ scoreResponse.getResponse());
                                            if (scoreResponse.getStatus().equals("SUCCESS")) {
                                                // The score is stored locally only after the server
                                                // accepts it, with flag still 1. A rejected or
                                                // unanswered upload leaves no local row for this
                                                // press.
                                                databaseHelperScores.addScore(scoresModel);
                                                questionAnswersList.clear();
                                                customProgressDialog.dismissProgressDialog();
                                                // The toast repeats the risk message already written
                                                // into result.
                                                Toast.makeText(getActivity(), result.getText(), Toast.LENGTH_LONG).show();
                                            } else {
                                                // The server's message for a rejected score goes
                                                // only to the log.
                                                customProgressDialog.dismissProgressDialog();
                                                Log.d(TAG, "Score Error: "+ scoreResponse.getMessage());
                                                // Displaying snack bar with response message
                                                customProgressDialog.snackBar(v,getString(R.string.something_wrong));
                                                questionAnswersList.clear();
                                            }
                                        }else {
                                            // A null response dismisses the dialog and shows the
                                            // message.
                                            customProgressDialog.dismissProgressDialog();
                                            // Displaying snack bar with response message
                                            customProgressDialog.snackBar(v,getString(R.string.something_wrong));
                                        }
                                    });
                                }else {
                                    // Any login status other than SUCCESS ends the press here. No
                                    // upload is attempted and nothing is stored.
                                    customProgressDialog.dismissProgressDialog();
                                    // The log and the snack bar both show the bad_request string,
                                    // not a message taken from the reply.
                                    Log.d(TAG, "Login Error: "+ getString(R.string.bad_request));
                                    customProgressDialog.snackBar(v,getString(R.string.bad_request));
                                }

                            }else {
                                // A null login reply ends the press the same way as a rejected
                                // login.
                                customProgressDialog.dismissProgressDialog();
                                Log.d(TAG, "Login Error: "+ getString(R.string.bad_request));
                                customProgressDialog.snackBar(v,getString(R.string.bad_request));
                            }
                        });
                    }else {
                        // With a saved token the upload is sent directly, without a login round
                        // trip.
                        mViewModel.addScore(scoresModel, accessToken).observe(fragment, response -> {
                            if (response != null){
                                Log.d(TAG," Add Score Result"+ response.getResponse());
                                // Only the exact status SUCCESS counts. On it the score is stored
                                // locally, the answer list is emptied, the dialog is dismissed and
                                // the risk message is shown as a toast.
                                if (response.getStatus().equals("SUCCESS")) {
                                    databaseHelperScores.addScore(scoresModel);
                                    questionAnswersList.clear();
                                    customProgressDialog.dismissProgressDialog();
                                    // Displaying Toast Message with final Result
                                    Toast.makeText(getActivity(), result.getText(), Toast.LENGTH_LONG).show();
                                } else {
                                    // On any other status the server's message goes only to the
                                    // log. The user sees the generic something_wrong text.
                                    customProgressDialog.dismissProgressDialog();
                                    Log.d(TAG, "Score Error: "+ response.getMessage());
                                    // Displaying snack bar with response message
                                    customProgressDialog.snackBar(v,getString(R.string.something_wrong));
                                    questionAnswersList.clear();
                                }
                            }else {
                                // A null reply dismisses the dialog and shows the same generic
                                // message, leaving the answer list as it is.
                                customProgressDialog.dismissProgressDialog();
                                // Displaying snack bar with response message
                                customProgressDialog.snackBar(v,getString(R.string.something_wrong));
                            }
                        });
                    }
                }else{
                    // Offline path: no dialog and no network call. The score is stored and the
                    // result shown right away.
                    Log.d(TAG,"Score added on local DB " + String.valueOf(scoresModel) );
                    // Overwrites the 1 set above, so rows stored without a connection carry flag
                    // 0.
                    scoresModel.setFlag(0);
                    // inserting score in local SQLite database
                    databaseHelperScores.addScore(scoresModel);
                    // Emptied once the score is stored.
                    questionAnswersList.clear();
                    // Displaying Toast Message with final Result
                    Toast.makeText(getActivity(), result.getText(), Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        // A request still running is answered only while the fragment is started, and not at all
        // once it is destroyed, so its progress dialog goes with the view.
        customProgressDialog.dismissProgressDialog();
        // The dialog is dismissed before super.onDestroyView, while the fragment's view still
        // exists.
        super.onDestroyView();
    }

    /**
     * This method is to show toast message
     */
    public void showToast(String message) {

        // Requires the fragment to be attached, because it uses getActivity() for the inflater,
        // for the toast_root lookup and for the toast's context. The custom layout is inflated
        // with the activity's toast_root as parent.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout,
                (ViewGroup) getActivity().findViewById(R.id.toast_root));

        // set a message
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        // The text and image views are looked up in the view that inflate returned.
        ImageView imageView = (ImageView) layout.findViewById(R.id.toast_image);
        text.setText(message);
        // The icon is fixed; only the text changes with message.
        imageView.setImageResource(R.drawable.ic_question_answer_24dp);

        // The toast is built on the application context and shows the custom layout centered, with
        // no offset, for the long duration.
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
