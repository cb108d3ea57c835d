/*
 * Screen shown after an editor saves: it decodes the file at Global.savedImagePath at a reduced
 * size, wires Share to ShareSavedImageListener and Close to CloseClickListener, and fills the ad
 * strip.
 */
package com.altelor.photoframes.engagement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the image an editor has just saved (Global.savedImagePath) and offers to share it.
 */
public class ShareImageActivity extends AppCompatActivity {
    String tag = "ShareImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ((ImageView) findViewById(R.id.imgSaved)).setImageBitmap(
                ImagePagerAdapter.decodeSampledBitmap(Global.savedImagePath, 600, 440));
        findViewById(R.id.btnShare).setOnClickListener(new ShareSavedImageListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
        // The banner goes into llAds, and tag names this screen to BannerLoader.
        loadBanner((LinearLayout) findViewById(R.id.llAds));
    }

    /**
     * Each ad network gets its own listener, and both get the same layout to fill.
     */
    public void loadBanner(LinearLayout layout) {
        BannerLoader.load(this, layout, tag, new ShareImageFacebookAdListener(this, layout),
                new ShareImageStartAppBannerListener(this, layout));
    }
}
