/*
 * Shows the home screen: a two-column grid of quiz cards built from SplashActivity.mFileList
 * through MyAppsViewAdapter, with a banner ad. The ad is requested only when the inherited
 * removeAds flag is false, and is hidden on a failed load or when a purchase is reported.
 */
package org.daldanor.edutest;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdView = findViewById(R.id.adView);
        // Visibility follows the load result, so a failed request leaves no empty space where the
        // ad would be.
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
        // When ads are removed, no request is sent, so the listener above never fires.
        if(removeAds) {
            mAdView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        setSupportActionBar(findViewById(R.id.tool_bar));
        RecyclerView rView = findViewById(R.id.rvMyAppCard);
        rView.setLayoutManager(new GridLayoutManager(this,2));
        MyAppsViewAdapter adapter = new MyAppsViewAdapter(SplashActivity.mFileList, this);
        adapter.notifyDataSetChanged();
        rView.setAdapter(adapter);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        rView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        findViewById(R.id.adView).setVisibility(View.GONE);
        super.onProductPurchased(productId, details);
    }

    /**
     * Pads each card by space pixels on the left, right and bottom, and on top only for position
     * 0. Neighbouring cards' left and right padding add up, so columns sit 2 × space apart, while
     * rows sit space apart because only the bottom is padded.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }
}
