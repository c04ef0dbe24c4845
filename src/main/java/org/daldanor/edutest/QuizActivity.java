/*
 * Runs one quiz from the shared Quiz, one question at a time, with Qno as the 1-based question
 * number. Choosing an option locks all four options, adds to the shared correct or wrong total,
 * and colours the right answer green and a wrong choice red. Next restores the options and moves
 * on, and its label becomes Submit on the last question. An optional countdown, Submit and the
 * Quit menu item each open ScoreActivity and close this screen.
 */
package org.daldanor.edutest;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class QuizActivity extends BaseActivity {

    private Quiz mQuiz;
    TextView mTxtQuestionNo, mTxtQuestion;
    RadioButton mRdOption1, mRdOption2, mRdOption3, mRdOption4;
    RadioGroup mRdOption;
    Button mBtnNext;
    /**
     * Qno runs from 1 to QuestionList.size(); list lookups use Qno - 1.
     */
    int Qno = 1, chapterNo = 1;
    private AdView mAdView;
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
        if (removeAds) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Intent intent = getIntent();
        // The "time" extra is in milliseconds; when it is 0 or missing, no timer runs and the
        // toolbar keeps the quiz title.
        final long time = intent.getLongExtra("time", 0);
        final Toolbar mToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        mTxtQuestionNo = findViewById(R.id.txtQueNo);
        mTxtQuestion = findViewById(R.id.txtQuestion);
        mRdOption1 = findViewById(R.id.rdBtn1);
        mRdOption2 = findViewById(R.id.rdBtn2);
        mRdOption3 = findViewById(R.id.rdBtn3);
        mRdOption4 = findViewById(R.id.rdBtn4);
        mRdOption = findViewById(R.id.rdBtn);
        mBtnNext = findViewById(R.id.btnNext);
        mQuiz = Quiz.getInstance();
        mToolbar.setTitle(mQuiz.Title);
        if (time > 0) {
            mTimer = new CountDownTimer(time, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Example: 3725000 ms gives hours 1, minutes (3725000 - 3600000) / 60000 = 2,
                    // seconds (125000 - 120000) / 1000 = 5, so the toolbar shows "01:02:05
                    // remaining".
                    long hours = millisUntilFinished / 3600000;
                    long minutes = (millisUntilFinished - hours * 1000 * 60 * 60) / 60000;
                    long seconds = (millisUntilFinished - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000;
                    String remainingTime = "" + (hours < 10 ? "0" : "") + hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
                    mToolbar.setTitle(remainingTime +" remaining");
                }

                // Running out of time scores the quiz as it stands; questions not reached count as
                // unanswered on the score screen.
                public void onFinish() {
                    Intent i = new Intent(QuizActivity.this, ScoreActivity.class);
                    startActivity(i);
                    finish();
                }
            }.start();
        }
        mRdOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Locking every option right after the first choice stops a second choice from
                // being counted for the same question.
                group.setEnabled(false);

                mRdOption1.setEnabled(false);
                mRdOption2.setEnabled(false);
                mRdOption3.setEnabled(false);
                mRdOption4.setEnabled(false);
                int answer = mQuiz.QuestionList.get(Qno - 1).Answer;
                // An Answer outside 1 to 4 falls to the default, so option 1 is treated as
                // correct.
                int correct = R.id.rdBtn1;
                switch (answer) {
                    case 1:
                        correct = R.id.rdBtn1;
                        break;
                    case 2:
                        correct = R.id.rdBtn2;
                        break;
                    case 3:
                        correct = R.id.rdBtn3;
                        break;
                    case 4:
                        correct = R.id.rdBtn4;
                        break;
                    default:
                }
                // checkedButton is null when checkedId is -1, but it is only used inside the
                // isChecked branch below.
                RadioButton checkedButton = findViewById(checkedId);
                RadioButton correctButton = findViewById(correct);
                // clearCheck() in the Next handler also fires this listener with no option
                // checked; this test keeps that call from counting as a wrong answer.
                if (mRdOption1.isChecked() || mRdOption2.isChecked() || mRdOption3.isChecked() || mRdOption4.isChecked()) {
                    if (mRdOption.getCheckedRadioButtonId() == correct) {
                        mQuiz.totalCorrect++;
                        Snackbar.make(mRdOption, "हाँ ... सही जवाब" , Snackbar.LENGTH_SHORT).show();
                    } else {
                        mQuiz.totalWrong++;
                        checkedButton.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        Snackbar.make(mRdOption, "ओह ... गलत जवाब" , Snackbar.LENGTH_SHORT).show();
                    }
                }
                // The correct option is enlarged and coloured green both after a real choice and
                // after a clearCheck, and Next resets both styles afterwards.
                correctButton.setTextSize(25);
                correctButton.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 10 questions: on questions 1 to 8, Next advances; on 9 it shows 10
                // and changes the label to Submit; on 10 it opens the scores. With a single
                // question, the first press scores at once and the label never changes.
                if (Qno == mQuiz.QuestionList.size() - 1) {
                    Qno++;
                    populateQuestions();
                    mBtnNext.setText("Submit");
                } else if (Qno == mQuiz.QuestionList.size()) {
                    Intent i = new Intent(QuizActivity.this, ScoreActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Qno++;
                    populateQuestions();
                }
                // clearCheck must come before the resets below, because the listener it fires
                // disables the options and highlights the answer for the newly shown question.
                mRdOption.clearCheck();
                mRdOption.setEnabled(true);
                mRdOption1.setTextSize(20);
                mRdOption2.setTextSize(20);
                mRdOption3.setTextSize(20);
                mRdOption4.setTextSize(20);
                mRdOption1.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption2.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption3.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption4.setTextColor(getResources().getColor(android.R.color.black));
                mRdOption1.setEnabled(true);
                mRdOption2.setEnabled(true);
                mRdOption3.setEnabled(true);
                mRdOption4.setEnabled(true);
            }
        });
        // Shows question 1, so QuestionList must already hold at least one question.
        populateQuestions();
    }

    @Override
    protected void onDestroy() {
        // A quiz that was submitted or quit opens no score screen when its time later runs out.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }

    /**
     * Only sets the texts; the caller clears the earlier choice and resets the option styles.
     */
    private void populateQuestions() {
        Question question = mQuiz.QuestionList.get(Qno - 1);
        mTxtQuestionNo.setText("प्रश्न संख्या " + Qno + ":");
        mTxtQuestion.setText(question.Question);
        mRdOption1.setText(question.Option1);
        mRdOption2.setText(question.Option2);
        mRdOption3.setText(question.Option3);
        mRdOption4.setText(question.Option4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quiz, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Quitting ends the quiz and shows the score
        if (id == R.id.action_quit) {
            startActivity(new Intent(this, ScoreActivity.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
