/*
 * Shows a photo editing screen for a photo whose path comes in the launching intent. The photo is
 * decoded at a sample size picked from its file size, turned upright from its EXIF orientation,
 * stored in the Global application object and shown in a zoomable view with frame, overlay,
 * background and sticker layers above it. Picker screens report back through onActivityResult,
 * which sets a layer image, adds an asset sticker, starts a text font load, or rebuilds the photo
 * from Global's bitmap. Navigation that may show an interstitial goes through launchWithAd, which
 * stores the target intent and either shows the current network's ad and rotates networks, or
 * starts the intent at once through startPendingIntent.
 */
package com.altelor.photoframes.engagement;

import ads.AdInitializer;
import ads.AdSettings;
import ads.AdUnit;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Also acts as the font gallery's item listener, so picking a font in the gallery can restyle the
 * selected text sticker.
 */
public class CutEditorActivity extends Activity implements AdapterView.OnItemSelectedListener {

    // ====== Sticker text properties =======
    public Typeface fontTypeface;
    AdSettings adSettings = null;
    /**
     * Set while the text style bar is in use; hideTextEditor clears it, and the name editor's
     * apply path reads the same kind of flag before saving.
     */
    boolean textEditing = false;
    Context context;
    ImageView frameImage;
    ImageView overlayImage;
    SeekBar overlaySeekBar;
    LinearLayout mainOptionsBar;
    LinearLayout overlayTopBar;
    LinearLayout textOptionsBar;
    LinearLayout fontStyleBar;
    ScrollView mainOptionsScroll;
    FrameLayout cameraPreviewLayout;
    ViewGroup galleryLayout;
    Bitmap photoBitmap;
    String photoPath;
    StickerView stickerView;
    TextSticker textSticker;
    Global app;
    Gallery fontGallery;
    String[] fontFamilies;
    String textContent;
    String fontFamily;
    int photoIndex = 0;
    static TextSticker lastTextSticker;
    /**
     * Created on first use by getFontHandler and shared by both font requests; onDestroy quits its
     * looper.
     */
    private Handler fontHandler = null;
    int screenWidth;
    int screenHeight;
    View photoView;
    AdInitializer networkChecker = null;
    String logTag = "CutEditorActivity";
    String admobInterstitialId;
    String fbInterstitialId;
    ///////Ads
    Intent pendingIntent = null;
    /**
     * Pending launch state filled by launchWithAd: a request code above zero means start for
     * result, otherwise pendingFinish decides whether this screen closes after starting the
     * intent.
     */
    int pendingRequestCode = 0;
    Boolean pendingFinish = false;
    /**
     * Stays true unless the selected AdMob or Facebook network has no usable unit id; when false,
     * launchWithAd skips the ad and launches at once.
     */
    Boolean adsReady = true;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView admobBanner = null;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    private AdView fbBanner = null;
    private InterstitialAd fbInterstitial = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any failure during setup, such as missing extras or a photo that cannot be decoded,
        // lands in the catch at the end, which closes the screen.
        try {
            setContentView(R.layout.activity_cut_editor);
            context = this;
            adSettings = new AdSettings();
            app = (Global) getApplicationContext();
            networkChecker = new AdInitializer(CutEditorActivity.this);

            // Interstitials are preloaded only when a network is available, so the ad fields can
            // stay null; the show paths check for null before use.
            if (networkChecker.isNetworkAvailable()) {
                loadInterstitialByProvider();
            }
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;

            findViewById(R.id.emoji_smily).setOnClickListener(new OpenSmileyListener(this));
            findViewById(R.id.overlay).setOnClickListener(new OpenOverlayAlbumListener(this));
            findViewById(R.id.frame).setOnClickListener(new OpenFrameAlbumListener(this));
            findViewById(R.id.backgrounds).setOnClickListener(new OpenBackgroundAlbumListener(this));


            galleryLayout = (ViewGroup) findViewById(R.id.galleryImageLayout);
            cameraPreviewLayout = (FrameLayout) findViewById(R.id.camera_preview1);
            frameImage = (ImageView) findViewById(R.id.imgFrames);
            overlayImage = (ImageView) findViewById(R.id.imgOverlay);

            overlaySeekBar = (SeekBar) findViewById(R.id.sb_overlay);
            overlaySeekBar.setProgress(2);
            overlayTopBar = (LinearLayout) findViewById(R.id.topBar_Overlay);
            findViewById(R.id.ok_overlay).setOnClickListener(new OkOverlayClickListener(this));
            overlaySeekBar.setOnSeekBarChangeListener(new OverlaySeekListener(this));

            stickerView = (StickerView) findViewById(R.id.sticker_view_new);
            // Builds the three corner controls every sticker shows, delete, scale and flip, each
            // bound to its library icon event.
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                    0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                    3);
            scaleIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                    1);
            flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());
            stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
            stickerView.setBackgroundColor(Color.TRANSPARENT);
            // Stickers start unlocked so they can be moved; hideTextEditor and the save path lock
            // them again.
            stickerView.setLocked(false);
            stickerView.setConstrained(true);

            stickerView.setOnTouchListener(new StickerTouchListener(this));

            mainOptionsBar = (LinearLayout) findViewById(R.id.bottombar_Main);
            mainOptionsScroll = (ScrollView) findViewById(R.id.svMainOptions);
            textOptionsBar = (LinearLayout) findViewById(R.id.llTextOptions);
            fontStyleBar = (LinearLayout) findViewById(R.id.llFontStyle);

            // Only the main option strip is visible at start; the text and font style bars stay
            // hidden until their buttons open them.
            fontStyleBar.setVisibility(View.GONE);
            textOptionsBar.setVisibility(View.GONE);

            mainOptionsScroll.setVisibility(View.VISIBLE);


            fontFamilies = getResources().getStringArray(R.array.family_names);
            fontGallery = (Gallery) findViewById(R.id.fontGalley);
            fontGallery.setAdapter(new FontNameAdapter(this, fontFamilies));
            fontGallery.setOnItemSelectedListener(this);
            // The gallery opens on the font index held in the static PaintStyle.mode, so the last
            // chosen font carries over to a new instance of this screen.
            fontGallery.setSelection(PaintStyle.mode);

            findViewById(R.id.textBack).setOnClickListener(new TextBackClickListener(this));
            findViewById(R.id.btnTextAdd).setOnClickListener(new AddTextClickListener(this));
            findViewById(R.id.btnTextColor).setOnClickListener(new CutEditorTextStickerSelectListener(this));
            findViewById(R.id.btnFontStyle).setOnClickListener(new CutEditorTextToggleListener(this));
            findViewById(R.id.flip).setOnClickListener(new CutEditorFlipClickListener(this));


            Intent intent = getIntent();
            // Extras must carry "index_photo" and "pic"; a missing bundle throws and the catch
            // closes the screen.
            photoIndex = intent.getExtras().getInt("index_photo");
            photoPath = intent.getExtras().getString("pic");
            // The photo is decoded scaled and upright before it is stored in Global, so the zoom
            // view and Global hold the same bitmap.
            photoBitmap = loadScaledBitmap(photoPath);
            app = (Global) getApplicationContext();
            app.setFrameBitmap(photoBitmap);
            // The request code 6 result reads the photo's width and height back as the size of the
            // rebuilt bitmap.
            app.setFrameWidth(photoBitmap.getWidth());
            app.setFrameHeight(photoBitmap.getHeight());
            app.setName(photoPath);
            // The zoom view wraps this bitmap; the request code 6 result later gives it a rebuilt
            // bitmap and attaches this view again.
            photoView = new BitmapZoomView(CutEditorActivity.this, photoBitmap);
            cameraPreviewLayout.addView(photoView);

            findViewById(R.id.text).setOnClickListener(new CutEditorToolbarClickListener(this));
            findViewById(R.id.cutImg).setOnClickListener(new EraseButtonListener(this));
            findViewById(R.id.save).setOnClickListener(new ApplyCutListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }


    /**
     * Starts one background thread named "fonts" on the first call and reuses it afterward; both
     * font loaders pass it as the handler for their font fetch.
     */
    private Handler getFontHandler() {
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Requests the font named by the fontFamily field from the Google Play fonts provider, checked
     * against the certificate array in resources, with StickerFontCallback receiving the result;
     * fontFamily must be set first, as the request code 1 result does.
     */
    final void loadFontForText() {
        String s = new FontQueryBuilder(fontFamily).build();
        FontRequest request = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms", s, R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(CutEditorActivity.this, request, new StickerFontCallback(this), getFontHandler());
    }

    /**
     * Locks the stickers, hides the font style and overlay bars and clears textEditing; the null
     * check lets it run even when setup stopped before the sticker view was found.
     */
    final void hideTextEditor() {
        if (stickerView != null) {
            stickerView.setLocked(true);
        }
        findViewById(R.id.llFontStyle).setVisibility(View.GONE);
        findViewById(R.id.topBar_Overlay).setVisibility(View.GONE);
        textEditing = false;

    }


    /**
     * Loads an interstitial only for the network selected in Global settings (1 AdMob, 2 Facebook,
     * 3 StartApp) and only when that network and its interstitial are enabled. The unit id is
     * looked up by the interstitial string resource plus this class's log tag; a missing or empty
     * unit sets adsReady to false, while StartApp needs no unit.
     */
    public void loadInterstitialByProvider() {
        ////////Interstital---------
        if (Global.adConfig.isAdmobEnabled() && Global.getSettings().currentAdNetwork == 1) {
            if (Global.adConfig.isAdMobInterstitialEnabled()) {
                AdUnit unit = Global.adConfig.getAdUnit(getResources().getString(R.string.admob_inter) + logTag);
                if (unit != null && !unit.getUnitId().equalsIgnoreCase("")) {
                    admobInterstitialId = unit.getUnitId();
                    admobInterstitialId = admobInterstitialId.trim();
                    loadAdMobInterstitial();
                    adsReady = true;
                } else {
                    adsReady = false;
                }
            }
        } else if (Global.adConfig.isFacebookEnabled() && Global.getSettings().currentAdNetwork == 2) {
            if (Global.adConfig.isFacebookInterstitialEnabled()) {
                AdUnit unit = Global.adConfig.getAdUnit(getResources().getString(R.string.fb_inter) + logTag);
                if (unit != null && !unit.getUnitId().equalsIgnoreCase("")) {
                    fbInterstitialId = unit.getUnitId();
                    fbInterstitialId = fbInterstitialId.trim();
                    loadFacebookInterstitial();
                    adsReady = true;
                } else {
                    adsReady = false;
                }
            }
        } else if (Global.adConfig.isStartAppEnabled() && Global.getSettings().currentAdNetwork == 3) {
            if (Global.adConfig.isStartAppInterstitialEnabled()) {
                loadStartAppAd();
                adsReady = true;
            }
        }
    }

    public void loadFacebookInterstitial() {
        // Needs fbInterstitialId set first; FbInterstitialListener is attached before loading so
        // it receives this ad's events.
        fbInterstitial = new InterstitialAd(CutEditorActivity.this, fbInterstitialId);
        fbInterstitial.setAdListener(new FbInterstitialListener(this));
        fbInterstitial.loadAd();
    }

    ////////////////Interstital------------- StartApp
    public void loadStartAppAd() {
        // Kept in a field so onPause, onResume and showAdThenContinue can reach the loaded ad.
        startAppAd = new StartAppAd(CutEditorActivity.this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new CutEditorAdEventListener(this));
    }
    ////////////////////Interstial Ad end---------------------


    public void showColorPicker() {
        // Opens a color chooser whose chosen color goes to StickerColorListener.
        final ColorChooserDialog dialog = new ColorChooserDialog(this);

        dialog.setTitle(getResources().getString(R.string.title_font_color));

        dialog.setColorListener(new StickerColorListener(this));


        dialog.show();

    }

    /*
        Override activity events
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled, and each request code maps to one picker: 1 text
        // entry, 2 overlay, 3 frame, 4 background, 6 rebuilt photo, 8 asset sticker. Each branch
        // catches its own errors, so one bad result leaves the screen running.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The text result stores the font index and color in the static PaintStyle,
                    // selects that font in the gallery, then fetches it through loadFontForText.
                    textContent = intent.getStringExtra("text");
                    PaintStyle.mode = intent.getExtras().getInt("textTypeface");
                    // An index outside fontFamilies throws here, so the color is not stored and no
                    // font is fetched.
                    fontFamily = fontFamilies[PaintStyle.mode];
                    fontGallery.setSelection(PaintStyle.mode);
                    PaintStyle.color = intent.getExtras().getInt("textColor");
                    loadFontForText();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 2 && intent != null) {
                try {
                    String path = intent.getStringExtra("FILE_PATH");
                    File f = new File(path);
                    // A missing file leaves the overlay image unchanged, but the overlay bar is
                    // still shown.
                    if (f.exists()) {
                        Drawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(f
                                .getAbsolutePath()));
                        overlayImage.setBackground(d);
                    }
                    findViewById(R.id.topBar_Overlay).setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 3 && intent != null) {
                try {
                    String path = intent.getStringExtra("FILE_PATH");
                    File f = new File(path);
                    if (f.exists()) {
                        Drawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(f
                                .getAbsolutePath()));
                        frameImage.setBackground(d);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 4 && intent != null) {
                try {
                    String path = intent.getStringExtra("FILE_PATH");
                    File f = new File(path);
                    if (f.exists()) {
                        Drawable d = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(f
                                .getAbsolutePath()));
                        cameraPreviewLayout.setBackground(d);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 6) {
                try {

                    // Width and height are read from Global apart from the bitmap; the bitmap is
                    // drawn at the top left of a new bitmap of that size, so a larger bitmap is
                    // cropped and a smaller one leaves the right and bottom empty.
                    int width = app.getFrameWidth();
                    int height = app.getFrameHeight();


                    Bitmap  b = app.getFrameBitmap();

                    Bitmap conf = Bitmap.createBitmap(width, height, b.getConfig()); // creates a transparent bitmap.
                    Canvas canvas = new Canvas(conf);

                    canvas.drawBitmap(b, 0, 0,null); // draws in transparent bitmap with capturing the tranparency
                    Matrix matrix = new Matrix();
                    // With an identity matrix and the full size, this gives a same-size bitmap
                    // holding the composed pixels.
                    photoBitmap = Bitmap.createBitmap(conf, 0, 0, conf.getWidth(), conf.getHeight(), matrix, true);


                    // BitmapZoomView receives the bitmap through a static setter, then photoView
                    // is removed from the layout and added back.
                    BitmapZoomView.setBitmap(photoBitmap);
                    cameraPreviewLayout.removeView(photoView);
                    cameraPreviewLayout.addView(photoView);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (requestCode == 8) {
                try {
                    String imgPath = intent.getStringExtra("imgPath");
                    // Request code 8 carries an asset path; try-with-resources closes the asset
                    // stream once the drawable has been created from it.
                    try (InputStream in = getAssets().open(imgPath)) {
                        stickerView.addSticker(new DrawableSticker(Drawable.createFromStream(in, null)));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving: the "Save" button is handled by
        // ConfirmCutListener and the cancel button by CutEditorDismissListener.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
                setTitleText(getResources().getString(R.string.title_confirm)).
                setContentText("Won't be able to recover this file!")
                .setConfirmText("Save")
                .setConfirmClickListener(new ConfirmCutListener(this))
                .setCancelText(getResources().getString(R.string.action_ok))
                .setCancelClickListener(new CutEditorDismissListener(this));

        sweetAlertDialog.show();
    }

    @Override
    public void onDestroy() {
        // Releases the banner and interstitial ad objects that were created, and stops the font
        // thread so it does not outlive the screen.
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (fbBanner != null) {
            fbBanner.destroy();
            fbBanner = null;
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        if (fontHandler != null) {
            fontHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // Font changes apply only while the sticker view's current sticker is a text sticker;
            // otherwise the selection is ignored and PaintStyle.mode keeps its value.
            if (i >= 0) {
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    PaintStyle.mode = i;
                    loadFontFamily(fontFamilies[PaintStyle.mode]);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onPause() {
        // Passes pause and resume on to the banner and the StartApp ad, only when they were
        // created.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }



    @Override
    public void onResume() {
        if (admobBanner != null) {
            admobBanner.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    /*
        Interstitial ads
     */
    public void startPendingIntent() {
        // Does nothing without a stored intent, and each branch clears the pending fields after
        // launching so a second call does not launch again. Example: saveBitmap calls
        // launchWithAd(intent, 0, false), which reaches the last branch, a plain startActivity
        // that keeps this screen open.
        if (pendingIntent != null) {
            if (pendingRequestCode > 0) {
                startActivityForResult(pendingIntent, pendingRequestCode);
                pendingIntent = null;
                pendingRequestCode = 0;
                try {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (pendingFinish) {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                pendingFinish = false;
                try {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs only when pendingFinish was true, after the new screen has started and its
                // transition was set.
                finish();
            } else {
                startActivity(pendingIntent);
                pendingRequestCode = 0;
                pendingIntent = null;
                pendingFinish = false;
                try {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a request with the test device id from resources and adds the non-personalized extras
     * bundle when Global.nonPersonalizedAds is set; admobInterstitialId must be set first.
     */
    public void loadAdMobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(CutEditorActivity.this);
        admobInterstitial.setAdUnitId(admobInterstitialId);
        AdRequest adRequest;
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addNetworkExtrasBundle(AdMobAdapter.class, Global.createNpaBundle());
            b.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = b.build();
        } else {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = b.build();
        }

        admobInterstitial.loadAd(adRequest);
        admobInterstitial.setAdListener(new CutEditorAdListener(this));
    }

    /**
     * Makes the same provider request as loadFontForText, but for the given family and with
     * CutEditorFontCallback; it is used when the gallery selection changes while a text sticker is
     * selected.
     */
    private void loadFontFamily(String family) {

        String s = new FontQueryBuilder(family).build();
        FontRequest request = new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms", s, R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(CutEditorActivity.this, request, new CutEditorFontCallback(this), getFontHandler());
    }


    /**
     * Returns a file's byte length or, for a directory, the sum of the lengths of every entry
     * found by walking its tree, counting subdirectory entries too; it returns 0 for a null or
     * missing path.
     */
    public long sizeOf(File srcFile) {
        if (srcFile == null || !srcFile.exists()) {
            return 0;
        }

        // trivial case
        if (!srcFile.isDirectory()) {
            return srcFile.length();
        }

        // breadth-first traversal of the directory tree
        final List<File> candidates = new LinkedList<>();
        candidates.add(srcFile);
        long result = 0;

        while (!candidates.isEmpty()) {
            final File candidate = candidates.remove(0);
            if (!candidate.exists()) {
                continue;
            }
            // listFiles gives null for a directory that cannot be read, and such directories add
            // nothing.
            final File[] children = candidate.listFiles();
            if (children != null && children.length != 0) {
                for (File child : children) {
                    result += child.length();
                    if (child.isDirectory()) {
                        candidates.add(child);
                    }
                }
            }
        }
        return result;
    }


    public Bitmap loadScaledBitmap(String filePath) {
        ExifInterface ei = null;
        Bitmap bit = null;
        int factor = 1;
        File f = new File(filePath);
        // The size in units of 10,000 bytes picks the sample size: up to 50 keeps full size, above
        // 50 to 250 uses 2, up to below 1500 uses 4, up to below 3000 uses 8, 3000 to 4500 uses 12
        // and above 4500 uses 16. Example: a 6,000,000-byte file gives 600, so inSampleSize is 4.
        long fileSize = (this.sizeOf(f) / 10000);
        if (fileSize > 50) {
            if (fileSize > 50 && fileSize <= 250) {
                factor = 2;
            } else if (fileSize > 250 && fileSize < 1500) {
                factor = 4;
            } else if (fileSize >= 1500 && fileSize < 3000) {
                factor = 8;
            } else if (fileSize >= 3000 && fileSize <= 4500) {
                factor = 12;
            } else if (fileSize >= 4500) {
                factor = 16;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = factor;
        // decodeFile returns null when the file cannot be decoded; createBitmap below then throws,
        // which onCreate's catch turns into closing the screen.
        bit = BitmapFactory.decodeFile(filePath, options);
        try {
            // If the EXIF read throws, ei stays null and the photo is taken as unrotated.
            ei = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        Bitmap rotatedBitmap = null;
        // Each case builds a new bitmap through the rotation matrix, and any orientation not
        // listed gets zero rotation. Example: ROTATE_90 on a 400x300 bitmap gives a 300x400
        // result.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                rotatedBitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                rotatedBitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                rotatedBitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(),
                        matrix, true);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                matrix.postRotate(0);
                rotatedBitmap = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(),
                        matrix, true);
                break;
        }
        return rotatedBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG, named by the current time, into a folder named
     * after the app on external storage. It then asks the media scanner to index the file, records
     * the path in Global.savedImagePath and opens ShareImageActivity, going through launchWithAd
     * when online.
     */
    void saveBitmap(Bitmap bmp) {

        try {
            Date dt = new Date();
            // Names have one-second resolution, so two saves within the same second write to the
            // same file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String path = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.
                    app_name) + "/"
                    + sdf.format(dt) + ".jpeg";
            // The app folder must already exist; otherwise FileOutputStream throws
            // FileNotFoundException, which is caught, and the share screen does not open.
            FileOutputStream fos = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File f = new File(path);


            //Add the picture to the phone gallery
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            Intent myIntent = new Intent(getApplicationContext(), ShareImageActivity.class);
            Global.savedImagePath = path;
            if (networkChecker.isNetworkAvailable()) {

                launchWithAd(myIntent,0,false);


            } else {
                startActivity(myIntent);
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loaded interstitial of the current network, or starts the pending intent at once
     * if none is loaded, then moves Global's currentAdNetwork on so the next call uses another
     * network. StartApp's auto interstitial is disabled for the duration and enabled again
     * afterward when that setting is on.
     */
    public void showAdThenContinue() {

        if (Global.adConfig.isStartAppAutoInterstitialEnabled()) {
            StartAppAd.disableAutoInterstitial();
        }
        if (Global.getSettings().currentAdNetwork == 1 && Global.adConfig.isAdmobEnabled()
                && Global.adConfig.isAdMobInterstitialEnabled()) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else {
                startPendingIntent();
            }

            // From AdMob the rotation prefers Facebook, then StartApp. Example: with all three
            // enabled, 1 becomes 2, and the StartApp check no longer matches.
            if (Global.getSettings().currentAdNetwork == 1 && Global.adConfig.isFacebookEnabled()) {
                if (Global.adConfig.isFacebookInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 2;
                }
            }

            if (Global.getSettings().currentAdNetwork == 1 && Global.adConfig.isStartAppEnabled()) {
                if (Global.adConfig.isStartAppInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 3;
                }
            }
        } else if (Global.getSettings().currentAdNetwork == 2 && Global.adConfig.isFacebookEnabled()
                && Global.adConfig.isFacebookInterstitialEnabled()) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                startPendingIntent();
            }

            // From Facebook the order is StartApp, then AdMob; the rotation happens whether or not
            // an ad was shown.
            if (Global.getSettings().currentAdNetwork == 2 && Global.adConfig.isStartAppEnabled()) {
                if (Global.adConfig.isStartAppInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 3;
                }
            }
            if (Global.getSettings().currentAdNetwork == 2 && Global.adConfig.isAdmobEnabled()) {
                if (Global.adConfig.isAdMobInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 1;
                }
            }

        } else if (Global.getSettings().currentAdNetwork == 3 && Global.adConfig.isStartAppEnabled()
                && Global.adConfig.isStartAppInterstitialEnabled()) {
            if (startAppAd != null && startAppAd.isReady()) {
                startAppAd.showAd(new StartAppShowListener(this));
            } else {
                startPendingIntent();
            }
            // From StartApp the order is AdMob, then Facebook.
            if (Global.getSettings().currentAdNetwork == 3 && Global.adConfig.isAdmobEnabled()) {
                if (Global.adConfig.isAdMobInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 1;
                }
            }
            if (Global.getSettings().currentAdNetwork == 3 && Global.adConfig.isFacebookEnabled()) {
                if (Global.adConfig.isFacebookInterstitialEnabled()) {
                    Global.getSettings().currentAdNetwork = 2;
                }
            }

        } else {
            // The current network has no enabled interstitial, so the intent launches without an
            // ad and the network stays unchanged.
            startPendingIntent();
        }
        if (Global.adConfig.isStartAppAutoInterstitialEnabled()) {
            StartAppAd.enableAutoInterstitial();
        }
    }

    /**
     * Stores the intent, request code and finish flag for startPendingIntent. It shows an ad only
     * when online, at least one network has both itself and its interstitial enabled, and adsReady
     * is set; otherwise it launches at once. Exceptions are printed and swallowed, so a failure
     * here leaves the user on this screen.
     */
    public void launchWithAd(Intent intent, int requestCode, boolean finishActivity) {
        try {
            pendingIntent = intent;
            pendingRequestCode = requestCode;
            pendingFinish = finishActivity;
            if (networkChecker.isNetworkAvailable()) {
                if (Global.adConfig.isFacebookInterstitialEnabled() && Global.adConfig.isFacebookEnabled() ||
                        Global.adConfig.isStartAppInterstitialEnabled() && Global.adConfig.isStartAppEnabled() ||
                        Global.adConfig.isAdMobInterstitialEnabled() && Global.adConfig.isAdmobEnabled()) {
                    if (adsReady) {
                        showAdThenContinue();
                    } else {
                        startPendingIntent();
                    }
                } else {
                    startPendingIntent();
                }
            } else {
                startPendingIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
