package org.daldanor.edutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Start, quiz and score screens, each opened from the intent that the screen before sends.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.finishSplash(Robolectric.buildActivity(SplashActivity.class).create().get());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static StartActivity openStart(int chapter) {
        Intent card = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("Title", "प्रश्नोत्तरी - " + chapter).putExtra("Chapter", chapter);
        return open(StartActivity.class, card);
    }

    /** The player's name is typed and a difficulty picked; returns the quiz screen it opens. */
    private static QuizActivity startQuiz(StartActivity start, String name, int difficulty) {
        ((TextView) start.findViewById(R.id.txtName)).setText(name);
        start.findViewById(difficulty).performClick();
        return open(QuizActivity.class, shadowOf(start).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void startLoadsTheChapterAndOpensTheQuizWithTheTimeOfTheDifficulty() {
        StartActivity start = openStart(2);
        assertEquals("प्रश्नोत्तरी - 2", text(start, R.id.tv_apptitle));
        Quiz quiz = Quiz.getInstance();
        assertEquals(50, quiz.QuestionList.size());
        assertEquals("8 × 8 कितना होता है?", quiz.QuestionList.get(0).Question);
        assertEquals(4, quiz.QuestionList.get(0).Answer);
        assertEquals(2, quiz.Chapter);

        int[] buttons = {R.id.btn_easy, R.id.btn_medium, R.id.btn_hard};
        long[] times = {3000000L, 2400000L, 1800000L};
        for (int i = 0; i < 3; i++) {
            start = openStart(2);
            ((TextView) start.findViewById(R.id.txtName)).setText("सीता " + i);
            start.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(times[i], next.getLongExtra("time", 0));
            assertEquals("सीता " + i, Quiz.getInstance().User);
            assertTrue(start.isFinishing());
        }
    }

    @Test
    public void quizCountsTheFirstPickOfEachQuestionAndSubmitsAfterTheLast() {
        QuizActivity quiz = startQuiz(openStart(1), "राम", R.id.btn_easy);
        assertEquals("प्रश्न संख्या 1:", text(quiz, R.id.txtQueNo));
        assertEquals("3 + 3 कितना होता है?", text(quiz, R.id.txtQuestion));
        RadioButton option1 = quiz.findViewById(R.id.rdBtn1);
        RadioButton option2 = quiz.findViewById(R.id.rdBtn2);
        assertEquals("6", option2.getText().toString());

        option2.performClick();
        assertEquals(1, Quiz.getInstance().totalCorrect);
        assertEquals(25f, option2.getTextSize(), 0.01f);
        assertEquals(quiz.getResources().getColor(android.R.color.holo_green_dark), option2.getCurrentTextColor());
        assertFalse(option1.isEnabled());

        quiz.findViewById(R.id.btnNext).performClick();
        assertEquals("प्रश्न संख्या 2:", text(quiz, R.id.txtQueNo));
        assertTrue(option1.isEnabled());
        assertFalse(option2.isChecked());
        assertEquals(20f, option2.getTextSize(), 0.01f);
        option1.performClick();
        assertEquals(1, Quiz.getInstance().totalWrong);
        assertEquals(quiz.getResources().getColor(android.R.color.holo_red_dark), option1.getCurrentTextColor());
        assertEquals(quiz.getResources().getColor(android.R.color.holo_green_dark),
                ((RadioButton) quiz.findViewById(R.id.rdBtn3)).getCurrentTextColor());

        for (int question = 2; question < 50; question++) {
            quiz.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("प्रश्न संख्या 50:", text(quiz, R.id.txtQueNo));
        assertEquals("Submit", text(quiz, R.id.btnNext));
        assertEquals(1, Quiz.getInstance().totalCorrect);
        assertEquals(1, Quiz.getInstance().totalWrong);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        quiz.findViewById(R.id.btnNext).performClick();
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quizCountsTheTimeDownAndEndsWhenItRunsOutOrOnQuit() {
        QuizActivity quiz = startQuiz(openStart(1), "राम", R.id.btn_hard);
        Toolbar toolbar = quiz.findViewById(R.id.tool_bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        assertTrue(toolbar.getTitle().toString().matches("00:28:4[45] remaining"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        // Turning the screen keeps the question; after Quit the timer opens no second score screen.
        StartActivity start = openStart(1);
        start.findViewById(R.id.btn_easy).performClick();
        ActivityController<QuizActivity> running =
                Robolectric.buildActivity(QuizActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        running.get().findViewById(R.id.btnNext).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        running.configurationChange();
        quiz = running.get();
        assertEquals("प्रश्न संख्या 2:", text(quiz, R.id.txtQueNo));
        shadowOf(quiz).clickMenuItem(R.id.action_quit);
        assertEquals(ScoreActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        running.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(51));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    /** Plays chapter 1 with one pick on question 1, quits, and returns the score screen. */
    private static ScoreActivity play(StartActivity start, String name, int option) {
        QuizActivity quiz = startQuiz(start, name, R.id.btn_easy);
        quiz.findViewById(option).performClick();
        shadowOf(quiz).clickMenuItem(R.id.action_quit);
        return open(ScoreActivity.class, shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void scoreCountsTheAnswersAndKeepsBestAndPreviousPerQuiz() {
        ScoreActivity score = play(openStart(1), "राम", R.id.rdBtn2);
        assertEquals("कुल सही जवाब: 1", text(score, R.id.tv_correct));
        assertEquals("कुल गलत जवाब: 0", text(score, R.id.tv_wrong));
        assertEquals("अनुत्तरित प्रश्न: 49", text(score, R.id.tv_unanswered));
        assertEquals("", text(score, R.id.tv_bestScore));
        assertEquals("राम:1:राम:1", score.getSharedPreferences("EduTest", 0).getString("प्रश्नोत्तरी - 1", ""));

        score.findViewById(R.id.start_again_button).performClick();
        assertEquals(0, Quiz.getInstance().totalCorrect);
        StartActivity again = open(StartActivity.class, shadowOf(score).getNextStartedActivity());
        assertEquals("प्रश्नोत्तरी - 1", text(again, R.id.tv_apptitle));
        score = play(again, "सीता", R.id.rdBtn1);
        assertEquals("सर्वश्रेष्ठ स्कोर: राम : 1", text(score, R.id.tv_bestScore));
        assertEquals("पिछला स्कोर: राम : 1", text(score, R.id.tv_prevScore));
        assertEquals("राम:1:सीता:0", score.getSharedPreferences("EduTest", 0).getString("प्रश्नोत्तरी - 1", ""));

        score.findViewById(R.id.quit_button).performClick();
        assertEquals(0, Quiz.getInstance().totalWrong);
        assertTrue(score.isFinishing());
        score = play(openStart(1), "गीता", R.id.rdBtn2);
        assertEquals("सर्वश्रेष्ठ स्कोर: गीता : 1", text(score, R.id.tv_bestScore));
        assertEquals("पिछला स्कोर: सीता : 0", text(score, R.id.tv_prevScore));
    }
}
