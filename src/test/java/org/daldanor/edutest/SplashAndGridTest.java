package org.daldanor.edutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAndGridTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void splashLoadsTheBankAndOpensTheGridOnlyOnceLoaded() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.findViewById(R.id.determinate).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = TestApp.finishSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(splash.getDatabasePath("eduTest.db").exists());
        assertEquals(2, SplashActivity.mFileList.size());
        assertEquals("प्रश्नोत्तरी - 2", SplashActivity.mFileList.get(1).QuizTitle);
        assertEquals(2, SplashActivity.mFileList.get(1).Chapter);
    }

    @Test
    public void gridShowsACardPerQuizAndOpensItsStartScreen() throws Exception {
        TestApp.finishSplash(Robolectric.buildActivity(SplashActivity.class).create().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.rvMyAppCard);
        assertEquals(2, grid.getChildCount());
        TextView title = grid.getChildAt(1).findViewById(R.id.sMyCardTitle);
        assertEquals("प्रश्नोत्तरी - 2", title.getText().toString());

        grid.getChildAt(1).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("प्रश्नोत्तरी - 2", start.getStringExtra("Title"));
        assertEquals(2, start.getIntExtra("Chapter", 0));

        grid.getChildAt(0).performLongClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("Chapter", 0));
    }

    @Test
    public void aPageStartsAfterTheLastOneAndAPartialPageIsNoQuiz() throws Exception {
        TestApp.finishSplash(Robolectric.buildActivity(SplashActivity.class).create().get());
        DBHelper db = SplashActivity.myDb;
        Cursor page2 = db.getData(2);
        assertEquals(50, page2.getCount());
        assertEquals(51, page2.getInt(0));

        db.myDataBase.execSQL("insert into Questions (question, option1, option2, option3, option4, answer)"
                + " select question, option1, option2, option3, option4, answer from Questions where id <= ?",
                new Object[] {20});
        assertEquals(2, db.getQuizzes());
        assertEquals(20, db.getData(3).getCount());
        assertTrue(db.getData(4).isAfterLast());
    }
}
