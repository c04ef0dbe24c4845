package org.daldanor.edutest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void bannerShowsOnceLoadedAndIsNotRequestedWhenAdsAreRemoved() {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.adView).getVisibility());

        BaseActivity.removeAds = true;
        grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, grid.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void removeAdsItemAsksToPurchaseAndACompletedPurchaseHidesTheBanner() {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> asked = new ArrayList<>();
        grid.bp = new BillingProcessor(grid, "no licence key", grid) {
            @Override
            public boolean purchase(Activity activity, String productId) {
                asked.add(productId);
                return super.purchase(activity, productId);
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = grid.findViewById(R.id.tool_bar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_remove_ads, 0));
        assertEquals(1, asked.size());
        assertFalse(BaseActivity.removeAds);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.adView).getVisibility());

        grid.onProductPurchased(asked.get(0), null);
        assertEquals(View.GONE, grid.findViewById(R.id.adView).getVisibility());
        assertTrue(BaseActivity.removeAds);
    }
}
