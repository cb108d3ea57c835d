/*
 * Runs a photo-editing screen. It decodes the picture named by the launching intent at a sample
 * size chosen from the file's size, applies its EXIF rotation and shows it in a zoomable preview.
 * Frames, overlays, backgrounds, text and image stickers are layered on top from picker screens
 * that answer through onActivityResult. A small thumbnail of the same file feeds a 31-entry
 * gallery of colour-filter previews, while RenderScript renders brightness and filter output into
 * reusable bitmaps; the filter work runs on an AsyncTask that rotates through three buffers.
 * Navigation to other screens goes through startActivityWithAd, which stores the intent and then
 * either shows an interstitial from the network numbered in Global settings, moving that number
 * on, or starts the intent at once through startPendingIntent.
 */
package com.altelor.photoframes.engagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.xiaopo.flying.sticker.StickerView;

import ads.AdInitializer;
import ads.AdSettings;
import ads.AdUnit;
import effects.BrightnessScript;
import effects.FilterScript;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Also acts as the font gallery's selection listener, so font choices arrive in onItemSelected.
 */
public class PhotoEditorActivity extends Activity implements
        AdapterView.OnItemSelectedListener {

    /**
     * Size of the last thumbnail decoded by loadBitmapWithOrientation, after rotation. These are
     * static, so they hold the most recent call's values across instances.
     */
    public static int lastImageWidth;
    public static int lastImageHeight;
    /**
     * Rotation applied to that thumbnail, written in the same step as the two sizes above.
     */
    public static Matrix lastRotationMatrix;
    static com.xiaopo.flying.sticker.TextSticker lastTextSticker;
    public Typeface typeface;
    /**
     * Set to 0 and 50 in onCreate, before the seek bar listeners are attached.
     */
    public int brightnessValue;
    public int saturationValue;
    ViewGroup galleryImageLayout;

    FrameLayout cameraPreviewFrame;
    ImageView framesImage;
    ImageView overlayImage;
    StickerView stickerView;
    SeekBar overlaySeekBar, brightnessSeekBar, saturationSeekBar;
    com.xiaopo.flying.sticker.TextSticker textSticker;
    LinearLayout bottomBar, brightnessBar, saturationBar, overlayBar,
            textOptionsBar, fontStyleBar;
    ScrollView mainOptionsScroll;
    Gallery fontGallery, effectGallery;
    String[] fontFamilyNames;
    /**
     * originalBitmap is the scaled, rotated decode of the picture, and workingBitmap starts as
     * that same object. The filter buffers take originalBitmap's size and config, so it must be
     * loaded before they are created.
     */
    Bitmap originalBitmap, workingBitmap;
    View imagePreviewView;
    String text, fontFamily;

    private RenderScript renderScript;
    private RenderScript renderScriptFilters;
    BrightnessScript brightnessScript;
    private FilterScript filterScript;
    /**
     * The brightness pair is built by initBrightnessScript, and the filter input and three outputs
     * by initFilterScripts. filterOutputs[i] is backed by filteredBitmaps[i].
     */
    private Allocation brightnessInput, brightnessOutput, filterInput,
            filterOutputs[];
    /**
     * Three bitmaps sized like originalBitmap that the filter task fills in turn and hands to the
     * preview.
     */
    private Bitmap filteredBitmaps[];

    int screenWidth, screenHeight, photoIndex;

    boolean optionsVisible = false;
    FilterRenderTask filterTask = null;
    /**
     * Number of rotating filter buffers. filterIndex names the buffer the next render writes, and
     * it cycles 1, 2, 0, 1 after onCreate moves it from 0 to 1.
     */
    private final int filterCount = 3;
    private int filterIndex = 0;

    /**
     * Created on first use by getFontHandler; its looper is quit in onDestroy.
     */
    private Handler fontHandler = null;

    /**
     * Navigation request held between startActivityWithAd and startPendingIntent. A request code
     * of 0 means start without waiting for a result.
     */
    Intent pendingIntent = null;
    int pendingRequestCode = 0;

    String picturePath;
    File tempFile;
    AdSettings adSettings = null;
    AdInitializer networkChecker = null;
    String logTag = "PhotoEditorActivity";

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView adMobView = null;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    private com.facebook.ads.AdView facebookBanner = null;
    private com.facebook.ads.InterstitialAd facebookInterstitial = null;

    String adMobInterstitialId;
    String facebookInterstitialId;

    /**
     * When set, startPendingIntent finishes this screen after starting a plain, not-for-result
     * intent. A false adReady makes startActivityWithAd skip the interstitial.
     */
    Boolean finishAfterStart = false;
    Context context;
    Boolean adReady = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {

        // Picker results are handled only on RESULT_OK, and each request code writes to a
        // different layer. Every branch catches its own exceptions, so one bad result neither
        // stops the others nor skips the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // Code 1 is the text editor. It supplies the string, a font index that is
                    // stored in the shared PaintStyle.mode and looked up in fontFamilyNames, and a
                    // colour; loadTextFont then fetches that family. An index outside the array
                    // throws here, before the colour and font are applied.
                    text = data.getStringExtra("text");
                    PaintStyle.mode = data.getExtras().getInt("textTypeface");
                    fontFamily = fontFamilyNames[PaintStyle.mode];
                    fontGallery.setSelection(PaintStyle.mode);
                    PaintStyle.color = data.getExtras().getInt("textColor");
                    loadTextFont();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (requestCode == 2) {
                try {
                    if (data != null) {
                        // Code 2 puts an image file into the overlay layer. The overlay bar is
                        // shown whenever data is present, even if the file does not exist.
                        String fullPath = data.getStringExtra("FILE_PATH");
                        File imgFile = new File(fullPath);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory
                                    .decodeFile(imgFile.getAbsolutePath());
                            Drawable d = new BitmapDrawable(getResources(), myBitmap);
                            overlayImage.setBackground(d);
                        }
                        findViewById(R.id.topBar_Overlay).setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (requestCode == 3) {
                try {
                    if (data != null) {
                        // Code 3 loads the chosen image file into the frame layer, without showing
                        // any bar.
                        String fullPath = data.getStringExtra("FILE_PATH");
                        File imgFile = new File(fullPath);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory
                                    .decodeFile(imgFile.getAbsolutePath());
                            Drawable d = new BitmapDrawable(getResources(), myBitmap);
                            framesImage.setBackground(d);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (requestCode == 4) {
                try {
                    if (data != null) {
                        // Code 4 sets the chosen image as the background of the preview's
                        // container frame, where it is drawn behind the preview child.
                        String fullPath = data.getStringExtra("FILE_PATH");
                        File imgFile = new File(fullPath);
                        if (imgFile.exists()) {
                            Bitmap myBitmap = BitmapFactory
                                    .decodeFile(imgFile.getAbsolutePath());
                            Drawable d = new BitmapDrawable(getResources(), myBitmap);
                            cameraPreviewFrame.setBackground(d);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 8) {
                try {
                    // Code 8 gives an asset path. The stream is opened with try-with-resources, so
                    // it closes once the drawable is built, and the drawable becomes a new movable
                    // sticker.
                    String imagePath = data.getStringExtra("imgPath");
                    try (InputStream in = getAssets().open(imagePath)) {
                        stickerView.addSticker(new com.xiaopo.flying.sticker.DrawableSticker(Drawable.createFromStream(in, null)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back never leaves directly: it shows a warning dialog, and its confirm and cancel
        // actions are handed to listener objects that receive this activity.
        new SweetAlertDialog(PhotoEditorActivity.this,
                SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.title_confirm))
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Save")
                .setConfirmClickListener(new ConfirmPhotoEditorListener(this))
                .setCancelText(getResources().getString(R.string.action_ok))
                .setCancelClickListener(new DismissAndFinishListener(this))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_photo_editor);

            // Kept so that saveAndShareBitmap can send its media-scan broadcast.
            context = this;

            adSettings = new AdSettings();
            networkChecker = new AdInitializer(this);
            // The interstitial is preloaded only while a network is available. Otherwise the ad
            // fields stay null, and later show attempts find no loaded ad and navigate directly.
            if (networkChecker.isNetworkAvailable())
                loadInterstitialAd();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            screenHeight = outMetrics.heightPixels;
            screenWidth = outMetrics.widthPixels;

            findViewById(R.id.emoji_smily).setOnClickListener(new OpenSmileyListener(this));
            findViewById(R.id.overlay).setOnClickListener(new OpenOverlayAlbumListener(this));
            findViewById(R.id.frame).setOnClickListener(new OpenFrameAlbumListener(this));
            findViewById(R.id.backgrounds).setOnClickListener(new OpenBackgroundAlbumListener(this));
            findViewById(R.id.blurBg).setOnClickListener(new BlurBackgroundListener(this));

            galleryImageLayout = (ViewGroup) findViewById(R.id.galleryImageLayout);
            cameraPreviewFrame = (FrameLayout) findViewById(R.id.camera_preview1);

            framesImage = (ImageView) findViewById(R.id.imgFrames);
            overlayImage = (ImageView) findViewById(R.id.imgOverlay);
            overlaySeekBar = (SeekBar) findViewById(R.id.sb_overlay);
            overlaySeekBar.setProgress(2);
            overlayBar = (LinearLayout) findViewById(R.id.topBar_Overlay);

            findViewById(R.id.ok_overlay).setOnClickListener(new OkOverlayClickListener(this));

            overlaySeekBar.setOnSeekBarChangeListener(new OverlaySeekListener(this));

            stickerView = (StickerView) findViewById(R.id.sticker_view_new);
            // Three sticker control icons, each with a library position argument and an event:
            // delete, zoom and horizontal flip. setIcons installs this list on the sticker view.
            com.xiaopo.flying.sticker.BitmapStickerIcon deleteIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.sticker_ic_close_white_18dp), 0);
            deleteIcon.setIconEvent(new com.xiaopo.flying.sticker.DeleteIconEvent());

            com.xiaopo.flying.sticker.BitmapStickerIcon scaleIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.sticker_ic_scale_white_18dp), 3);
            scaleIcon.setIconEvent(new com.xiaopo.flying.sticker.ZoomIconEvent());

            com.xiaopo.flying.sticker.BitmapStickerIcon flipIcon = new com.xiaopo.flying.sticker.BitmapStickerIcon(ContextCompat.getDrawable(this,
                    R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());

            List<com.xiaopo.flying.sticker.BitmapStickerIcon> stickerIcons = new ArrayList<com.xiaopo.flying.sticker.BitmapStickerIcon>();
            stickerIcons.add(deleteIcon);
            stickerIcons.add(scaleIcon);
            stickerIcons.add(flipIcon);

            stickerView.setIcons(stickerIcons);

            stickerView.setBackgroundColor(Color.TRANSPARENT);
            // Stickers start unlocked so they can be edited; hideEditOptions locks the view again.
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
            stickerView.setOnTouchListener(new StickerTouchListener(this));

            brightnessSeekBar = (SeekBar) findViewById(R.id.sb_bright);
            saturationSeekBar = (SeekBar) findViewById(R.id.sb_saturation);
            brightnessValue = 0;
            saturationValue = 50;

            brightnessBar = (LinearLayout) findViewById(R.id.topBar_Brightness);
            saturationBar = (LinearLayout) findViewById(R.id.topBar_Saturation);
            bottomBar = (LinearLayout) findViewById(R.id.bottombar_Main);

            mainOptionsScroll = (ScrollView) findViewById(R.id.svMainOptions);
            textOptionsBar = (LinearLayout) findViewById(R.id.llTextOptions);
            fontStyleBar = (LinearLayout) findViewById(R.id.llFontStyle);

            // The text and font panels start hidden and the main option list starts visible.
            fontStyleBar.setVisibility(View.GONE);
            textOptionsBar.setVisibility(View.GONE);
            mainOptionsScroll.setVisibility(View.VISIBLE);

            // The font names drive both the font gallery and the index stored in PaintStyle.mode.
            // The gallery starts at whatever mode was last set, because that field lives on the
            // class rather than on this screen.
            fontFamilyNames = getResources().getStringArray(R.array.family_names);
            fontGallery = (Gallery) findViewById(R.id.fontGalley);
            fontGallery.setAdapter(new FontNameAdapter(this, fontFamilyNames));
            fontGallery.setOnItemSelectedListener(this);
            fontGallery.setSelection(PaintStyle.mode);
            findViewById(R.id.textBack).setOnClickListener(new TextBackClickListener(this));
            findViewById(R.id.btnTextAdd).setOnClickListener(new AddTextDialogClickListener(this));
            findViewById(R.id.btnTextColor).setOnClickListener(new TextStickerSelectClickListener(this));
            findViewById(R.id.btnFontStyle).setOnClickListener(new TextOptionsToggleClickListener(this));

            findViewById(R.id.ok_bright).setOnClickListener(new PhotoEditorHideClickListener(this));

            findViewById(R.id.cancel_bright).setOnClickListener(new ResetProgressClickListener(this));
            findViewById(R.id.ok_saturation).setOnClickListener(new HidePanelListener(this));
            findViewById(R.id.cancel_saturation).setOnClickListener(new ResetSaturationListener(this));
            findViewById(R.id.flip).setOnClickListener(new PhotoEditorFlipClickListener(this));
            findViewById(R.id.brightness).setOnClickListener(new TogglePanelListener(this));
            findViewById(R.id.saturation).setOnClickListener(new ToggleFilterListener(this));

            Intent extras = getIntent();
            // Both values come from the launching intent's extras. If the bundle is missing, this
            // line throws and the catch below closes the screen.
            photoIndex = extras.getExtras().getInt("index_photo");

            picturePath = extras.getExtras().getString("pic");

            // The full picture is decoded at a file-size-based sample rate with EXIF rotation
            // applied, and the preview view wraps this same bitmap.
            originalBitmap = loadScaledBitmap(picturePath);

            workingBitmap = originalBitmap;

            imagePreviewView = new BitmapZoomView(this, originalBitmap);
            cameraPreviewFrame.addView(imagePreviewView);

            // initialize the bitmaps the filter output allocations render
            // into, so they can be reused
            filteredBitmaps = new Bitmap[filterCount];
            for (int i = 0; i < filterCount; i++) {
                filteredBitmaps[i] = Bitmap.createBitmap(
                        originalBitmap.getWidth(), originalBitmap.getHeight(),
                        originalBitmap.getConfig());
            }
            // Moves filterIndex from 0 to 1, so the first filter render writes buffer 1.
            filterIndex += 1;
            filterIndex %= filterCount;

            brightnessSeekBar
                    .setOnSeekBarChangeListener(new PhotoEditorBrightnessListener(
                            this));

            saturationSeekBar
                    .setOnSeekBarChangeListener(new PhotoEditorSaturationListener(this));

            // A second, much smaller decode of the same file, aimed at about 30 pixels per side,
            // is the source of the effect thumbnails, so the thirty filter passes run on a small
            // image.
            Bitmap bmp = loadBitmapWithOrientation(picturePath);

            effectGallery = (Gallery) findViewById(R.id.myGallery1);

            effectGallery.setAdapter(new FilterGalleryAdapter(this, bmp));

            effectGallery
                    .setOnItemClickListener(new PhotoEditorItemClickListener(this));

            findViewById(R.id.effect).setOnClickListener(new ToggleViewsClickListener(this));
            findViewById(R.id.text).setOnClickListener(new HideControlsClickListener(this));
            findViewById(R.id.save).setOnClickListener(new PhotoEditorToolClickListener(this));
        } catch (Exception exc) {
            exc.printStackTrace();
            // A screen that could not be set up closes instead of staying half built.
            finish();
        }

    }

    @Override
    public void onDestroy() {
        if (adMobView != null)
            adMobView.destroy();
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }
        if(facebookInterstitial != null){
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        // quitSafely lets messages already due on the font thread finish, drops later ones and
        // ends the thread. The handler field itself is not cleared.
        if (fontHandler != null)
            fontHandler.getLooper().quitSafely();

        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // Font changes apply only when the selected sticker is a TextSticker. Selecting a font with any
        // other sticker does nothing.
        try {
            if (position >= 0
                    && stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker) {
                PaintStyle.mode = position;
                String fontValue = fontFamilyNames[PaintStyle.mode];
                applyFontFamily(fontValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPause() {
        // Ad objects are paused and resumed along with the activity, and each one stays null until
        // it is created.
        if (adMobView != null)
            adMobView.pause();
        if (startAppAd != null)
            startAppAd.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adMobView != null)
            adMobView.resume();
        if (startAppAd != null)
            startAppAd.onResume();
        super.onResume();
    }

    /* load the brightness script */
    final void initBrightnessScript() {
        // Creates a RenderScript context, an input allocation from originalBitmap and an output of
        // the same type, then binds both to the brightness script. Until this runs,
        // brightnessScript is null and applyBrightness does nothing.
        renderScript = RenderScript.create(this);

        brightnessInput = Allocation.createFromBitmap(renderScript,
                originalBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        brightnessOutput = Allocation.createTyped(renderScript,
                brightnessInput.getType());

        brightnessScript = new BrightnessScript(renderScript, getResources(),
                R.raw.brightness);
        brightnessScript.setInput(brightnessInput);
        brightnessScript.setOutput(brightnessOutput);
        brightnessScript.setScript(brightnessScript);
    }

    /* the script to render the photo filters */
    final void initFilterScripts() {
        // Needs filteredBitmaps to exist already, because each output allocation is backed by one
        // of them; onCreate allocates them. Until this runs, filterScript is null, and the filter
        // task returns the current index without advancing it, so the preview shows that buffer
        // unchanged.
        renderScriptFilters = RenderScript.create(this);
        // the input is used for all filter scripts
        filterInput = Allocation.createFromBitmap(renderScriptFilters,
                originalBitmap);
        filterOutputs = new Allocation[filterCount];
        for (int i = 0; i < filterCount; i++) {
            filterOutputs[i] = Allocation.createFromBitmap(renderScriptFilters,
                    filteredBitmaps[i]);
        }
        // initialize the filter script
        filterScript = new FilterScript(renderScriptFilters);
    }

    /* returns the font handler */
    private Handler getFontHandler() {
        // Starts one background thread named "fonts" on the first call and reuses its handler for
        // every later font request.
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /* applies the brightness setting and updates the preview bitmap */
    protected void applyBrightness() {
        // Runs the script and copies its output over originalBitmap, the bitmap the preview was
        // built from.
        if (brightnessScript != null) {
            brightnessScript.run();
            brightnessOutput.copyTo(originalBitmap);
        }
    }

    // Method to start the intent
    public void startPendingIntent() {

        // There are three cases. A positive request code starts for a result and keeps this screen
        // open. Otherwise, finishAfterStart starts the intent and closes this screen; otherwise
        // the intent is simply started. Each case clears the stored request, so a repeated call
        // does nothing; for example, saveAndShareBitmap passes code 0 and false, which lands in
        // the last case.
        if (pendingIntent != null && pendingRequestCode > 0) {
            startActivityForResult(pendingIntent, pendingRequestCode);
            pendingIntent = null;
            pendingRequestCode = 0;
            try {
                // The fade transition is requested right after the start call. A failure here is
                // printed and does not undo the navigation.
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (pendingIntent != null && finishAfterStart) {
            startActivity(pendingIntent);
            pendingRequestCode = 0;
            pendingIntent = null;
            finishAfterStart = false;
            try {
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            finish();
        } else if (pendingIntent != null) {
            startActivity(pendingIntent);
            pendingRequestCode = 0;
            pendingIntent = null;
            finishAfterStart = false;
            try {

                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(adMobInterstitialId);

        com.google.android.gms.ads.AdRequest adRequest = null;
        // Both request variants register the test device named in resources. The non-personalized
        // variant also attaches the extras bundle from Global.createNpaBundle.
        if (Global.nonPersonalizedAds) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        } else {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        adMobInterstitial.loadAd(adRequest);

        adMobInterstitial.setAdListener(new PhotoEditorAdListener(this));
    }

    public void loadInterstitialAd() {

        // Preloads an interstitial only for the network number held in Global settings (1, 2 or
        // 3), and only if that network and its interstitials are enabled. The unit key is a
        // resource string followed by logTag. A missing unit or an empty id sets adReady to false,
        // and when no branch matches, adReady keeps its previous value.
        if (Global.adConfig.isAdmobEnabled() && Global.getSettings().currentAdNetwork==1 &&
                Global.adConfig.isAdMobInterstitialEnabled()) {
            AdUnit unit = Global.adConfig
                    .getAdUnit(getResources().getString(R.string.admob_inter) + logTag);
            if (unit == null || unit.getUnitId().equalsIgnoreCase(""))
                adReady = false;
            else {
                adMobInterstitialId = unit.getUnitId();
                adMobInterstitialId = adMobInterstitialId.trim();
                loadAdMobInterstitial();
                adReady = true;
            }
        } else if (Global.adConfig.isFacebookEnabled() &&
                Global.getSettings().currentAdNetwork==2 &&
                Global.adConfig.isFacebookInterstitialEnabled()) {
            AdUnit unit = Global.adConfig
                    .getAdUnit(getResources().getString(R.string.fb_inter) + logTag);
            if (unit == null
                    || unit.getUnitId().equalsIgnoreCase(""))
                adReady = false;
            else {
                facebookInterstitialId = unit.getUnitId();
                facebookInterstitialId = facebookInterstitialId.trim();
                loadFacebookInterstitial();
                adReady = true;
            }
        } else if (Global.adConfig.isStartAppEnabled() && Global.getSettings().currentAdNetwork==3 &&
                Global.adConfig.isStartAppInterstitialEnabled()) {
            // The third network needs no unit id; it is loaded directly and marked ready.
            loadStartAppAd();
            adReady = true;
        }
    }

    public void loadFacebookInterstitial() {
        // Reads facebookInterstitialId, so loadInterstitialAd must set that field before calling
        // this.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this,
                facebookInterstitialId);

        facebookInterstitial.setAdListener(new FacebookAdListener(this));
        facebookInterstitial.loadAd();
    }

    public void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        // Loads in automatic mode and reports load events to a listener that receives this
        // activity.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC,
                new PhotoEditorAdEventListener(this));
    }

    public void showColorChooser() {
        // The picked colour is delivered to a listener bound to this activity.
        ColorChooserDialog dialog = new ColorChooserDialog(this);
        dialog.setTitle(getResources().getString(R.string.title_font_color));
        dialog.setColorListener(new ColorPickListener(this));
        dialog.show();
    }

    /**
     * Chooses a decode sample size from the file size in units of 10,000 bytes. For example, a
     * 3,000,000-byte file gives 300, which falls in the 251–1499 band, so the image is decoded at
     * 1/4 width and height. A path to a directory sums everything under it.
     */
    public Bitmap loadScaledBitmap(String path) {
        File f = new File(path);
        // The size is divided by 10,000 and truncated. A 509,999-byte file gives 50 and keeps
        // scale 1, while 510,000 bytes gives 51 and scale 2.
        long folderSize = getFolderSize(f) / 10000;
        int scale = 1;
        if (folderSize > 50) {
            // The bands are: 51–250 gives 2, 251–1499 gives 4, 1500–2999 gives 8, 3000–4500 gives
            // 12, and above 4500 gives 16. A value of exactly 4500 matches the 12 band first.
            if (folderSize > 50 && folderSize <= 250)
                scale = 2;
            else if (folderSize > 250 && folderSize < 1500)
                scale = 4;
            else if (folderSize >= 1500 && folderSize < 3000)
                scale = 8;
            else if (folderSize >= 3000 && folderSize <= 4500)
                scale = 12;
            else if (folderSize >= 4500)
                scale = 16;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        // decodeFile returns null when the file cannot be decoded, and the rotation step below
        // then throws on that null.
        Bitmap scaledBitmap = BitmapFactory.decodeFile(path, options);

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable EXIF block leaves ei null: the image is taken as unrotated.
        int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        Bitmap rotatedBitmap = null;
        Matrix matrix = new Matrix();

        // Each case passes the decode through a rotation matrix. 90 and 270 swap width and height,
        // so a 400 by 300 decode becomes 300 by 400.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                matrix.postRotate(0);
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                        matrix, true);
        }

        return rotatedBitmap;
    }

    private void applyFontFamily(String fontFamilyName) {
        // Builds a downloadable-font request for the given family from the Google Play services
        // font provider, checked against the certificate array. The result goes to a callback
        // bound to this activity, and the request runs on the font thread.
        FontRequest request = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms", new FontQueryBuilder(fontFamilyName)
                .build(), R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(this, request,
                new FontLoadCallback(this), getFontHandler());
    }

    final void loadTextFont() {
        // Same request as applyFontFamily, but for the fontFamily field set from a text-editor
        // result and with a different callback.
        FontRequest request = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms", new FontQueryBuilder(fontFamily)
                .build(), R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(this, request,
                new StickerFontLoadCallback(this), getFontHandler());
    }

    final void hideEditOptions() {

        // Locks the sticker view, then hides every edit panel by id and clears the visibility
        // flag.
        if (stickerView != null)
            stickerView.setLocked(true);

        findViewById(R.id.llFontStyle).setVisibility(View.GONE);
        findViewById(R.id.myGallery1).setVisibility(View.GONE);
        findViewById(R.id.topBar_Brightness).setVisibility(View.GONE);
        findViewById(R.id.topBar_Saturation).setVisibility(View.GONE);
        findViewById(R.id.topBar_Overlay).setVisibility(View.GONE);

        optionsVisible = false;
    }

    public long getFolderSize(File f) {
        long size = 0;
        // Returns 0 for a null or missing path, and the file's length for a plain file.
        if (f != null && f.exists()) {
            if (!f.isDirectory())
                size = f.length();
            else {
                // Add the initial files to a LinkedList
                List<File> dirList = new LinkedList<File>();
                // Walks directories breadth-first with a list used as a queue. Every entry's
                // length() is added, directory entries included, and subdirectories are queued. A
                // directory whose listFiles returns null or empty is skipped.
                dirList.add(f);
                while (!dirList.isEmpty()) {
                    File dir = dirList.remove(0);
                    if (!dir.exists()) {
                        continue;
                    }
                    File[] listFiles = dir.listFiles();
                    if (listFiles == null || listFiles.length == 0) {
                        continue;
                    }
                    for (File file : listFiles) {
                        size += file.length();
                        if (file.isDirectory())
                            dirList.add(file);
                    }
                }
            }
        }
        return size;
    }

    void saveAndShareBitmap(Bitmap finalBitmap) {
        try {
            Date date = new Date();
            // The name is the current time in a dash-and-underscore pattern, inside a folder named
            // after the app at the external storage root. If that folder is missing,
            // FileOutputStream throws FileNotFoundException, which is printed, and nothing is
            // shared.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String fileName = Environment.getExternalStorageDirectory()
                    + "/" + getResources().getString(R.string.app_name)
                    + "/" + df.format(date) + ".jpeg";

            FileOutputStream out = new FileOutputStream(fileName);

            // Quality 100 is the highest JPEG setting.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File file = new File(fileName);
            // The media-scan broadcast makes the new file visible to gallery apps.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
            Intent shareIntent = new Intent(getApplicationContext(),
                    ShareImageActivity.class);

            // The saved path is passed to the share screen through Global.savedImagePath.
            Global.savedImagePath = fileName;
            // With a network, the share screen goes through the ad path with request code 0 and no
            // finish. startPendingIntent then starts it plainly and this editor stays open.
            if (networkChecker.isNetworkAvailable())
                startActivityWithAd(shareIntent, 0, false);
            else
                startActivity(shareIntent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Bitmap loadBitmapWithOrientation(String bitmapPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; the bitmap it returns is null and gets
        // overwritten.
        options.inJustDecodeBounds = true;
        Bitmap yourImage = BitmapFactory.decodeFile(bitmapPath, options);

        // Picks a power-of-two sample size for a 30 by 30 target from the bounds just read.
        options.inSampleSize = calculateSampleSize(options, 30, 30);
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;

        yourImage = BitmapFactory.decodeFile(bitmapPath, options);

        ExifInterface exif;
        try {
            exif = new ExifInterface(bitmapPath);

            // An unknown or missing orientation leaves the matrix at identity, so the copy below
            // keeps the decoded orientation.
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
                matrix.postRotate(90);
            else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
                matrix.postRotate(180);
            else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
                matrix.postRotate(270);

            yourImage = Bitmap.createBitmap(yourImage, 0, 0,
                    yourImage.getWidth(), yourImage.getHeight(), matrix, true);

            // These statics are written only on the success path. An IOException while reading
            // EXIF returns the unrotated thumbnail and leaves them as they were.
            lastImageWidth = yourImage.getWidth();
            lastImageHeight = yourImage.getHeight();

            lastRotationMatrix = matrix;
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return yourImage;
    }

    public static int calculateSampleSize(BitmapFactory.Options options,
                                          int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Doubles the sample size while both halved dimensions, divided by it, stay above the
        // target; images within the target return 1. For 4000 by 3000 at 30 by 30, the halves are
        // 2000 and 1500. At 32, 1500/32 = 46 still exceeds 30, so the size doubles to 64. There
        // 1500/64 = 23 stops the loop, giving a decode of about 62 by 46.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while (((halfHeight / inSampleSize) > reqHeight)
                    && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Maps a gallery position to an effect: 2 is grayscale, and 1 and 3 to 30 multiply the image
     * by a fixed colour. Position 0, or any value outside 1–30, returns the input bitmap object
     * itself. Each filtered result is a new bitmap, so only entry 0 shares the source.
     */
    public Bitmap applyFilterPreset(Bitmap bp, int presetIndex) {
        Bitmap resultingImage = bp;

        switch (presetIndex) {
            case 1:
                resultingImage = applyLightingFilter(bp, Color.rgb(213, 216, 220));
                break;
            case 2:
                resultingImage = applyGrayscale(bp);
                break;
            case 3:
                resultingImage = applyLightingFilter(bp, Color.LTGRAY);
                break;
            case 4:
                resultingImage = applyLightingFilter(bp, Color.rgb(250, 219, 216));
                break;
            case 5:
                resultingImage = applyLightingFilter(bp, Color.rgb(245, 183, 177));
                break;
            case 6:
                resultingImage = applyLightingFilter(bp, Color.rgb(241, 148, 138));
                break;
            case 7:
                resultingImage = applyLightingFilter(bp, Color.rgb(232, 218, 239));
                break;
            case 8:
                resultingImage = applyLightingFilter(bp, Color.rgb(210, 180, 222));
                break;
            case 9:
                resultingImage = applyLightingFilter(bp, Color.rgb(187, 143, 206));
                break;
            case 10:
                resultingImage = applyLightingFilter(bp, Color.rgb(214, 234, 248));
                break;
            case 11:
                resultingImage = applyLightingFilter(bp, Color.rgb(174, 214, 241));
                break;
            case 12:
                resultingImage = applyLightingFilter(bp, Color.rgb(133, 193, 233));
                break;
            case 13:
                resultingImage = applyLightingFilter(bp, Color.rgb(208, 236, 231));
                break;
            case 14:
                resultingImage = applyLightingFilter(bp, Color.rgb(162, 217, 206));
                break;
            case 15:
                resultingImage = applyLightingFilter(bp, Color.rgb(115, 198, 182));
                break;
            case 16:
                resultingImage = applyLightingFilter(bp, Color.rgb(213, 245, 227));
                break;
            case 17:
                resultingImage = applyLightingFilter(bp, Color.rgb(171, 235, 198));
                break;
            case 18:
                resultingImage = applyLightingFilter(bp, Color.rgb(130, 224, 170));
                break;
            case 19:
                resultingImage = applyLightingFilter(bp, Color.rgb(253, 235, 208));
                break;
            case 20:
                resultingImage = applyLightingFilter(bp, Color.rgb(250, 215, 160));
                break;
            case 21:
                resultingImage = applyLightingFilter(bp, Color.rgb(248, 196, 113));
                break;
            case 22:
                resultingImage = applyLightingFilter(bp, Color.rgb(246, 221, 204));
                break;
            case 23:
                resultingImage = applyLightingFilter(bp, Color.rgb(237, 187, 153));
                break;
            case 24:
                resultingImage = applyLightingFilter(bp, Color.rgb(229, 152, 102));
                break;
            case 25:
                resultingImage = applyLightingFilter(bp, Color.rgb(234, 237, 237));
                break;
            case 26:
                resultingImage = applyLightingFilter(bp, Color.rgb(213, 219, 219));
                break;
            case 27:
                resultingImage = applyLightingFilter(bp, Color.rgb(191, 201, 202));
                break;
            case 28:
                resultingImage = applyLightingFilter(bp, Color.rgb(214, 219, 223));
                break;
            case 29:
                resultingImage = applyLightingFilter(bp, Color.rgb(174, 182, 191));
                break;
            case 30:
                resultingImage = applyLightingFilter(bp, Color.rgb(133, 146, 158));
                break;
            default:
                break;

        }
        return resultingImage;
    }

    private Bitmap applyGrayscale(Bitmap bmpOriginal) {
        // Saturation 0 turns each pixel into its luminance-weighted gray. The source is copied
        // into a mutable ARGB_8888 bitmap, and that copy is drawn onto itself through the filter,
        // leaving the source untouched.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        Bitmap resBitmap = bmpOriginal.copy(
                Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(f);

        Canvas c = new Canvas(resBitmap);
        c.drawBitmap(resBitmap, 0, 0, paint);

        return resBitmap;
    }

    /* starts the filter task */
    void startFilterTask(float level) {
        // cancel(false) does not interrupt a render already in progress; that task finishes, and
        // its onCancelled shows its buffer only if it had started. A fresh task is created because
        // an AsyncTask runs once, and execute queues it on AsyncTask's serial executor.
        if (filterTask != null)
            filterTask.cancel(false);
        // start the async task to render the filtered preview
        filterTask = new FilterRenderTask();
        filterTask.execute(level);
    }

    public Bitmap applyLightingFilter(Bitmap source, int filter) {
        // source image size, one pixel smaller on each side
        int width = source.getWidth() - 1;
        int height = source.getHeight() - 1;

        // The cropped copy is the drawing target, and it is drawn onto itself through the filter.
        Bitmap bmpMonochrome = Bitmap.createBitmap(source, 0, 0, width, height);

        Paint p = new Paint();

        // LightingColorFilter multiplies each channel by the matching channel of filter divided by
        // 255, then adds the add colour. An add value of 1 is 0x000001, so only blue gains 1. With
        // Color.LTGRAY (204 per channel), a white pixel becomes red 204, green 204 and blue 205.
        ColorFilter filterRed = new LightingColorFilter(filter, 1);

        p.setColorFilter(filterRed);

        Canvas canvasResult = new Canvas(bmpMonochrome);

        canvasResult.drawBitmap(bmpMonochrome, 0, 0, p);

        canvasResult.save();
        canvasResult.restore();

        return bmpMonochrome;
    }

    /* background task that renders the filtered preview asynchronously */
    private class FilterRenderTask extends
            AsyncTask<Float, Integer, Integer> {

        /**
         * Records that doInBackground got past its cancellation check, so onCancelled knows a
         * buffer was written.
         */
        Boolean started = false;

        @Override
        protected Integer doInBackground(Float... params) {
            int index = -1;
            if (!isCancelled()) {
                started = true;
                // The buffer index is read before it advances, so the returned value names the
                // bitmap just filled; -1 means the task was cancelled before it started.
                index = filterIndex;
                if (filterScript != null) {
                    // apply the filter intensity
                    filterScript.setIntensity(params[0]);
                    filterScript.render(filterInput, filterOutputs[index]);
                    // copy the calculation results into the filtered bitmap
                    filterOutputs[index].copyTo(filteredBitmaps[index]);
                    // then move on to the next output buffer
                    filterIndex += 1;
                    filterIndex %= filterCount;
                }
            }
            return index;
        }

        @Override
        protected void onPostExecute(Integer index) {
            // update the preview to the result
            updateFilteredPreview(index);
        }

        void updateFilteredPreview(Integer index) {
            // After the static bitmap is replaced, the preview view is removed and added back, so
            // the frame lays it out and draws it again.
            if (index != -1) {
                // update the preview to the result
                BitmapZoomView.setBitmap(filteredBitmaps[index]);
                cameraPreviewFrame.removeView(imagePreviewView);
                cameraPreviewFrame.addView(imagePreviewView);
            }
        }

        /**
         * Called instead of onPostExecute once cancel has been requested. A -1 index is ignored by
         * updateFilteredPreview.
         */
        @Override
        protected void onCancelled(Integer index) {
            // update the preview to the result
            if (started)
                updateFilteredPreview(index);
        }
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float scaleFactor, float radius) {
        // Downscales before blurring, and the result stays at the reduced size: for a 1000 by 800
        // bitmap and scaleFactor 0.25, the output is 250 by 200. ScriptIntrinsicBlur accepts radii
        // above 0 and up to 25, and each call creates a new RenderScript context.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), false);
        Bitmap output = Bitmap.createBitmap(smallBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc = Allocation.createFromBitmap(rs, smallBitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, output);
        blur.setRadius(radius);
        blur.setInput(inAlloc);
        blur.forEach(outAlloc);
        outAlloc.copyTo(output);
        return output;
    }

    public void showInterstitialAd() {
        // When the option is enabled, the third network's auto-interstitials are suspended while
        // this method runs and turned back on at its end.
        if (Global.adConfig.isStartAppAutoInterstitialEnabled())
            StartAppAd.disableAutoInterstitial();
        // Shows the loaded interstitial for the current network, or navigates at once when none is
        // loaded; a shown ad leaves pendingIntent stored. Afterwards the network number moves to
        // the next enabled network.
        if (Global.getSettings().currentAdNetwork==1 &&
                Global.adConfig.isAdmobEnabled() &&
                Global.adConfig.isAdMobInterstitialEnabled()) {
            if (adMobInterstitial != null && adMobInterstitial.isLoaded())
                adMobInterstitial.show();
            else
                startPendingIntent();
            // The second of these two chained assignments acts only if the first left the value at
            // 1. From 1, the number moves to 2 when that network and its interstitials are
            // enabled, else to 3, else it stays at 1. The other branches do the same from 2
            // (trying 3, then 1) and from 3 (trying 1, then 2).
            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==1 &&
                    Global.adConfig.isFacebookEnabled() &&
                    Global.adConfig.isFacebookInterstitialEnabled()) ?
                    2 : Global.getSettings().currentAdNetwork;
            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==1 &&
                    Global.adConfig.isStartAppEnabled() &&
                    Global.adConfig.isStartAppInterstitialEnabled()) ?
                    3 : Global.getSettings().currentAdNetwork;
        } else if (Global.getSettings().currentAdNetwork==2 &&
                Global.adConfig.isFacebookEnabled() &&
                Global.adConfig.isFacebookInterstitialEnabled()) {
            if (facebookInterstitial != null
                    && facebookInterstitial.isAdLoaded())
                facebookInterstitial.show();
            else
                startPendingIntent();

            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==2 &&
                    Global.adConfig.isStartAppEnabled() &&
                    Global.adConfig.isStartAppInterstitialEnabled()) ?
                    3 : Global.getSettings().currentAdNetwork;
            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==2 &&
                    Global.adConfig.isAdmobEnabled() &&
                    Global.adConfig.isAdMobInterstitialEnabled()) ?
                    1 : Global.getSettings().currentAdNetwork;
        } else if (Global.getSettings().currentAdNetwork==3 &&
                Global.adConfig.isStartAppEnabled() &&
                Global.adConfig.isStartAppInterstitialEnabled()) {
            if (startAppAd != null && startAppAd.isReady())
                startAppAd.showAd(new PhotoEditorAdDisplayListener(this));
            else
                startPendingIntent();

            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==3 &&
                    Global.adConfig.isAdmobEnabled() &&
                    Global.adConfig.isAdMobInterstitialEnabled()) ?
                    1 : Global.getSettings().currentAdNetwork;
            Global.getSettings().currentAdNetwork=(Global.getSettings().currentAdNetwork==3 &&
                    Global.adConfig.isFacebookEnabled() &&
                    Global.adConfig.isFacebookInterstitialEnabled()) ?
                    2 : Global.getSettings().currentAdNetwork;
        }else
            startPendingIntent();
        if (Global.adConfig.isStartAppAutoInterstitialEnabled())
            StartAppAd.enableAutoInterstitial();
    }

    public void startActivityWithAd(Intent intent, int requestCode,
                                    boolean finish) {
        try {
            // The intent and options are stored before any decision, so startPendingIntent finds
            // them whether it is called here or later.
            pendingIntent = intent;
            pendingRequestCode = requestCode;
            finishAfterStart = finish;
            if (networkChecker.isNetworkAvailable()) {

                // An ad is tried only when the device is online, at least one network has both
                // itself and its interstitials enabled, and adReady is true; every other case
                // navigates directly. Exceptions are printed and swallowed, which can leave the
                // request stored without navigating.
                if ((Global.adConfig.isFacebookInterstitialEnabled() && Global.adConfig.isFacebookEnabled()) ||
                        (Global.adConfig.isStartAppInterstitialEnabled() && Global.adConfig.isStartAppEnabled()) ||
                        (Global.adConfig.isAdMobInterstitialEnabled() && Global.adConfig.isAdmobEnabled())) {
                    if (adReady)
                        showInterstitialAd();
                    else
                        startPendingIntent();
                } else
                    startPendingIntent();
            } else
                startPendingIntent();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gallery adapter holding 31 precomputed previews of the thumbnail, where entry i is made by
     * applyFilterPreset with preset i.
     */
    public class FilterGalleryAdapter extends BaseAdapter {
        private Context context;
        Bitmap sourceBitmap = null;
        int backgroundRes;
        ArrayList<Bitmap> filterBitmaps;

        public FilterGalleryAdapter(Context context,
                                    Bitmap thumbnail) {
            this.context = context;
            sourceBitmap = thumbnail;
            backgroundRes = R.drawable.box;

            buildFilterBitmaps(sourceBitmap);
        }

        public void buildFilterBitmaps(Bitmap backImage) {
            filterBitmaps = new ArrayList<>();
            // All presets run up front from the constructor, which onCreate calls on the main
            // thread. Entry 0 is the unfiltered thumbnail itself.
            for (int i = 0; i <= 30; i++) {
                Bitmap bmp = applyFilterPreset(backImage, i);
                filterBitmaps.add(bmp);
            }
        }

        public int getCount() {
            return filterBitmaps.size();
        }

        /**
         * Items are identified by position only; the bitmap is looked up in getView.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new ImageView is built on every call, and convertView is not reused. Each cell is
            // 180 by 150 pixels, with 5-pixel padding on the box background.
            ImageView imageView = new ImageView(context);

            imageView.setImageBitmap(filterBitmaps.get(position));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(backgroundRes);
            imageView.setLayoutParams(new Gallery.LayoutParams(180, 150));
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }

}
