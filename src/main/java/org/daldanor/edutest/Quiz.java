/*
 * Holds the single shared quiz run that QuizActivity and ScoreActivity both read through
 * getInstance.
 */
package org.daldanor.edutest;

import java.util.ArrayList;

public class Quiz {

    public ArrayList<Question> QuestionList;
    public String User, Title;
    public int totalCorrect=0,totalWrong=0, Chapter;
    public static Quiz mQuizModel;

    public static Quiz getInstance() {
        if (mQuizModel == null) {
            mQuizModel = new Quiz();
        }
        return mQuizModel;
    }

    /**
     * Resets only the two counters; the question list, title, chapter and user stay as they are.
     */
    public static void clearInstance() {
        if(mQuizModel != null){
            mQuizModel.totalCorrect = 0;
            mQuizModel.totalWrong = 0;
        }
    }
}
