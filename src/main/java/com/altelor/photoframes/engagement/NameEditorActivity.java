/*
 * Runs an editor in which text, emoji and image stickers sit in a StickerView over a background
 * image, with a Gallery of font names whose selection downloads that font from the
 * downloadable-fonts provider on a background thread. onActivityResult applies results from other
 * screens, and saveImage writes the composition as a JPEG and moves on to ShareImageActivity. That
 * move may wait behind an interstitial ad. The network used comes from the shared
 * Global.getSettings().currentAdNetwork (1, 2 or 3), which each show advances. The target screen
 * is held in pendingIntent, pendingRequestCode and pendingFinish until startPendingActivity runs
 * it.
 */
package com.altelor.photoframes.engagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ads.AdInitializer;
import ads.AdSettings;
import ads.AdUnit;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class NameEditorActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {

    Context context;
    static com.xiaopo.flying.sticker.TextSticker sharedTextSticker;
    StickerView stickerView;
    com.xiaopo.flying.sticker.TextSticker selectedTextSticker;
    ViewGroup galleryLayout;
    FrameLayout backgroundLayout;
    LinearLayout mainBar,textOptionsBar,fontStyleBar;
    Gallery fontGallery;
    String[] fontFamilyNames;
    String textContent;
    String fontFamily;
    public Typeface typeface ;
    int screenWidth;
    int screenHeight;
    File imageFile;

    AdSettings adSettings=null;
    boolean isTextEditing=false;
    private Handler fontHandler = null;
    AdInitializer networkChecker=null;
    /**
     * Suffix appended to the interstitial resource names, so Global.adConfig can hold ad units
     * specific to this screen.
     */
    String adTag="NameEditorActivity" ;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private AdView facebookBanner=null;
    private InterstitialAd facebookInterstitial=null;

    String facebookAdUnitId, admobAdUnitId;

    /**
     * Creates one HandlerThread named fonts on first use and caches a Handler on its looper. All
     * font requests from this activity then share that thread, and onDestroy quits its looper.
     */
    private Handler getFontHandler()
    {
        if (this.fontHandler == null) {

            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            this.fontHandler = new Handler(handlerThread.getLooper());
        }
        return this.fontHandler;
    }

    /**
     * Requests the family in fontFamily from the provider, with the result going to
     * SelectedFontCallback. fontFamily must be set first, as onActivityResult does before calling
     * this.
     */
    final void loadSelectedFont() {
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", new FontQueryBuilder(this.fontFamily).build(), R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(this, request, new SelectedFontCallback(this), getFontHandler());
    }



    /**
     * Leaves text-editing mode: it clears isTextEditing, locks the sticker view and hides the
     * font-style bar. stickerView is checked because onCreate may have stopped before binding it.
     */
    final void hideFontStyleBar() {
         this.isTextEditing = false;
        if (stickerView != null) {
            stickerView.setLocked(true);
        }

        findViewById(R.id.llFontStyle).setVisibility(View.GONE);
    }

    /**
     * Preloads an interstitial only for the network that currentAdNetwork points at, and only when
     * adConfig enables both that network and its interstitial. For networks 1 and 2 the unit id
     * comes from an AdUnit keyed by a string resource plus adTag. A missing or empty id sets
     * interstitialReady to false, so startActivityWithAd navigates without an ad. If no branch
     * matches, interstitialReady keeps its earlier value.
     */
    public void loadPreferredInterstitial() {
        if (Global.adConfig.isAdmobEnabled() && Global.getSettings().currentAdNetwork == 1 && (Global.adConfig.isAdMobInterstitialEnabled())) {
            AdUnit admobAd=Global.adConfig.getAdUnit(this.getResources().getString(R.string.admob_inter)+adTag);
            if(admobAd!=null && !admobAd.getUnitId().equalsIgnoreCase("")) {
                admobAdUnitId = admobAd.getUnitId();
                admobAdUnitId=admobAdUnitId.trim();
                loadAdMobInterstitial();
                // Marked ready as soon as loading starts, not when it finishes;
                // showInterstitialThenContinue still checks isLoaded before showing.
                interstitialReady=true;
            } else {
                interstitialReady=false;
            }

        } else if (Global.adConfig.isFacebookEnabled() && Global.getSettings().currentAdNetwork == 2&& (Global.adConfig.isFacebookInterstitialEnabled())) {
            AdUnit facebookAd=Global.adConfig.getAdUnit(this.getResources().getString(R.string.fb_inter)+adTag);
            if(facebookAd!=null && !facebookAd.getUnitId().equalsIgnoreCase("")) {
                facebookAdUnitId = facebookAd.getUnitId();
                facebookAdUnitId=facebookAdUnitId.trim();
                loadFacebookInterstitial();
                interstitialReady=true;
            } else {
                interstitialReady=false;
            }

        } else  if (Global.adConfig.isStartAppEnabled() && Global.getSettings().currentAdNetwork == 3 && (Global.adConfig.isStartAppInterstitialEnabled())) {
            // Network 3 takes no unit id from adConfig, so it is marked ready without a lookup.
            loadStartAppAd();
            interstitialReady=true;
        }
    }

    /**
     * Needs facebookAdUnitId set beforehand, as loadPreferredInterstitial does; load events go to
     * FacebookInterstitialListener.
     */
    public void loadFacebookInterstitial()
    {
        facebookInterstitial=new InterstitialAd(this,facebookAdUnitId);
        facebookInterstitial.setAdListener(new FacebookInterstitialListener(this));
        facebookInterstitial.loadAd();
    }
    /**
     * AUTOMATIC leaves the ad format to the SDK; load outcome goes to
     * StartAppInterstitialListener.
     */
    public void loadStartAppAd(){
        startAppAd=new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC,new StartAppInterstitialListener(this));

    }
    /**
     * Starts true and only loadPreferredInterstitial changes it; when false, startActivityWithAd
     * skips the interstitial.
     */
    Boolean interstitialReady=true;

    public void showColorPicker()
    {
        ColorChooserDialog dialog = new ColorChooserDialog(this);
        dialog.setTitle(this.getResources().getString(R.string.title_font_color));
        // The picked color is delivered to ColorPickedListener, which is given this activity.
        dialog.setColorListener(new ColorPickedListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Nothing is applied unless the result is RESULT_OK, and each request code has its own try
        // block, so a malformed result is logged and the others are unaffected.
        if (resultCode == RESULT_OK) {
              if (requestCode == 1) {
                try{
                    textContent = data.getStringExtra("text");
                    // The returned typeface index goes into the shared PaintStyle.mode and is then
                    // used to index fontFamilyNames and the gallery. It must lie within the
                    // family_names array; an index outside it throws and is caught below.
                    int position = data.getExtras().getInt("textTypeface");
                    PaintStyle.mode=position;
                    fontFamily=fontFamilyNames[PaintStyle.mode];
                    fontGallery.setSelection(PaintStyle.mode);
                    PaintStyle.color = data.getExtras().getInt("textColor");
                    loadSelectedFont();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            if (requestCode == 4 && data != null) {
                try {
                    String filePath = data.getStringExtra("FILE_PATH");
                    File file=new File(filePath);
                    // A path that does not exist leaves the current background unchanged.
                    if(file.exists()){
                        BitmapDrawable drawable=new BitmapDrawable(this.getResources(), BitmapFactory.decodeFile(file.getAbsolutePath()));
                        backgroundLayout.setBackground(drawable);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            if (requestCode == 8) {
                try{
                    String paths = data.getStringExtra("imgPath");
                    // imgPath names a file inside the app's assets, so it is opened through the
                    // AssetManager rather than the file system.
                    InputStream inputstream = getAssets().open(paths);
                    Drawable drawable = Drawable.createFromStream(inputstream, null);
                    inputstream.close();
                    stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(drawable));
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back does not finish the activity directly; it opens a warning dialog whose confirm button
     * goes to ConfirmSaveListener and whose cancel button goes to DismissAndFinishListener.
     */
    @Override
    public void onBackPressed() {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getResources().getString(R.string.title_confirm))
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Save")
                .setConfirmClickListener(new ConfirmSaveListener(this))
                .setCancelText(getResources().getString(R.string.action_ok))
                .setCancelClickListener(new DismissAndFinishListener(this))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup sits in one try block, so a failure at any step leaves the later views unbound
        // and listeners unset, with only a logged trace.
        try {
            setContentView(R.layout.activity_name_editor);
            context = this;
            adSettings = new AdSettings();
            networkChecker = new AdInitializer(this);

            // The interstitial is loaded only when the device is online.
            if (networkChecker.isNetworkAvailable()) {
                loadPreferredInterstitial();
            }
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;

            findViewById(R.id.emoji_smily).setOnClickListener(new OpenSmileyListener(this));
            findViewById(R.id.backgrounds).setOnClickListener(new OpenAlbumClickListener(this));
            galleryLayout = (ViewGroup) findViewById(R.id.galleryImageLayout);
            backgroundLayout = (FrameLayout) findViewById(R.id.camera_preview1);
            // The default background is the asset b1.webp, drawn on the frame layout behind the
            // sticker layer.
            InputStream inputstream = this.getAssets().open("b1.webp");
            Drawable d = Drawable.createFromStream(inputstream, null);
            inputstream.close();
            backgroundLayout.setBackground(d);

            stickerView = (StickerView) this.findViewById(R.id.sticker_view_new);

            // icon gravities: 0 = left top, 3 = right bottom, 1 = right top
            com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
            deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

            com.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());

            com.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());

            // Icons belong to the sticker view: delete, zoom and horizontal flip.
            stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
            stickerView.setBackgroundColor(Color.TRANSPARENT);
            // Stickers start movable; hideFontStyleBar locks them again when text editing ends.
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
            stickerView.setOnTouchListener(new NameEditorTouchListener(this));

            mainBar = (LinearLayout) findViewById(R.id.llMainBar);
            textOptionsBar = (LinearLayout) findViewById(R.id.llTextOptions);
            fontStyleBar = (LinearLayout) findViewById(R.id.llFontStyle);
            // Only the main bar shows at first; the text-options and font-style bars stay hidden
            // until their buttons are used.
            fontStyleBar.setVisibility(View.GONE);
            textOptionsBar.setVisibility(View.GONE);
            mainBar.setVisibility(View.VISIBLE);

            findViewById(R.id.text).setOnClickListener(new NameEditorShowListener(this));
            findViewById(R.id.save).setOnClickListener(new NameEditorApplyListener(this));
            fontFamilyNames = getResources().getStringArray(R.array.family_names);
            fontGallery = (Gallery) findViewById(R.id.fontGalley);
            // Building the adapter also replaces the static FontNameAdapter.familyNames. The
            // gallery then starts at the font index kept in PaintStyle.mode.
            fontGallery.setAdapter(new FontNameAdapter(this, fontFamilyNames));
            fontGallery.setOnItemSelectedListener(this);
            fontGallery.setSelection(PaintStyle.mode);
            findViewById(R.id.textBack).setOnClickListener( new EditModeClickListener(this));
            findViewById(R.id.btnTextAdd).setOnClickListener(new ShowTextDialogListener(this));
            findViewById(R.id.btnTextColor).setOnClickListener(new TextStickerSelectListener(this));
            findViewById(R.id.btnFontStyle).setOnClickListener(new TextEditPanelToggleListener(this));

        }catch (Exception e)
        {e.printStackTrace();}
    }

    @Override
    public   void onDestroy() {
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        if(facebookBanner!=null){
            facebookBanner.destroy();
            facebookBanner = null;
        }
        if (facebookInterstitial !=null) {
            facebookInterstitial.destroy();
            facebookInterstitial=null;
        }
        if (fontHandler != null) {
            fontHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        try{
            // A gallery pick restyles only when the current sticker is a TextSticker; with no
            // sticker selected, instanceof is false and nothing happens. The position becomes the
            // shared PaintStyle.mode, and the matching family is fetched through loadFontFamily.
            if (position >= 0 && this.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker) {
                PaintStyle.mode = position;
                loadFontFamily(fontFamilyNames[PaintStyle.mode]);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // The banner and the StartApp ad are paused and resumed together with the activity.
        if (admobAdView != null) {
            admobAdView.pause();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onPause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        if (admobAdView != null) {
            admobAdView.resume();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onResume();
        }
        super.onResume();
    }

    /**
     * Runs the navigation stored by startActivityWithAd and clears the pending fields, so a later
     * call does nothing. A positive pendingRequestCode starts for a result and never finishes this
     * screen; otherwise pendingFinish decides whether finish follows. Example: saveImage stores
     * (shareIntent, 0, false), so ShareImageActivity starts and this screen stays below it.
     */
    public void startPendingActivity() {
        if (pendingIntent != null) {
            if (pendingRequestCode > 0) {
                startActivityForResult(pendingIntent, pendingRequestCode);
                pendingIntent = null;
                pendingRequestCode = 0;
                try {
                    // Swaps in a fade transition; a failure here is only logged, since the new
                    // activity has already been started.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (pendingFinish) {
                    startActivity(pendingIntent);
                    pendingRequestCode = 0;
                    pendingIntent = null;
                    pendingFinish = false;

                    try {
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finish();
                } else {
                    startActivity(pendingIntent);
                    pendingRequestCode = 0;
                    pendingIntent = null;
                    pendingFinish = false;
                    try {
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Deferred navigation, set by startActivityWithAd and consumed by startPendingActivity.
     */
    Intent pendingIntent = null;
    int pendingRequestCode = 0;
    Boolean pendingFinish = false;

    private com.google.android.gms.ads.AdView admobAdView = null;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Builds a request for admobAdUnitId, which loadPreferredInterstitial sets first. When
     * Global.nonPersonalizedAds is true, the bundle from Global.createNpaBundle is attached as
     * AdMobAdapter extras. Both variants register the test device id from resources, and ad events
     * go to AdMobInterstitialListener.
     */
    public void loadAdMobInterstitial() {


        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(admobAdUnitId);

        com.google.android.gms.ads.AdRequest adRequest;
        if (Global.nonPersonalizedAds) {
            com.google.android.gms.ads.AdRequest.Builder adNpaRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adNpaRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
            adNpaRequestBuilder.addTestDevice(this.getResources().getString(R.string.a_TestDeviceID));
            adRequest = adNpaRequestBuilder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adRequestBuilder.addTestDevice(this.getResources().getString(R.string.a_TestDeviceID));
            adRequest = adRequestBuilder.build();
        }
        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new AdMobInterstitialListener(this));
    }

    /**
     * Same provider request as loadSelectedFont but for an explicit family name, with the result
     * handled by FontFamilyCallback.
     */
    private void loadFontFamily(String requestedFontFamily) {

        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", new FontQueryBuilder(requestedFontFamily).build(), R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(this, fontRequest, new FontFamilyCallback(this), getFontHandler());
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a folder named after the app on external
     * storage, with a file name from the pattern yyyy-MM-dd_HH-mm-ss. It then asks the media
     * scanner to index the file, stores the path in Global.savedImagePath, and opens
     * ShareImageActivity, going through startActivityWithAd when online. If writing fails, the
     * error is logged and no screen opens.
     */
    void saveImage(Bitmap bitmap) {
        try {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String imagePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name)
                    + "/" + dateFormat.format(date) + ".jpeg";
            FileOutputStream outputStream = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            File file = new File(imagePath);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            sendBroadcast(scanIntent);
            Intent shareIntent = new Intent(getApplicationContext(), ShareImageActivity.class);
            Global.savedImagePath = imagePath;
            if (networkChecker.isNetworkAvailable()) {
                startActivityWithAd(shareIntent, 0, false);
            } else {
                startActivity(shareIntent);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the target first, then shows an interstitial only when the device is online, at least
     * one network has both its switch and its interstitial enabled, and interstitialReady is true.
     * In every other case the target starts at once through startPendingActivity. reqCode above 0
     * starts for a result, and finish closes this screen afterwards.
     */
    public void startActivityWithAd(Intent intent, int reqCode, boolean finish)
    {
        try{
            pendingIntent = intent;
            pendingRequestCode = reqCode;
            pendingFinish=finish;
            if (networkChecker.isNetworkAvailable()) {

                if ((Global.adConfig.isFacebookInterstitialEnabled() && Global.adConfig.isFacebookEnabled()) || (Global.adConfig.isStartAppInterstitialEnabled() && Global.adConfig.isStartAppEnabled()) || (Global.adConfig.isAdMobInterstitialEnabled() && Global.adConfig.isAdmobEnabled())) {

                    if (interstitialReady) {
                        showInterstitialThenContinue();
                    } else {
                        startPendingActivity();
                    }
                } else {
                    startPendingActivity();
                }

            } else {
                startPendingActivity();
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the loaded interstitial of the network in currentAdNetwork, or navigates at once if
     * that ad is not loaded or the network is disabled. It then moves currentAdNetwork to another
     * enabled network: 1 goes to 2, else 3; 2 goes to 3, else 1; 3 goes to 1, else 2. Example:
     * with current 1 and only networks 1 and 3 enabled, network 1 is tried and the next call uses
     * 3. While an ad is showing, the pending navigation stays stored.
     */
    public void showInterstitialThenContinue() {


        if (Global.adConfig.isStartAppAutoInterstitialEnabled()) {
            // StartApp's automatic interstitial is turned off for the length of this method and
            // turned back on at its end.
            StartAppAd.disableAutoInterstitial();
        }

        if(Global.getSettings().currentAdNetwork==1 && Global.adConfig.isAdmobEnabled() && (Global.adConfig.isAdMobInterstitialEnabled())) {
            if(admobInterstitial!=null && admobInterstitial.isLoaded()){
                admobInterstitial.show();
            } else{
                startPendingActivity();
            }

            // rotate to the next enabled ad network for the next interstitial
            if(Global.getSettings().currentAdNetwork==1 && Global.adConfig.isFacebookEnabled() && (Global.adConfig.isFacebookInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=2;
            }
            else if(Global.getSettings().currentAdNetwork==1 && Global.adConfig.isStartAppEnabled() && (Global.adConfig.isStartAppInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=3;
            }

        } else if (Global.getSettings().currentAdNetwork == 2 && Global.adConfig.isFacebookEnabled() && (Global.adConfig.isFacebookInterstitialEnabled())) {
            if(facebookInterstitial!=null && facebookInterstitial.isAdLoaded()){
                facebookInterstitial.show();

            } else{
                startPendingActivity();
            }

            if(Global.getSettings().currentAdNetwork==2 && Global.adConfig.isStartAppEnabled() && (Global.adConfig.isStartAppInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=3;
            }
            else if(Global.getSettings().currentAdNetwork==2 && Global.adConfig.isAdmobEnabled() && (Global.adConfig.isAdMobInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=1;
            }

        } else  if (Global.getSettings().currentAdNetwork == 3 && Global.adConfig.isStartAppEnabled() && (Global.adConfig.isStartAppInterstitialEnabled())) {
            if(startAppAd!=null && startAppAd.isReady()){
                startAppAd.showAd(new NameEditorAdListener(this));
            } else{
                startPendingActivity();
            }

            if(Global.getSettings().currentAdNetwork==3 && Global.adConfig.isAdmobEnabled() && (Global.adConfig.isAdMobInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=1;
            }
            else if(Global.getSettings().currentAdNetwork==3 && Global.adConfig.isFacebookEnabled() && (Global.adConfig.isFacebookInterstitialEnabled())){
                Global.getSettings().currentAdNetwork=2;
            }

        } else {
            startPendingActivity();
        }
        if (Global.adConfig.isStartAppAutoInterstitialEnabled()) {
            StartAppAd.enableAutoInterstitial();
        }

    }



}
