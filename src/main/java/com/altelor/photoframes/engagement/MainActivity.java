/*
 * Home screen. It wires the menu buttons to listeners, turns results from the camera, gallery,
 * crop and exit screens into editor launches or finishing, and shows one banner from an ad network
 * picked by a rotation. All results arrive in onActivityResult and are told apart by request code.
 * setPersonalizedAds and setNonPersonalizedAds store the consent choice in the consent SDK and in
 * Global.nonPersonalizedAds. initStartApp and loadAdmobBanner read that flag when they run, so a
 * choice affects only ads requested afterwards. Banner objects are kept in fields so the lifecycle
 * methods can pause, resume and destroy them.
 */
package com.altelor.photoframes.engagement;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    public static String TAG = "GDPR";
    /**
     * Holds the last gallery pick or crop output; each such result overwrites it.
     */
    private Uri pickedUri;
    /**
     * Created in onCreate. loadBanner and loadStartAppBanner call isNetworkAvailable on it, so
     * they need onCreate to have run first.
     */
    ads.AdInitializer networkHelper = null;
    LinearLayout adContainer;

    /**
     * Appended to ad-unit resource names so this screen looks up its own units in Global.adConfig;
     * it is also the StartApp banner's ad tag.
     */
    String tag = "MainActivity";

    /**
     * Set only in the camera branch of onActivityResult, which saves the returned thumbnail only
     * while this is still null.
     */
    Uri imageUri ;
    /**
     * Request code for the camera; the other codes used here (2, 3 and 5) are written as literals.
     */
    static final int CAMERA = 1;

    /**
     * Trimmed unit ids that loadBanner sets just before calling loadAdmobBanner or
     * loadFacebookBanner, which read them.
     */
    String admobBannerId,fbPlacementId;

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView admobBanner = null;
    private AdView fbAdView = null;

    /**
     * Stays null until loadConsentForm builds it.
     */
    private ConsentForm consentForm;

    /**
     * Each request code is checked on its own rather than with else-if. The camera branch has its
     * own try, so an exception there does not skip the checks below. Only the camera and crop
     * branches check resultCode; elsewhere, a null data makes the first dereference throw, and the
     * catch just prints the trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            if (requestCode == CAMERA) {
                if(resultCode == RESULT_OK) {
                    if (imageUri == null) {
                        // With no preset Uri, the "data" extra holds a thumbnail Bitmap.
                        // saveBitmap scales it, writes it to DCIM and returns its file path, which
                        // is then parsed into a Uri.
                        Bitmap image = (Bitmap) data.getExtras().get("data");
                        imageUri = Uri.parse(saveBitmap(getApplicationContext(), image));
                    }
                    String path = "";
                    // The file path is looked up in three steps. First, query _ID, ORIENTATION and
                    // DATA and read DATA. If the resolver returns no cursor, query DATA alone. If
                    // that also returns none, use the Uri's own string.
                    String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(column);
                        cursor.close();
                    } else {
                        String[] FILE = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(imageUri, FILE, null, null,null);
                        if(cursor!=null){
                            cursor.moveToFirst();
                            path = cursor.getString(0);
                            cursor.close();
                        }else{
                            path = imageUri.toString();
                        }
                    }
                    Intent intentEditorMode = new Intent(getApplicationContext(), PhotoEditorActivity.class);
                    intentEditorMode.putExtra("pic", path);
                    // index_photo 0 marks a camera photo; the gallery branch passes 1 for the same
                    // extra.
                    intentEditorMode.putExtra("index_photo", 0);
                    startActivity(intentEditorMode);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Gallery pick: the returned content Uri is resolved through its DATA column into a
            // file path for PhotoEditorActivity.
            if (requestCode == 2) {
                pickedUri = data.getData();
                String path = "";
                String[] FILE = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(pickedUri, FILE, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(FILE[0]);
                path = cursor.getString(columnIndex);
                cursor.close();
                Intent intentEditorMode = new Intent(getApplicationContext(), PhotoEditorActivity.class);
                intentEditorMode.putExtra("pic", path);
                intentEditorMode.putExtra("index_photo", 1);
                startActivity(intentEditorMode);
            }

            // An image picked for cutting goes to uCrop first, and its cropped result comes back
            // under UCrop.REQUEST_CROP.
            if (requestCode == 3) {
                Uri resultUri = data.getData();
                if (resultUri != null) {
                    startCrop(resultUri);
                }
            }
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                try {
                    // getOutput returns the Uri of the file written by startCrop;
                    // CutEditorActivity receives its path, not the Uri.
                    pickedUri = UCrop.getOutput(data);
                    if (pickedUri != null) {
                        String pic = pickedUri.getPath();
                        Intent intentCutEditorMode = new Intent(getApplicationContext(), CutEditorActivity.class);
                        intentCutEditorMode.putExtra("pic", pic);
                        intentCutEditorMode.putExtra("index_photo", 1);
                        startActivity(intentCutEditorMode);
                    } else {
                        Toast.makeText(MainActivity.this, "Sorry , Your Device not support this feature", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (requestCode == 5) {
                // ExitAppConfirmListener returns "11" when the user confirms leaving; any other
                // value keeps this screen open.
                String strValue = data.getStringExtra("code");
                if (strValue.equals("11")) {
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen directly; the exit screen's answer comes back as request
        // code 5 and is handled in onActivityResult.
        startActivityForResult(new Intent(this, ExitAppActivity.class), 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            networkHelper = new ads.AdInitializer(this);
            // initStartApp runs before the layout is set and reads Global.nonPersonalizedAds. The
            // consent choice must therefore already be stored when this activity is created for
            // StartApp to receive it.
            if(Global.adConfig != null && Global.adConfig.isStartAppEnabled())
                initStartApp(Global.adConfig);
            setContentView(R.layout.activity_main);

            adContainer = (LinearLayout) findViewById(R.id.llAds);

            findViewById(R.id.imgCamera).setOnClickListener(new CameraCaptureListener(this));
            findViewById(R.id.imgAlbum).setOnClickListener(new OpenCreationsAlbumListener(this));
            findViewById(R.id.imgGallery).setOnClickListener(new OpenGalleryListener(this));
            findViewById(R.id.imgNamePhoto).setOnClickListener(new OpenNameEditorListener(this));
            findViewById(R.id.imgCutPhoto).setOnClickListener(new OpenCutEditorListener(this));
            findViewById(R.id.imgPrivacyPolicy).setOnClickListener(new MainPrivacyPolicyListener(this));
            // The GDPR button appears only where the consent SDK asks for consent.
            if(ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()){
                findViewById(R.id.imgGDPRPolicy).setVisibility(View.VISIBLE);
                findViewById(R.id.imgGDPRPolicy).setOnClickListener(new MainConsentClickListener(this));
            }else{
                findViewById(R.id.imgGDPRPolicy).setVisibility(View.GONE);
            }
            findViewById(R.id.imgRateUs).setOnClickListener(new RateUsListener(this));


            // loadBanner dereferences Global.adConfig, so this null check is its precondition;
            // loadBanner checks the network again itself.
            if (networkHelper.isNetworkAvailable() && Global.adConfig != null) {
                loadBanner(adContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are released before super.onDestroy. The null checks cover networks whose
        // banner was never created on this screen.
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ad objects are paused here and resumed in onResume. Each one may be null when its
        // network was not used.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        if(startAppAd != null)
            startAppAd.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (admobBanner != null) {
            admobBanner.resume();
        }
        if(startAppAd != null)
            startAppAd.onResume();
        super.onResume();
    }

    /**
     * Shows the form only once loadConsentForm has assigned it; otherwise it only logs.
     */
    final void showConsentForm() {
        if(consentForm == null) {
            Log.d(TAG, "Consent form is null");
        }
        if (consentForm != null) {
            Log.d(TAG, "Showing consent form");
            consentForm.show();
        } else {
            Log.d(TAG, "Not Showing consent form");

        }
    }

    /**
     * Stores the choice in the consent SDK and mirrors it in Global.nonPersonalizedAds for the ad
     * loaders. Banners that are already loaded are left as they are.
     */
    final void setNonPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Global.nonPersonalizedAds = true;
    }

    final void setPersonalizedAds() {
        ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
        Global.nonPersonalizedAds = false;
    }

    /**
     * The policy text is an HTML string resource. LinkMovementMethod makes its links clickable
     * inside the dialog, and MainDismissDialogListener handles the positive button.
     */
    final void showPrivacyPolicy(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View frameView = inflater.inflate(R.layout.privacy_policy, null);
        TextView email = (TextView) frameView.findViewById(R.id.txtHTML);
        email.setText(Html.fromHtml(getResources().getString(R.string.licesense_one)));
        email.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Privacy Policy");
        alertDialog.setView(frameView);
        alertDialog.setPositiveButton(android.R.string.yes,new MainDismissDialogListener(this));
        alertDialog.create().show();
    }

    /**
     * Configures StartApp from adConfig: return ads follow their flag, the splash is disabled
     * unless enabled, and auto interstitials are switched on or off by their flag. The consent
     * value passed is the inverse of Global.nonPersonalizedAds and carries the current time.
     */
    private void initStartApp(ads.AdConfig adConfig) {
        StartAppSDK.init(this, adConfig.getStartAppId(), adConfig.isStartAppReturnAdsEnabled().booleanValue());
        if (!adConfig.isStartAppSplashEnabled()) {
            StartAppAd.disableSplash();
        }

        if (adConfig.isStartAppAutoInterstitialEnabled()) {
            StartAppAd.enableAutoInterstitial();
        }else{
            StartAppAd.disableAutoInterstitial();
        }
        if (Global.nonPersonalizedAds) {
            StartAppSDK.setUserConsent (this,
                    "pas",
                    System.currentTimeMillis(),
                    false);
        } else {
            StartAppSDK.setUserConsent (this,
                    "pas",
                    System.currentTimeMillis(),
                    true);
        }

    }

    /**
     * The network comes from Global.getSettings().bannerNetwork (1, 2 or 3). It loads only when
     * both that network and its banner are enabled; otherwise nothing loads and the value is
     * unchanged. After a branch runs, two conditional assignments choose the next value, even when
     * no unit id was found. Example from 1: if Facebook is enabled it becomes 2, and the second
     * assignment then sees 2 and leaves it. If Facebook is disabled but StartApp is enabled it
     * becomes 3. If neither is enabled it stays 1. From 2 the order tried is 3 then 1; from 3 it
     * is 1 then 2.
     */
    public void loadBanner(LinearLayout adContainer) {
        try {
            if (networkHelper.isNetworkAvailable()) {
                // 1 = AdMob, 2 = Facebook, 3 = StartApp; after loading, rotate to the next enabled network
                if (Global.getSettings().bannerNetwork == 1 && Global.adConfig.isAdmobBannerEnabled() && Global.adConfig.isAdmobEnabled()) {
                    // The unit is looked up under the resource string plus tag; a missing unit or
                    // an empty id skips loading.
                    ads.AdUnit bannerAdUnit = Global.adConfig.getAdUnit(getResources().getString(R.string.admob_banner) + tag);
                    if (bannerAdUnit != null && !bannerAdUnit.getUnitId().equalsIgnoreCase("")) {
                        admobBannerId = bannerAdUnit.getUnitId();
                        admobBannerId = admobBannerId.trim();
                        loadAdmobBanner(adContainer);
                    }
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 1 && Global.adConfig.isFacebookBannerEnabled().booleanValue() && Global.adConfig.isFacebookEnabled().booleanValue() ? 2 : Global.getSettings().bannerNetwork;
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 1 && Global.adConfig.isStartAppBannerEnabled().booleanValue() && Global.adConfig.isStartAppEnabled().booleanValue() ? 3 : Global.getSettings().bannerNetwork;
                } else if (Global.getSettings().bannerNetwork == 2 && Global.adConfig.isFacebookBannerEnabled().booleanValue() && Global.adConfig.isFacebookEnabled().booleanValue()) {
                    ads.AdUnit bannerAdUnit = Global.adConfig.getAdUnit(getResources().getString(R.string.fb_banner) + tag);
                    if (bannerAdUnit != null && !bannerAdUnit.getUnitId().equalsIgnoreCase("")) {
                        fbPlacementId = bannerAdUnit.getUnitId();
                        fbPlacementId = fbPlacementId.trim();
                        loadFacebookBanner(adContainer);
                    }
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 2 && Global.adConfig.isStartAppBannerEnabled().booleanValue() && Global.adConfig.isStartAppEnabled().booleanValue() ? 3 : Global.getSettings().bannerNetwork;
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 2 && Global.adConfig.isAdmobBannerEnabled().booleanValue() && Global.adConfig.isAdmobEnabled().booleanValue() ? 1 : Global.getSettings().bannerNetwork;
                } else if (Global.getSettings().bannerNetwork == 3 && Global.adConfig.isStartAppBannerEnabled().booleanValue() && Global.adConfig.isStartAppEnabled().booleanValue()) {
                    loadStartAppBanner(adContainer);
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 3 && Global.adConfig.isAdmobBannerEnabled().booleanValue() && Global.adConfig.isAdmobEnabled().booleanValue() ? 1 : Global.getSettings().bannerNetwork;
                    Global.getSettings().bannerNetwork = Global.getSettings().bannerNetwork == 3 && Global.adConfig.isFacebookBannerEnabled().booleanValue() && Global.adConfig.isFacebookEnabled().booleanValue() ? 2 : Global.getSettings().bannerNetwork;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever the container holds with a full-width StartApp banner tagged with tag,
     * which reports to MainBannerListener.
     */
    public void loadStartAppBanner(LinearLayout adContainer) {
        try {
            if (networkHelper.isNetworkAvailable()) {
                adContainer.removeAllViews();
                startAppBanner = new Banner(MainActivity.this, new MainBannerListener(this, adContainer));
                startAppBanner.setAdTag(tag);
                LinearLayout.LayoutParams linkAddParameter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adContainer.addView(startAppBanner, linkAddParameter);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the container's content with a Facebook banner 90 high on tablets and 50 high
     * otherwise, using the fbPlacementId that loadBanner set.
     */
    public void loadFacebookBanner(LinearLayout layout) {
        //advertisement banner
        layout.removeAllViews();
        if (Global.isTablet) {
            fbAdView = new AdView(this, fbPlacementId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new AdView(this, fbPlacementId, AdSize.BANNER_HEIGHT_50);
        }

        layout.addView(fbAdView);
        // Request an ad
        fbAdView.loadAd();
        fbAdView.setAdListener(new MainAdListener(this,layout));
    }

    /**
     * Builds the consent form with a listener that shows it once loaded, and starts loading it.
     */
    final void loadConsentForm() {
        URL privacyUrl = null;
        // URL's constructor declares the checked MalformedURLException; if it is thrown,
        // privacyUrl stays null.
        try {
            privacyUrl = new URL("https://publisher.example/privacy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Both personalized and non-personalized choices are offered. The field is assigned before
        // load so that showConsentForm can reach the form.
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new MainConsentFormListener(this))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }


    /**
     * Multiplies both sides by the display's scaledDensity; for example, a 160x120 thumbnail at
     * scaledDensity 3.0 becomes 480x360. Returns null if scaling throws.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap scaleBitmapImage = null;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleWidth = metrics.scaledDensity;
            float scaleHeight = metrics.scaledDensity;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            scaleBitmapImage = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return scaleBitmapImage;
    }

    /**
     * Writes the scaled bitmap as a quality-100 JPEG into the public DCIM folder, creating the
     * folder when absent. The file is named Photo_ plus day, month, year, then hour, minute and
     * second. The media scan lets MediaStore index the file. Returns the absolute path, or null
     * when any step throws, including a null bitmap from scaleBitmap.
     */
    public String saveBitmap(Context context, Bitmap image) {
        try {
            image = scaleBitmap(image);
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM);
            if (!path.exists())
                path.mkdirs();
            String fileName = "Photo_"+new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())+".jpg";

            File f = new File(path.getAbsolutePath() + "/" + fileName);
            FileOutputStream out = new FileOutputStream(f);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            MediaScannerConnection.scanFile(this,
                    new String[]{f.toString()}, null,
                    new MainMediaScanListener(this));
            return f.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crops to a 1:1 ratio into one fixed file in the cache directory, so each crop replaces the
     * previous output. The result returns through onActivityResult.
     */
    private void startCrop(@NonNull Uri uri) {
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "TempCropImage"))).withAspectRatio(1, 1).start(MainActivity.this);
    }

    /**
     * Replaces the container's content with a SMART_BANNER AdView for admobBannerId. When
     * Global.nonPersonalizedAds is set, the request carries the NPA extras bundle for the AdMob
     * adapter. Both kinds of request register the test device id from resources.
     */
    public void loadAdmobBanner(LinearLayout layout) {
        // inflate admob banner
        layout.removeAllViews();
        admobBanner = new com.google.android.gms.ads.AdView(this);
        admobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobBanner.setAdUnitId(admobBannerId);
        layout.addView(admobBanner);
        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.nonPersonalizedAds) {
            com.google.android.gms.ads.AdRequest.Builder builderAdMob = new com.google.android.gms.ads.AdRequest.Builder();
            builderAdMob.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
            builderAdMob.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builderAdMob.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder builderAdMob = new com.google.android.gms.ads.AdRequest.Builder();
            builderAdMob.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builderAdMob.build();

        }

        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new MainAdmobListener(this,layout));
    }

}
