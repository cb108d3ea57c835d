package com.altelor.photoframes.engagement;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import ads.AdConfig;

/**
 * The application: the ad settings and rotation state every screen shares, the consent and tablet
 * flags, the app's folders (created at start) and the bitmap handed between the cut and erase
 * screens.
 */
public class Global extends Application {

    /**
     * Which network shows the next banner and the next interstitial: 0 none, 1 AdMob, 2 Facebook,
     * 3 StartApp. The screens move both on after each ad.
     */
    public static class Settings {
        public int bannerNetwork;
        public int currentAdNetwork;
    }

    public static AdConfig adConfig;
    public static boolean nonPersonalizedAds = false;
    public static boolean isTablet = false;
    public static String appFolder, overlayPath, framesPath, backgroundPath;
    public static String savedImagePath;
    static Settings settings = new Settings();

    AdManager adManager;
    /**
     * Kept on the application so it outlives the activity that set it. It is null until set.
     */
    Bitmap frameBitmap;
    int frameWidth, frameHeight;
    String name;

    @Override
    public void onCreate() {
        super.onCreate();
        // Large and xlarge screens both count as tablets, because the size bucket is compared with
        // >=.
        isTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // The editors save into <external storage>/<app name>; downloads go to the app's own folders.
        appFolder = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
        // Folders under this directory need no storage permission. If the directory is unavailable
        // and null is returned, new File(null, child) resolves against the working directory.
        File files = getExternalFilesDir(null);
        overlayPath = new File(files, "overlays").getPath();
        framesPath = new File(files, "frames").getPath();
        backgroundPath = new File(files, "backgrounds").getPath();
        // mkdirs also creates missing parents and leaves existing folders alone, so repeating it
        // on every start changes nothing.
        for (String path : new String[]{appFolder, overlayPath, framesPath, backgroundPath}) {
            new File(path).mkdirs();
        }
        // A missing or unreadable properties file only logs, and adConfig stays null when it
        // reaches applyAdConfig below.
        try {
            adConfig = AdConfig.load(getAssets().open("ad_settings.properties"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        adManager = new AdManager(this);
        adManager.applyAdConfig(adConfig);
        // The banner starts on the primary type and the interstitial on the secondary one.
        settings.bannerNetwork = adManager.primaryAdType;
        settings.currentAdNetwork = adManager.secondaryAdType;
    }

    public static Settings getSettings() {
        return settings;
    }

    /**
     * This builds a new Bundle on each call, marking an ad request as non-personalized with "npa"
     * set to "1".
     */
    public static Bundle createNpaBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void setFrameBitmap(Bitmap frameBitmap) {
        this.frameBitmap = frameBitmap;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setName(String name) {
        this.name = name;
    }
}
