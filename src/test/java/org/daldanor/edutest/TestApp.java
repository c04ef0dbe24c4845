package org.daldanor.edutest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

/**
 * Shared steps of the tests: the app's static state is reset before each test, and the splash
 * screen loads the bundled question bank as it does when the app starts.
 */
final class TestApp {

    static void reset() {
        BaseActivity.removeAds = false;
        Quiz.mQuizModel = null;
        SplashActivity.myDb = null;
        SplashActivity.mFileList.clear();
    }

    /** Taps the splash's button until loading has ended and the tap opens the next screen. */
    static Intent finishSplash(SplashActivity splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            assertTrue("the splash never finished loading", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            splash.findViewById(R.id.determinate).performClick();
        }
        return next;
    }
}
