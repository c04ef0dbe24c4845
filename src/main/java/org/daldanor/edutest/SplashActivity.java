/*
 * Shows a splash screen whose round progress button fills in steps while a background thread loads
 * the quiz count from the database and builds one list entry per quiz. Only after that work
 * finishes does tapping the button open MainActivity. The database helper, quiz count and quiz
 * list are static, so other screens read them from here; StartActivity, for one, reads its
 * questions through the shared helper.
 */
package org.daldanor.edutest;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import mbanje.kurt.fabbutton.FabButton;

public class SplashActivity extends AppCompatActivity {

    private FabButton fabButton;
    /**
     * Set by the worker thread once the quiz list is built; until then the click handler ignores
     * taps.
     */
    private boolean extract = false;
    public static DBHelper myDb;
    /**
     * Starts at 30 but is replaced by the database count in listQuizzes; it keeps 30 if that read
     * fails.
     */
    public static int noOfQuiz = 30;
    public static ArrayList<QuizList> mFileList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        fabButton = findViewById(R.id.determinate);
        fabButton.showProgress(true);


        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made while loading do nothing, so MainActivity never starts before
                // mFileList is filled.
                if (extract) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // Finishing removes the splash from the back stack.
                    finish();
                }
            }
        });


        // Progress changes are posted with runOnUiThread because the view must be changed on the
        // UI thread, while the sleeps and the database read stay off it.
        new Thread() {
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(20);
                        }
                    });
                    sleep(50);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(40);
                        }
                    });
                    listQuizzes();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(60);
                        }
                    });
                    sleep(50);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(80);
                        }
                    });
                    sleep(50);
                    // Set before the last progress step, so the button is already usable when it
                    // shows full.
                    extract = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fabButton.setProgress(100);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    /**
     * Builds one entry per quiz, numbered from 1; for a count of 3 it gives chapters 1, 2 and 3,
     * each titled with the fixed prefix and its number.
     */
    public void listQuizzes() {

        try {
            myDb = new DBHelper(this);
            noOfQuiz = myDb.getQuizzes();
            // The list is static and outlives this activity, so it is cleared to stop a second run
            // from adding duplicates.
            mFileList.clear();
            for (int i = 0; i < noOfQuiz; i++) {
                QuizList quiz = new QuizList();
                quiz.QuizIcon = BitmapFactory.decodeResource(getResources(), R.drawable.advanced);
                quiz.QuizTitle = "प्रश्नोत्तरी - " + (i+1);
                quiz.Chapter = i + 1;
                mFileList.add(quiz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
