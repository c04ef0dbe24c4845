/*
 * Shows the result of the shared Quiz: correct, wrong and unanswered counts, and the best and
 * previous score for this quiz title, both kept in the "EduTest" preferences. findScores updates
 * that stored record each time this screen opens. Start Again reopens StartActivity with the same
 * title and chapter; Start Again and Quit both reset the counters with clearInstance before
 * closing.
 */
package org.daldanor.edutest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScoreActivity extends BaseActivity {

    private TextView mTv_correct, mTv_wrong, mTv_unanswered;
    private TextView mTv_prevscore, mTv_bestscore;
    private Quiz mQuizModel;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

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

        setSupportActionBar(findViewById(R.id.tool_bar));
        mQuizModel = Quiz.getInstance();
        mTv_correct = findViewById(R.id.tv_correct);
        mTv_wrong = findViewById(R.id.tv_wrong);
        mTv_unanswered = findViewById(R.id.tv_unanswered);
        mTv_prevscore = findViewById(R.id.tv_prevScore);
        mTv_bestscore = findViewById(R.id.tv_bestScore);

        findScores();

		/* Display score summary */
        mTv_correct.setText("कुल सही जवाब: " + mQuizModel.totalCorrect);
        mTv_wrong.setText("कुल गलत जवाब: " + mQuizModel.totalWrong);
        // Example: 50 questions, 30 correct and 12 wrong give 8 unanswered, which includes
        // questions never reached after Quit or a timeout.
        int unAnswered = mQuizModel.QuestionList.size() - mQuizModel.totalCorrect - mQuizModel.totalWrong;
        mTv_unanswered.setText("अनुत्तरित प्रश्न: " + unAnswered);

		/* Restart the same quiz on "Start Again" */
        Button start_again_button = findViewById(R.id.start_again_button);
        start_again_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), StartActivity.class);
                i.putExtra("Title", mQuizModel.Title);
                i.putExtra("Chapter", mQuizModel.Chapter);
                startActivity(i);
                // Resets only the counters, so the next run keeps the same questions and title but
                // starts from zero.
                Quiz.clearInstance();
                finish();
            }
        });
        Button quit_button = findViewById(R.id.quit_button);
        quit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Quiz.clearInstance();
                finish();
            }
        });
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }

    private void findScores() {
        try {
            SharedPreferences settings = getSharedPreferences("EduTest", MODE_PRIVATE);
            // The record is keyed by quiz title, so a title with no saved scores yet reads as the
            // empty default and takes the else branch.
            String scores = settings.getString(mQuizModel.Title, "");

            if (scores != null && !scores.equals("")) {
                // Stored as bestuser:bestscore:prevuser:prevscore
                String[] temp = scores.split(":");
                // With <=, a tie hands the best score to the current user. Example: stored
                // "A:7:B:5" and user C with 7 correct give best C : 7, previous B : 5, then save
                // "C:7:C:7".
                if (Integer.parseInt(temp[1]) <= mQuizModel.totalCorrect) {
                    temp[1] = mQuizModel.totalCorrect + "";
                    temp[0] = mQuizModel.User;
                }
                mTv_bestscore.setText("सर्वश्रेष्ठ स्कोर: " + temp[0] + " : " + temp[1]);
                // The previous score is shown before it is replaced, so the screen shows the run
                // before this one, and the next visit shows this run.
                mTv_prevscore.setText("पिछला स्कोर: " + temp[2] + " : " + temp[3]);
                temp[2] = mQuizModel.User;
                temp[3] = mQuizModel.totalCorrect + "";
                SharedPreferences.Editor editor = settings.edit();
                editor.remove(mQuizModel.Title);
                editor.putString(mQuizModel.Title, temp[0] + ":" + temp[1] + ":" + temp[2] + ":" + temp[3]);
                // commit() writes at once, before the screen is used further.
                editor.commit();
            } else {
                SharedPreferences.Editor editor = settings.edit();
                // On the first run, the user and score fill both the best and the previous slots,
                // and the two score views are not set on this visit.
                editor.putString(mQuizModel.Title, mQuizModel.User + ":" + mQuizModel.totalCorrect + ":" + mQuizModel.User + ":" + mQuizModel.totalCorrect);
                editor.commit();
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

}
