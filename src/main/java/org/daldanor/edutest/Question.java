/*
 * Plain holder for one question, its four option texts and the number of the correct option.
 */
package org.daldanor.edutest;

public class Question {
    public String Question, Option1, Option2, Option3, Option4;
    public int Answer;
}
