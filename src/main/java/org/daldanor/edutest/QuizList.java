package org.daldanor.edutest;

import android.graphics.Bitmap;

/**
 * One card in the main grid. Chapter is passed to StartActivity as the "Chapter" extra.
 */
public class QuizList {

    public String QuizTitle;
    public int Chapter;
    public Bitmap QuizIcon;

}
