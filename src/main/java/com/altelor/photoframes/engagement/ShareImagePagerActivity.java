package com.altelor.photoframes.engagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.AdInitializer;
import ads.AdUnit;

/**
 * Pages through the saved creations listed by the album, starting at the tapped one; the shown
 * image can be shared or deleted.
 */
public class ShareImagePagerActivity extends AppCompatActivity {
    /** Path of the image last shared or deleted. */
    String currentPath;
    /** Index of the page shown when share or delete was tapped. */
    int currentIndex;
    AdInitializer adHelper;
    ViewPager viewPager;
    String tag = "ShareImagePagerActivity";
    Intent pendingIntent = null;
    int pendingRequestCode = 0;
    boolean pendingFinish = false;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    private StartAppAd startAppAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_pager);
        adHelper = new AdInitializer(this);
        viewPager = (ViewPager) findViewById(R.id.pagerImages);
        // The pager pages through ViewAlbumActivity's static list, so the position extra indexes
        // the list that album last loaded.
        viewPager.setAdapter(new ImagePagerAdapter(this, ViewAlbumActivity.imagePaths));
        // Defaults to the first page when no position is passed.
        currentIndex = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentIndex);
        findViewById(R.id.btnShare).setOnClickListener(new PagerShareClickListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new PagerDeleteClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new ShareImagePagerCloseClickListener(this));
        showBannerAds((LinearLayout) findViewById(R.id.llAds));
        // Without a network or ad settings no interstitial loads, and launchWithAd goes straight
        // to continueAfterAd.
        if (adHelper.isNetworkAvailable() && Global.adConfig != null) {
            loadInterstitial();
        }
    }

    public void showBannerAds(LinearLayout layout) {
        BannerLoader.load(this, layout, tag, new ShareImagePagerFacebookAdListener(this, layout),
                new ShareImagePagerBannerListener(this, layout));
    }

    /**
     * Loads the AdMob and StartApp interstitials that the settings enable; both report a failed
     * load to continueAfterAd.
     */
    void loadInterstitial() {
        try {
            // The unit key is the AdMob interstitial prefix joined with this screen's tag.
            AdUnit unit = Global.adConfig.getAdUnit(getResources().getString(R.string.admob_inter) + tag);
            if (Global.adConfig.isAdmobEnabled() && Global.adConfig.isAdMobInterstitialEnabled()
                    && unit != null && !unit.getUnitId().trim().equals("")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitial.setAdUnitId(unit.getUnitId().trim());
                admobInterstitial.setAdListener(new ShareImagePagerAdListener(this));
                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
                if (Global.nonPersonalizedAds) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
                }
                admobInterstitial.loadAd(builder.build());
            }
            if (Global.adConfig.isStartAppEnabled() && Global.adConfig.isStartAppInterstitialEnabled()) {
                startAppAd = new StartAppAd(this);
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new ShareImagePagerAdEventListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the intent for continueAfterAd and shows a loaded interstitial first, if there is one.
     */
    public void launchWithAd(Intent intent, int requestCode, boolean finishActivity) {
        pendingIntent = intent;
        pendingRequestCode = requestCode;
        pendingFinish = finishActivity;
        // AdMob comes first; StartApp is tried only when AdMob has nothing loaded.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (startAppAd != null && startAppAd.isReady()) {
            startAppAd.showAd(new ShareImagePagerAdDisplayListener(this));
        } else {
            continueAfterAd();
        }
    }

    /**
     * Starts the intent kept by launchWithAd (nothing when none is pending) and finishes this
     * screen if asked to.
     */
    public void continueAfterAd() {
        // Already null after a start, so a second call from another ad callback does nothing.
        if (pendingIntent == null) return;
        Intent intent = pendingIntent;
        // Cleared before starting so a re-entrant call cannot start it twice.
        pendingIntent = null;
        // A code of 0 or less means a plain start with no result expected.
        if (pendingRequestCode > 0) {
            startActivityForResult(intent, pendingRequestCode);
        } else {
            startActivity(intent);
        }
        if (pendingFinish) {
            finish();
        }
    }
}
