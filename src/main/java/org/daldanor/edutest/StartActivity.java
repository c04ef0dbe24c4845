/*
 * Prepares one quiz chapter and lets the user pick a difficulty. The chapter number and title come
 * from the launching intent, and that chapter's questions are loaded from the shared database
 * helper into the Quiz singleton. Each difficulty button stores the typed name on the same
 * singleton and starts QuizActivity with a different "time" value. A banner ad is requested only
 * when removeAds is false and is shown only after it loads.
 */
package org.daldanor.edutest;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class StartActivity extends BaseActivity {

    private String mTitle;
    private int mChapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mAdView = findViewById(R.id.adView);
        // The banner stays hidden unless loading succeeds, so a failed request leaves no empty
        // space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }
        });
        // When ads are removed no request is made at all.
        if (removeAds) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("Title");
        // Defaults to chapter 1 when the extra is missing.
        mChapter = intent.getIntExtra("Chapter", 1);
        TextView tv = findViewById(R.id.tv_apptitle);
        tv.setText(mTitle);
        // Runs before the buttons are wired, so the singleton already holds this chapter's
        // questions when any button starts the quiz.
        listQuestions();
        Button btnEasy = findViewById(R.id.btn_easy);
        Button btnMedium = findViewById(R.id.btn_medium);
        Button btnHard = findViewById(R.id.btn_hard);
        btnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(StartActivity.this, QuizActivity.class);
                TextView name = findViewById(R.id.txtName);
                Quiz.getInstance().User = name.getText().toString();
                // Easy passes the largest value; medium passes 2400000 and hard 1800000, so the
                // limits stand at 5 : 4 : 3.
                i.putExtra("time", 3000000L);
                startActivity(i);
                // Finishing means going back from the quiz does not return to this screen.
                finish();

            }
        });
        btnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(StartActivity.this, QuizActivity.class);
                TextView name = findViewById(R.id.txtName);
                Quiz.getInstance().User = name.getText().toString();
                i.putExtra("time", 2400000L);
                startActivity(i);
                finish();
            }
        });
        btnHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(StartActivity.this, QuizActivity.class);
                TextView name = findViewById(R.id.txtName);
                Quiz.getInstance().User = name.getText().toString();
                i.putExtra("time", 1800000L);
                startActivity(i);
                finish();
            }
        });


    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        // Hides the banner at once on purchase, then lets the base class handle the purchase.
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(s, transactionDetails);
    }

    private void listQuestions() {
        try {


            Quiz quiz = Quiz.getInstance();
            // Needs SplashActivity to have created the helper first; a null helper throws and
            // lands in the catch below.
            Cursor allData = SplashActivity.myDb.getData(mChapter);
            quiz.Title = mTitle;
            quiz.Chapter = mChapter;
            ArrayList<Question> qlist = new ArrayList<>();
            // The loop reads before moving, so the cursor from getData must already be on its
            // first row. Column 1 holds the text, columns 2 to 5 the options and column 6 the
            // answer.
            while (!allData.isAfterLast()) {

                Question qtion = new Question();
                qtion.Question = allData.getString(1);
                qtion.Answer = allData.getInt(6);
                qtion.Option1 = allData.getString(2);
                qtion.Option2 = allData.getString(3);
                qtion.Option3 = allData.getString(4);
                qtion.Option4 = allData.getString(5);

                qlist.add(qtion);
                allData.moveToNext();

            }
            allData.close();
            quiz.QuestionList = qlist;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }

    }


}
