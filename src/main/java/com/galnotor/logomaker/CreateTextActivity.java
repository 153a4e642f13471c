/*
 * Runs a logo editor screen that stacks three layers in one container and lets the user add text
 * and stickers, paint, reorder layers and save. onCreate inflates the layout and wires every
 * control to a small listener object built with an integer index, which tells that listener which
 * action to take. backgroundView goes at the bottom of the container, paintView in the middle and
 * editorView on top. The static dialog builders and their listeners share the activity's opacity,
 * shadowRadius and shadowColor fields as working state for the text being edited. Ads are set up
 * only for non-premium users. Saving runs from save, which shows a format dialog or calls
 * saveLogo, and saveLogo posts a delayed task that does the capture.
 */
package com.galnotor.logomaker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.DialogActionListener;
import androidx.fragment.app.EditorBackCallback;
import androidx.lifecycle.SaveLogoTask;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.exitdialog.RemoteConfigSetup;
import app.exitdialog.CreditStore;

import app.model.LogoData;
import app.logo.model.LogoFont;
import ca.LogoMetadata;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.EditorAndSurveyCallbacks;
import com.google.android.gms.internal.ads.PaintAndGradientCallbacks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnotor.logomaker.views.ColorTabview2;
import com.galnotor.logomaker.views.MyCustomTextView;
import com.galnotor.logomaker.views.NameArtDialogSelectColorView;
import com.galnotor.logomaker.views.NameArtPopUpSliderView;

import app.logo.ColorConstants;
import app.logo.DensityUtils;

import app.brush.BrushView;

import app.storage.ViewFinder;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

import app.ads.CallbackTask;

import app.logo.ui.StickerCategoryAdapter;
import app.logo.ui.StickerCategoryList;
import app.logo.ui.CheckedChangeListener;
import app.logo.ui.ActivityResultBinder;
import app.logo.ui.TextStickerView;
import app.logo.ui.TextSizeListener;
import app.logo.ui.BaseSticker;
import app.logo.ui.DialogHolder;
import app.logo.ui.TextSeekBarListener;
import app.logo.ui.ColorPickedListener;
import app.logo.ui.DialogButtonClickListener;
import app.logo.ui.ToolbarLayouts;
import app.logo.ui.PagerTabClickListener;
import app.logo.ui.CreateTextLayoutCallback;
import app.logo.ui.TextStyleListener;
import app.logo.ui.RainbowTextWatcher;
import app.logo.ui.TextColorClickListener;
import app.logo.ui.SelectionDialogListener;
import app.logo.ui.CreateTextClickListener;
import app.logo.ui.ToolbarClickListener;
import app.logo.ui.VideoDialogClickListener;
import app.logo.ui.CropAndOpacityListener;
import app.logo.ui.FontListAdapter2;
import app.logo.ui.StickerDialog;
import app.logo.ui.DoneButtonListener;

import colorpicker.ColorPickCallback;

import d9.CropResultCallback;

import p0.GalleryPickCallback;

import y9.CreateTextBinding;

import z9.ItemDragListener;
import z9.ItemTouchCallback;
import z9.DragHolder;

/**
 * Implements ItemDragListener so the layers list can hand a row to onStartDrag, which forwards it
 * to the ItemTouchHelper that showLayers creates.
 */
public class CreateTextActivity extends AppCompatActivity implements ItemDragListener {

    public static final int defaultValue = 0;
    public FirebaseAnalytics analytics;
    public ItemTouchHelper listViewDrag;
    public CreditStore premiumHelper;
    public RemoteConfigSetup remoteConfig;
    /**
     * Set once in onCreate and read by almost every method here, so none of them may run before
     * onCreate has inflated it.
     */
    public CreateTextBinding binding;
    public Intent launchIntent;
    public int position;
    public LogoData logoData;
    /**
     * editorView and backgroundView are two instances of the same class, told apart by the
     * constructor's last argument (0 and 1); backgroundView is also flagged as the background in
     * onCreate.
     */
    public CreateTextLayoutCallback editorView;
    public CreateTextLayoutCallback backgroundView;
    public File photoList;
    public InterstitialAd interstitialAd;
    /**
     * Holds the stroke lists that btnUndoClick and btnRedoClick move entries between.
     */
    public BrushView paintView;
    /**
     * Working shadow radius for the text dialog: reset to 0 for new text, copied from the sticker
     * when editing, and mapped to the shadow slider as radius × 5.
     */
    public float shadowRadius = 0;
    /**
     * Working text opacity in the range 0..1, taken from a sticker's alpha / 255 when editing and
     * reset to 1 for new text.
     */
    public float opacity = 1;
    /**
     * Working shadow colour for the text dialog; showTextEditor resets it to black whenever it
     * opens without a sticker.
     */
    public int shadowColor = Color.BLACK;
    public int colorMode;
    public int paintMode;
    /**
     * The three launchers are registered in the constructor through final fields, which keeps
     * registration ahead of the activity being started, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher cropLauncher;
    public final ActivityResultLauncher fileLauncher;
    public final ActivityResultLauncher galleryLauncher;
    public final LogoMetadata logoMetadata;
    /**
     * Set true by showLayers and false by hideLayers, the only two places that write it in this
     * code.
     */
    public boolean isLayersShown;
    public int toolMode;
    public int pendingCode;

    /**
     * Field defaults: colorMode and paintMode start at 1 and toolMode at 2, and the layers panel
     * starts hidden.
     */
    public CreateTextActivity() {
        colorMode = 1;
        paintMode = 1;
        // The crop launcher uses the generic start-for-result contract, and both content launchers
        // use GetContent with different callbacks. The file launcher's callback is also tagged
        // with index 18.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));
        fileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new GalleryPickCallback(18, this));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new CropAndOpacityListener(this));
        logoMetadata = new LogoMetadata();
        isLayersShown = false;
        toolMode = 2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated, so whatever it prepares on
        // the activity is in place before any view here is created.
        DensityUtils.prepareActivity(getApplicationContext(), this);
        super.onCreate(savedInstanceState);

        // The binding must be set as the content view before any of its child views are given
        // listeners below.
        binding = CreateTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Casts the Application to LogoMakerApplication, so this activity only works inside that
        // application class; any other would raise a ClassCastException here.
        premiumHelper = ((LogoMakerApplication) getApplication()).creditStore;
        remoteConfig = ((LogoMakerApplication) getApplication()).remoteConfigHolder;
        analytics = FirebaseAnalytics.getInstance(this);

        // Four position sliders, each with its own listener type. The smoothing slider's listener
        // is tagged with index 1.
        binding.opacitySlider.setOnPositionChangeListener(new CropAndOpacityListener(this));
        binding.magicBrushSizeSliderView.setOnPositionChangeListener(new TextSizeListener(this));
        binding.paintSizeSeekBar.setOnPositionChangeListener(new EditorAndSurveyCallbacks(this));
        binding.paintSmoothSliderView.setOnPositionChangeListener(new PaintAndGradientCallbacks(1, this));

        // CreateTextClickListener gets a different index per button, and the indices used in this
        // method are 0–12 and 14–16. The listener picks its action from that index, so changing a
        // number here changes what the button does.
        binding.naBtnText.setOnClickListener(new CreateTextClickListener(this, 0));
        binding.naBtnSticker.setOnClickListener(new CreateTextClickListener(this, 1));
        binding.naBtnSymbol.setOnClickListener(new CreateTextClickListener(this, 2));
        binding.naBtnEditText.setOnClickListener(new CreateTextClickListener(this, 3));
        binding.naBtnMagicBrush.setOnClickListener(new CreateTextClickListener(this, 4));
        binding.naBtnPaint.setOnClickListener(new CreateTextClickListener(this, 5));
        binding.paintEraserButton.setOnClickListener(new CreateTextClickListener(this, 6));
        binding.naBtnPaintColorPicker.setOnClickListener(new CreateTextClickListener(this, 7));
        binding.paintBrushButton.setOnClickListener(new CreateTextClickListener(this, 8));
        binding.magicBrushButton.setOnClickListener(new CreateTextClickListener(this, 9));
        binding.magicEraserButton.setOnClickListener(new CreateTextClickListener(this, 10));
        binding.btnMagicPaintBrushStyleImage.setOnClickListener(new CreateTextClickListener(this, 11));
        binding.naBtnTextureBg.setOnClickListener(new CreateTextClickListener(this, 12));
        // ToolbarClickListener is shared the same way; across this method its indices run from 0
        // through 24, each used once.
        binding.copyItem.setOnClickListener(new ToolbarClickListener(this, 0));
        binding.naBtnItemGradient.setOnClickListener(new ToolbarClickListener(this, 11));
        binding.naBtnStickerFilter.setOnClickListener(new ToolbarClickListener(this, 17));
        // TextSeekBarListener instances are indexed 0–4 in this method: 0 for the main slider,
        // then shadow size, Y rotation, Z rotation and curve.
        binding.slider.setOnSeekBarChangeListener(new TextSeekBarListener(this, 0));

        binding.btnBringToFront.setOnClickListener(new ToolbarClickListener(this, 18));
        binding.btnSendToBack.setOnClickListener(new ToolbarClickListener(this, 19));
        binding.btnScaleItem.setOnClickListener(new ToolbarClickListener(this, 20));
        binding.naBtnEditOpacity.setOnClickListener(new ToolbarClickListener(this, 21));
        binding.btnRotateItem.setOnClickListener(new ToolbarClickListener(this, 22));
        binding.btnTextCurve.setOnClickListener(new ToolbarClickListener(this, 23));

        binding.btnText3D.setOnClickListener(new ToolbarClickListener(this, 24));

        binding.btnCharacterSpace.setOnClickListener(new ToolbarClickListener(this, 1));
        binding.btnStrikethrough.setOnClickListener(new ToolbarClickListener(this, 2));
        binding.btnUnderline.setOnClickListener(new ToolbarClickListener(this, 3));
        binding.btnShadow.setOnClickListener(new ToolbarClickListener(this, 4));
        binding.shadowSizeSeekbar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 1));
        binding.seekbarTextYRotation.setOnSeekBarChangeListener(new TextSeekBarListener(this, 2));
        binding.seekbarTextZRotation.setOnSeekBarChangeListener(new TextSeekBarListener(this, 3));
        binding.textCurveSeekbar.setOnSeekBarChangeListener(new TextSeekBarListener(this, 4));
        binding.goLeftShadow.setOnClickListener(new ToolbarClickListener(this, 5));
        binding.goRightShadow.setOnClickListener(new ToolbarClickListener(this, 6));
        binding.goBottomShadow.setOnClickListener(new ToolbarClickListener(this, 7));
        binding.goTopShadow.setOnClickListener(new ToolbarClickListener(this, 8));
        binding.btnFont.setOnClickListener(new ToolbarClickListener(this, 9));
        binding.naBtnEditTextColor.setOnClickListener(new ToolbarClickListener(this, 10));
        binding.shadowColorBtn.setOnClickListener(new CreateTextClickListener(this, 14));
        binding.naBtnItemColor.setOnClickListener(new CreateTextClickListener(this, 15));
        binding.naBtnClearColor.setOnClickListener(new ToolbarClickListener(this, 12));
        binding.goLeft.setOnClickListener(new ToolbarClickListener(this, 13));
        binding.goRight.setOnClickListener(new ToolbarClickListener(this, 14));
        binding.goTop.setOnClickListener(new ToolbarClickListener(this, 15));
        binding.goBottom.setOnClickListener(new ToolbarClickListener(this, 16));

        binding.switch1.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));


        // Premium users get no rewarded-video button and no banner. Everyone else gets an
        // interstitial load, a banner and an animated reward button.
        if (premiumHelper.isPremium()) {
            binding.rewardedVideoAdBtn.setVisibility(View.GONE);
            binding.adView.setVisibility(View.GONE);
        } else {
            // The interstitial ad unit id comes from the remote-config key, and the load result
            // goes to ActivityResultBinder with index 0.
            InterstitialAd.load(this, remoteConfig.remoteConfig.getString("ad_saved_activity_interstital"),
                    new AdRequest.Builder().build(), new ActivityResultBinder(this, 0));
            // The banner request is made only on a fresh start; when the activity is recreated
            // with saved state, no request is made here.
            if (savedInstanceState == null) {
                binding.adView.loadAd(new AdRequest.Builder().build());
            }

            Animation overshoot = AnimationUtils.loadAnimation(this, R.anim.bobble_anim);
            binding.rewardedVideoAdBtn.startAnimation(overshoot);
            // The reward button reuses CreateTextClickListener with index 16, the same listener
            // class as the tool buttons.
            binding.rewardedVideoAdBtn.setOnClickListener(new CreateTextClickListener(this, 16));
        }

        editorView = new CreateTextLayoutCallback(this, this, 0);
        if (!this.getResources().getConfiguration().locale.getLanguage().equals("en")) {
            editorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        editorView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // init(false) is called on the foreground editor only; backgroundView is set up through
        // setBackgroundClass(true) instead.
        editorView.init(false);
        // Text edit events from the foreground editor go to CropAndOpacityListener, the same class
        // that handles the opacity slider and the gallery picks.
        editorView.setOnTextEditListener(new CropAndOpacityListener(this));

        backgroundView = new CreateTextLayoutCallback(this, this, 1);
        backgroundView.setBackgroundClass(true);

        // A ViewGroup draws later children on top and offers touches to them first. Inserting the
        // background at index 0 and adding paintView before editorView gives the order background
        // < paint < editor, so editorView sees touches first.
        binding.editingLayout.addView(backgroundView, 0);

        binding.editingLayout.setBackgroundColor(Color.TRANSPARENT);

        //Brush class
        paintView = new BrushView(this);//Initialize brush
        binding.editingLayout.addView(paintView);

        binding.editingLayout.addView(editorView);

        // With no background bitmap the container stays transparent, so saved output has no fill
        // behind the layers.
        if (backgroundView.backgroundBitmap == null) {
            binding.editingLayout.setBackgroundColor(Color.TRANSPARENT);
        }


        // Defaults to 1, a square canvas, when the intent carries no width_ratio extra.
        float widthRatio = getIntent().getFloatExtra("width_ratio", 1);

        // When a saved logo path is given, its stored size overrides the ratio from the intent;
        // for example, a width of 800 and a height of 400 give a ratio of 2.
        String pathString = getIntent().getStringExtra("path_string");
        if (pathString != null) {
            // from_assets picks between reading the path from the APK's assets and reading it as a
            // file on storage.
            boolean isFromAsset = getIntent().getBooleanExtra("from_assets", false);
            if (isFromAsset) {
                logoData = ViewFinder.loadFromAssets(getApplicationContext(), pathString, getAssets());
            } else {
                logoData = ViewFinder.loadFromFile(getApplicationContext(), pathString);
            }
            if (logoData != null) {
                if (logoData.size != null) {
                    widthRatio = logoData.size.width / logoData.size.height;
                }
            } else {
                // A path that yields no data ends the activity. The return stops the rest of
                // onCreate from setting up the aspect ratio and posting the delayed task on a
                // finishing activity.
                Toast.makeText(this, R.string.logo_data_not_found, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            logoData = null;
        }

        // Applies whichever ratio was settled on above: the intent's, the loaded logo's, or the
        // default 1.
        binding.threeLayoutViewGroup1.setAspectRatio(widthRatio);

        // The CallbackTask (index 16) runs one second later on the UI thread, through editorView's
        // handler.
        editorView.postDelayed(new CallbackTask(16, this), 1000L);
        // Back presses are routed to EditorBackCallback, registered with this activity as its
        // lifecycle owner so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new EditorBackCallback(1, this, true));
    }

    /**
     * Static and taking the activity, so listener classes can collapse all five brush, opacity and
     * magic panels in one call.
     */
    public static void hideToolOptions(CreateTextActivity activity) {
        activity.binding.brushControlsLayout.setVisibility(View.GONE);
        activity.binding.opacityOption.setVisibility(View.GONE);
        activity.binding.magicOptionsLayout.setVisibility(View.GONE);
        activity.binding.magicBrushLayout.setVisibility(View.GONE);
        activity.binding.paintLayout.setVisibility(View.GONE);
    }

    /**
     * colorFor 3 gets a translucent dialog that keeps the status bar; any other value gets the
     * fullscreen variant. The same colorFor value goes to ColorPickedListener, which has no target
     * text view here (null) and mode 0.
     */
    public static void showColorPicker(final CreateTextActivity createTextActivity, final int colorFor) {


        int THEME = (colorFor == 3) ? android.R.style.Theme_Translucent_NoTitleBar : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;


        final Dialog mcolor = new Dialog(createTextActivity, THEME);

        LayoutInflater inflater = LayoutInflater.from(createTextActivity);
        View layout = inflater.inflate(R.layout.color_picker_dialog, null);
        mcolor.setContentView(layout);

        ColorTabview2 colorTabview2 = mcolor.findViewById(R.id.colorView);
        colorTabview2.setOnView2ClickListener(new ColorPickedListener(createTextActivity, colorFor, null, 0));

        Button mbuttonOK = mcolor.findViewById(R.id.colorDialogOK);
        mbuttonOK.setOnClickListener(new DialogButtonClickListener(createTextActivity, mcolor, 0));

        mcolor.show();
    }

    /**
     * Works like showColorPicker but targets a text view. A caller-supplied callback replaces the
     * default ColorPickedListener, which otherwise gets the text view and mode 1.
     */
    public static void showColorPickerFor(final CreateTextActivity editor1, final int colorMode, final MyCustomTextView textView, ColorPickCallback onTextColorPickedListener) {
        int THEME = colorMode == 3 ?
                android.R.style.Theme_Translucent_NoTitleBar : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        final Dialog d = new Dialog(editor1, THEME);
        LayoutInflater inflater = LayoutInflater.from(editor1);
        View layout = inflater.inflate(R.layout.color_picker_dialog, null);
        d.setContentView(layout);

        ColorTabview2 colorTabview2 = d.findViewById(R.id.colorView);
        if (onTextColorPickedListener == null) {
            colorTabview2.setOnView2ClickListener(new ColorPickedListener(editor1, colorMode, textView, 1));
        } else {
            colorTabview2.setOnView2ClickListener(onTextColorPickedListener);
        }

        Button mbuttonOK = d.findViewById(R.id.colorDialogOK);
        mbuttonOK.setOnClickListener(new DialogButtonClickListener(editor1, d, 1));
        d.show();
    }

    /**
     * Opens the add/edit text dialog. A null stickerToEdit means new text with default style;
     * otherwise the dialog is filled from the sticker's props, and DoneButtonListener receives the
     * same sticker to update.
     */
    public static void showTextEditor(final CreateTextActivity editor1, TextStickerView stickerToEdit) {

        final Dialog textD = new Dialog(editor1, android.R.style.Theme_Translucent_NoTitleBar);

        final Window window = textD.getWindow();

        // getWindow can be null for a dialog, so the soft-input mode is set only when a window
        // exists. ADJUST_PAN pans the window so the focused field stays visible above the
        // keyboard.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        final LayoutInflater inflater = LayoutInflater.from(editor1);
        View layout = inflater.inflate(R.layout.new_logo_art_add_text_dialog_layout, null);
        textD.setContentView(layout);

        final LinearLayout textEditorBottom = textD.findViewById(R.id.textEditorBottom);

        final LinearLayout FontTabBtn = textD.findViewById(R.id.font_text_pager_btn);
        final LinearLayout ColorTabBtn = textD.findViewById(R.id.color_text_pager_btn);
        final LinearLayout FilterTabBtn = textD.findViewById(R.id.filter_text_pager_btn);

        final LinearLayout FontTabLlSelect = textD.findViewById(R.id.font_text_pager_ll_select);
        final LinearLayout ColorTabLlSelect = textD.findViewById(R.id.color_text_pager_ll_select);
        final LinearLayout FilterTabLlSelect = textD.findViewById(R.id.filter_text_pager_ll_select);

        // The pager holds three pages (font, colour, filter). An offscreen limit of 2 keeps all
        // three alive, so the state inside a page survives switching tabs.
        DialogHolder dialogHolder = new DialogHolder(textD);
        ViewPager naTextMainPager = textD.findViewById(R.id.naTextMainPager);
        naTextMainPager.setOffscreenPageLimit(2);
        naTextMainPager.setAdapter(dialogHolder);
        // Swiping updates the tab highlights through ToolbarLayouts, and each tab button jumps to
        // page 0, 1 or 2 through PagerTabClickListener, so both paths keep the tabs in sync.
        naTextMainPager.setOnPageChangeListener(new ToolbarLayouts(editor1, FontTabLlSelect, ColorTabLlSelect, FilterTabLlSelect, FontTabBtn, FilterTabBtn, ColorTabBtn));
        FontTabBtn.setOnClickListener(new PagerTabClickListener(editor1, naTextMainPager, FontTabBtn, ColorTabBtn, FilterTabBtn, 0));
        ColorTabBtn.setOnClickListener(new PagerTabClickListener(editor1, naTextMainPager, FontTabBtn, ColorTabBtn, FilterTabBtn, 1));
        FilterTabBtn.setOnClickListener(new PagerTabClickListener(editor1, naTextMainPager, FontTabBtn, ColorTabBtn, FilterTabBtn, 2));

        // Twenty colour swatches, indexed 0–19. Only the first two get a colour set here; the
        // others keep whatever their views start with.
        NameArtDialogSelectColorView[] selectColorView = new NameArtDialogSelectColorView[20];
        selectColorView[0] = layout.findViewById(R.id.dialogSelectColorView1);
        selectColorView[0].setColor(Color.WHITE);
        selectColorView[1] = layout.findViewById(R.id.dialogSelectColorView2);
        selectColorView[1].setColor(Color.parseColor("#FFFFFFFE"));
        selectColorView[2] = layout.findViewById(R.id.dialogSelectColorView3);
        selectColorView[3] = layout.findViewById(R.id.dialogSelectColorView4);
        selectColorView[4] = layout.findViewById(R.id.dialogSelectColorView5);
        selectColorView[5] = layout.findViewById(R.id.dialogSelectColorView6);
        selectColorView[6] = layout.findViewById(R.id.dialogSelectColorView7);
        selectColorView[7] = layout.findViewById(R.id.dialogSelectColorView8);
        selectColorView[8] = layout.findViewById(R.id.dialogSelectColorView9);
        selectColorView[9] = layout.findViewById(R.id.dialogSelectColorView10);
        selectColorView[10] = layout.findViewById(R.id.dialogSelectColorView11);
        selectColorView[11] = layout.findViewById(R.id.dialogSelectColorView12);
        selectColorView[12] = layout.findViewById(R.id.dialogSelectColorView13);
        selectColorView[13] = layout.findViewById(R.id.dialogSelectColorView14);
        selectColorView[14] = layout.findViewById(R.id.dialogSelectColorView15);
        selectColorView[15] = layout.findViewById(R.id.dialogSelectColorView16);
        selectColorView[16] = layout.findViewById(R.id.dialogSelectColorView17);
        selectColorView[17] = layout.findViewById(R.id.dialogSelectColorView18);
        selectColorView[18] = layout.findViewById(R.id.dialogSelectColorView19);
        selectColorView[19] = layout.findViewById(R.id.dialogSelectColorView20);


        // The preview text starts black, and is recoloured below when editing a sticker or when a
        // swatch is tapped.
        final MyCustomTextView textView = layout.findViewById(R.id.hinttextView);
        textView.setTextColor(Color.BLACK);
        final EditText editText = layout.findViewById(R.id.addeditText);





        // New text gets the default font and swatch 2. The shared opacity, shadow radius and
        // shadow colour are reset so values left from a previous edit don't carry into the new
        // text.
        if (stickerToEdit == null) {
            textView.setLogoFont(new LogoFont("font31.ttf", true));


            selectColorView(selectColorView, 2);


            editor1.opacity = 1;
            editor1.shadowRadius = 0;
            editor1.shadowColor = Color.BLACK;


        }


        ((ImageView) layout.findViewById(R.id.btn_text_shadow_color_pick)).setOnClickListener(new DialogActionListener(editor1, textView, 2));

        final NameArtPopUpSliderView opacityCircularSeekBar = textD.findViewById(R.id.naSliderTextOpacity);

        // The opacity slider is inverted: thumb = (1 − opacity) × 100, so opacity 1 shows 0 and
        // opacity 0.75 shows 25. These thumbs read the activity fields as they stand at this
        // point.
        opacityCircularSeekBar.setThumb((1 - editor1.opacity) * 100);

        opacityCircularSeekBar.setOnPositionChangeListener(new TextStyleListener(editor1, textView, 0));

        final NameArtPopUpSliderView shadowTextSeekBar = textD.findViewById(R.id.naSliderTextShadow);
        // The shadow slider shows radius × 5; for example, a radius of 4 places the thumb at 20.
        shadowTextSeekBar.setThumb(editor1.shadowRadius * 5);

        shadowTextSeekBar.setOnPositionChangeListener(new TextStyleListener(editor1, textView, 1));



        if (stickerToEdit != null) {

            textView.setText(stickerToEdit.props.text);

            // Alpha 0–255 becomes opacity 0–1; for example, 128 / 255 gives about 0.502. The
            // shadow is drawn with zero x and y offset.
            editor1.opacity = stickerToEdit.props.alpha / 255f;
            editor1.shadowColor = stickerToEdit.props.shadowColor;
            editor1.shadowRadius = stickerToEdit.props.shadowRadius;

            textView.setAlpha(editor1.opacity);
            textView.setShadowLayer(editor1.shadowRadius, 0, 0, editor1.shadowColor);



            // A textColor of -1 selects rainbow mode. Each character gets its own one-character
            // span from RAINBOW_COLORS, cycling every 12, so i = 12 reuses colour 0 and "HELLO"
            // uses colours 0–4.
            if (stickerToEdit.props.textColor == -1) {
                String s = textView.getText().toString();
                SpannableString ss = new SpannableString(s);
                for (int i = 0; i < s.length(); i++) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ColorConstants.RAINBOW_COLORS[i % 12]);
                    ss.setSpan(fcs, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(ss);
            } else {
                textView.setTextColor(stickerToEdit.props.textColor);
            }

            // Restores the sticker's swatch. An index outside 0–19 leaves every swatch unselected,
            // because selectColorView only matches an exact index.
            selectColorView(selectColorView, stickerToEdit.colorIndex);


            editText.setText(stickerToEdit.props.text);
            // Puts the cursor after the last character so typing continues the existing text.
            editText.setSelection(stickerToEdit.props.text.length());
        }

        // Registered after the initial setText calls, so those calls don't trigger the watcher;
        // only the user's typing updates the preview and swatches from here on.
        editText.addTextChangedListener(new RainbowTextWatcher(selectColorView, textView));


        // list of button in a view to change font

        GridView fontGridView = textD.findViewById(R.id.fontGridView);

        // The font adapter gets the preview view so a font choice is shown on it directly.
        // DoneButtonListener later reads the chosen font from this same adapter.
        final FontListAdapter2 fontGridAdapter = new FontListAdapter2(editor1, textView);

        fontGridView.setAdapter(fontGridAdapter);

        // clicking a color swatch selects it and applies its color to the preview text

        for (int i = 0; i < 20; i++) {
            // Each swatch listener receives its own index, its view and the whole array, so a tap
            // can select that swatch, deselect the rest and recolour the preview.
            selectColorView[i].setOnClickListener(new TextColorClickListener(editor1, i, textView, selectColorView[i], selectColorView));
        }


        LinearLayout doneButtonLayout = layout.findViewById(R.id.doneButtonLayout);

        // Receives everything needed to build the result: swatches, font adapter, typed text, the
        // sticker being edited (or null for new text), the preview view and the dialog itself.
        doneButtonLayout.setOnClickListener(new DoneButtonListener(editor1, selectColorView, fontGridAdapter, editText, stickerToEdit, textView, textD));

        textD.show();
    }

    /**
     * Marks the print logo small for the 21 drawables bg21–bg41; any other id, including one that
     * is not a background at all, sets it back to normal size.
     */
    public static void updatePrintLogoSize(CreateTextActivity imageEditor, int resId) {
        switch (resId) {
            case R.drawable.bg21:
            case R.drawable.bg22:
            case R.drawable.bg23:
            case R.drawable.bg24:
            case R.drawable.bg25:
            case R.drawable.bg26:
            case R.drawable.bg27:
            case R.drawable.bg28:
            case R.drawable.bg29:
            case R.drawable.bg30:
            case R.drawable.bg31:
            case R.drawable.bg32:
            case R.drawable.bg33:
            case R.drawable.bg34:
            case R.drawable.bg35:
            case R.drawable.bg36:
            case R.drawable.bg37:
            case R.drawable.bg38:
            case R.drawable.bg39:
            case R.drawable.bg40:
            case R.drawable.bg41:
                imageEditor.editorView.setPrintLogoSmall(true);
                break;
            default:
                imageEditor.editorView.setPrintLogoSmall(false);
        }
    }

    /**
     * Leaves exactly one swatch selected when index is in range; a negative or too-large index
     * deselects all. A null entry in the array would throw.
     */
    public static void selectColorView(NameArtDialogSelectColorView[] colorViewX, int index) {
        for (int i = 0; i < colorViewX.length; i++) {
            if (i == index) {
                colorViewX[i].setSelected(true);
            } else {
                colorViewX[i].setSelected(false);
            }
        }
    }


    public void btnRedoClick(View v) {
        // Redo only has entries after an undo, and they stay there until redone.
        if (paintView.undoneStrokes.size() > 0) {
            // Redo is the mirror of undo and takes from the end, last undone first. It checks only
            // undoneStrokes, so redoData must never be shorter.
            paintView.strokes.add(paintView.undoneStrokes.remove(paintView.undoneStrokes.size() - 1));
            paintView.savedData.add(paintView.redoData.remove(paintView.redoData.size() - 1));
            // Requests a redraw so the restored stroke appears.
            paintView.invalidate();
        }
    }

    public void btnUndoClick(View v) {
        if (paintView.strokes.size() > 0) {
            // Undo moves the newest path and its stroke data together, so strokes/savedData and
            // undoneStrokes/redoData stay index-aligned. Only strokes is checked, so both lists
            // must always hold the same number of entries.
            paintView.undoneStrokes.add(paintView.strokes.remove(paintView.strokes.size() - 1));
            paintView.redoData.add(paintView.savedData.remove(paintView.savedData.size() - 1));
            // Requests a redraw so the removed stroke disappears.
            paintView.invalidate();
        }
    }

    /**
     * Maps a tapped style view to its brush drawable. The first branch gives mg1 to anything but
     * style 2, and each later match overrides it, so style 1 and any unlisted id end up with mg1.
     */
    public void magicBrushStyleClicked(View v) {
        int styleRes;

        if (v.getId() == R.id.magicBrushStyle2) {
            styleRes = R.drawable.mg2;
        } else {
            styleRes = R.drawable.mg1;
        }
        if (v.getId() == R.id.magicBrushStyle3) {
            styleRes = R.drawable.mg3;
        }
        if (v.getId() == R.id.magicBrushStyle4) {
            styleRes = R.drawable.mg4;
        }
        if (v.getId() == R.id.magicBrushStyle5) {
            styleRes = R.drawable.mg5;
        }
        if (v.getId() == R.id.magicBrushStyle6) {
            styleRes = R.drawable.mg6;
        }
        if (v.getId() == R.id.magicBrushStyle7) {
            styleRes = R.drawable.mg7;
        }
        if (v.getId() == R.id.magicBrushStyle8) {
            styleRes = R.drawable.mg8;
        }
        if (v.getId() == R.id.magicBrushStyle9) {
            styleRes = R.drawable.mg9;
        }
        if (v.getId() == R.id.magicBrushStyle10) {
            styleRes = R.drawable.mg10;
        }
        if (v.getId() == R.id.magicBrushStyle11) {
            styleRes = R.drawable.mg11;
        }
        if (v.getId() == R.id.magicBrushStyle12) {
            styleRes = R.drawable.mg12;
        }
        if (v.getId() == R.id.magicBrushStyle13) {
            styleRes = R.drawable.mg13;
        }
        if (v.getId() == R.id.magicBrushStyle14) {
            styleRes = R.drawable.mg14;
        }
        if (v.getId() == R.id.magicBrushStyle15) {
            styleRes = R.drawable.mg15;
        }
        if (v.getId() == R.id.magicBrushStyle16) {
            styleRes = R.drawable.mg16;
        }
        if (v.getId() == R.id.magicBrushStyle17) {
            styleRes = R.drawable.mg17;
        }
        if (v.getId() == R.id.magicBrushStyle18) {
            styleRes = R.drawable.mg18;
        }
        if (v.getId() == R.id.magicBrushStyle19) {
            styleRes = R.drawable.mg19;
        }
        if (v.getId() == R.id.magicBrushStyle20) {
            styleRes = R.drawable.mg20;
        }
        if (v.getId() == R.id.magicBrushStyle21) {
            styleRes = R.drawable.mg21;
        }
        if (v.getId() == R.id.magicBrushStyle22) {
            styleRes = R.drawable.mg22;
        }
        if (v.getId() == R.id.magicBrushStyle23) {
            styleRes = R.drawable.mg23;
        }
        if (v.getId() == R.id.magicBrushStyle24) {
            styleRes = R.drawable.mg24;
        }
        if (v.getId() == R.id.magicBrushStyle25) {
            styleRes = R.drawable.mg25;
        }
        if (v.getId() == R.id.magicBrushStyle26) {
            styleRes = R.drawable.mg26;
        }
        if (v.getId() == R.id.magicBrushStyle27) {
            styleRes = R.drawable.mg27;
        }
        if (v.getId() == R.id.magicBrushStyle28) {
            styleRes = R.drawable.mg28;
        }
        // Every style view loses its highlight before the tapped one gets the mgbg background.
        // Clearing first matters: reversed, the loop would also wipe the highlight just set. Each
        // id must exist in the layout, or findViewById returns null.
        int[] styleIds = {R.id.magicBrushStyle1, R.id.magicBrushStyle2, R.id.magicBrushStyle3, R.id.magicBrushStyle4,
                R.id.magicBrushStyle5, R.id.magicBrushStyle6, R.id.magicBrushStyle7, R.id.magicBrushStyle8,
                R.id.magicBrushStyle9, R.id.magicBrushStyle10, R.id.magicBrushStyle11, R.id.magicBrushStyle12,
                R.id.magicBrushStyle13, R.id.magicBrushStyle14, R.id.magicBrushStyle15, R.id.magicBrushStyle16,
                R.id.magicBrushStyle17, R.id.magicBrushStyle18, R.id.magicBrushStyle19, R.id.magicBrushStyle20,
                R.id.magicBrushStyle21, R.id.magicBrushStyle22, R.id.magicBrushStyle23, R.id.magicBrushStyle24,
                R.id.magicBrushStyle25, R.id.magicBrushStyle26, R.id.magicBrushStyle27, R.id.magicBrushStyle28};
        for (int styleId : styleIds) {
            // 0x00FFFFFF has zero alpha, so it clears the highlight and shows nothing.
            findViewById(styleId).setBackgroundColor(0x00FFFFFF);
        }
        v.setBackgroundResource(R.drawable.mgbg);
        paintView.setMagicBrushStyle(styleRes);
    }

    /**
     * Builds the sticker picker: a gallery-pick button (index 2) and the main category list. When
     * logoIcons is true, it also reveals the llStickers section and fills its second list through
     * setupStickerDialog.
     */
    public final void showStickerDialog(int[] stickerList, boolean logoIcons) {
        final StickerDialog dialog = new StickerDialog(this, logoIcons, stickerList);
        final LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.sticker_select_dialog, null);

        dialog.setContentView(layout);
        dialog.findViewById(R.id.pickLogoFromGallery).setOnClickListener(new DialogButtonClickListener(this, dialog, 2));
        ListView mlistView = dialog.findViewById(R.id.stickersDialogMainListView);
        StickerCategoryAdapter sca = new StickerCategoryAdapter(dialog, this, this, stickerList, stickerList);
        mlistView.setAdapter(sca);
        dialog.show();
        if (logoIcons) {
            dialog.findViewById(R.id.llStickers).setVisibility(View.VISIBLE);
            setupStickerDialog(dialog, stickerList);
        }
    }

    /**
     * Chooses the header with == on the arrays, so only the exact ColorConstants arrays match; a
     * copy with equal contents keeps the layout's default header. STICKERS and MORE_STICKERS share
     * one header.
     */
    public final void setupStickerDialog(final Dialog dialog, int[] staticStickers) {

        if(staticStickers == ColorConstants.BACKGROUNDS) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_bg);
        }
        else if(staticStickers == ColorConstants.HEARTS) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_heart);
        }
        else if(staticStickers == ColorConstants.FEATHERS) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_feather);
        }
        else if(staticStickers == ColorConstants.STROKES) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_strokes);
        }
        else if(staticStickers == ColorConstants.SMILEYS) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_smiley);
        }
        else if(staticStickers == ColorConstants.STICKERS || staticStickers == ColorConstants.MORE_STICKERS) {
            TextView textView = dialog.findViewById(R.id.stickerDialogHeaderText);
            textView.setText(R.string.choose_sticker);
        }
        // The list adapter is set for every array, whether or not a header matched above.
        SelectionDialogListener adapter = new SelectionDialogListener(dialog, this, this, staticStickers, staticStickers);
        ListView stickersDialogListView1 = dialog.findViewById(R.id.stickersDialogListView);

        stickersDialogListView1.setAdapter(adapter);
    }

    /**
     * A two-button help dialog. Both buttons use VideoDialogClickListener, and only its index
     * differs.
     */
    public void showHelpVideo(View view) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setTitle(getString(R.string.help_title));
        alertDialog.setMessage(getString(R.string.help_msg));
        // The listener tells the two buttons apart by the 0/1 index.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.ok), new VideoDialogClickListener(this, 0));
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.cancel), new VideoDialogClickListener(this, 1));
        alertDialog.show();
    }

    /**
     * Opens the layers panel. It needs at least one sticker; with none, it shows a toast and
     * builds nothing.
     */
    public void showLayers(View view) {
        isLayersShown = true;
        Vector<BaseSticker> stickers = this.editorView.getStickers();
        if (stickers.size() < 1) {
            Toast.makeText(this, R.string.add_more_items_to_rearrange, Toast.LENGTH_SHORT).show();
            return;
        }
        StickerCategoryList layersAdapter = new StickerCategoryList(this, stickers, this);
        Log.d("LOGO_Art", "showLayers: setting adaptor to the Recycler view...");
        ItemTouchCallback callback = new ItemTouchCallback(layersAdapter);
        // A new ItemTouchHelper is created and attached on each opening. onStartDrag uses this
        // field, so dragging works only after showLayers has run at least once.
        listViewDrag = new ItemTouchHelper(callback);
        listViewDrag.attachToRecyclerView(binding.layerItemsRecylerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.layerItemsRecylerView.setLayoutManager(manager);
        binding.layerItemsRecylerView.setAdapter(layersAdapter);
        // Slides the panel to translationX 0 over 200 ms; hideLayers moves it back.
        ValueAnimator animator = ObjectAnimator.ofFloat(binding.layerItemsLayout, "translationX", 0.0F);
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Moves the panel right by its own measured width over 200 ms. If it has not been laid out
     * yet, the width is 0 and the panel does not move. The view argument is ignored, so null is
     * fine, as hideTextToolOptions passes.
     */
    public void hideLayers(View view) {
        isLayersShown = false;
        View layersLayout = binding.layerItemsLayout;
        ValueAnimator animator = ObjectAnimator.ofFloat(layersLayout, "translationX", layersLayout.getWidth());
        animator.setDuration(200L);
        animator.start();
    }

    /**
     * Builds a unique file named "JPEG_" + current local time + "_" + a random part + ".jpg", in
     * the app's external Pictures folder. If getExternalFilesDir returns null, File.createTempFile
     * falls back to the system temp directory.
     */
    public final File createImageFile() throws IOException {
        return File.createTempFile("JPEG_" + DateFormat.getTimeInstance().format(new Date()) + "_", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Collapses the layers panel and the five text-option panels in one call, for use before
     * showing another tool.
     */
    public final void hideTextToolOptions() {
        hideLayers(null);
        binding.shadowOptionsLayout.setVisibility(View.GONE);
        binding.optionsRecycler.setVisibility(View.GONE);
        binding.textCurveLayout.setVisibility(View.GONE);
        binding.text3dLayout.setVisibility(View.GONE);
        binding.sliderLayout.setVisibility(View.GONE);
        binding.moveItemArrowLayout.setVisibility(View.GONE);
    }

    /**
     * Called by a layer row's drag handle. It relies on listViewDrag having been set by
     * showLayers.
     */
    public final void onStartDrag(DragHolder viewHolder) {
        listViewDrag.startDrag(viewHolder);
    }

    public final void saveLogo(boolean shareAfterSave) {
        // The grid is turned off before the capture so it doesn't appear in the saved image.
        editorView.setToDrawGrid(false);
        // Dispatch a touch far outside the canvas to both views before capturing
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100L,
                MotionEvent.ACTION_DOWN, -1100.0F, -100.0F, 5363534);
        // The same event goes to the container and then to the editor directly. It is recycled
        // only after both dispatches, since a recycled MotionEvent must not be used again.
        binding.editingLayout.dispatchTouchEvent(event);
        editorView.dispatchTouchEvent(event);
        event.recycle();
        // The container redraw is requested before the delayed task is posted, so it can happen
        // before the capture.
        binding.editingLayout.postInvalidate();
        // A cancelable progress dialog is shown and handed to SaveLogoTask.
        ProgressDialog dialog = new ProgressDialog(this, 0);
        dialog.setCancelable(true);
        dialog.setMessage(getResources().getString(R.string.saving_logo));
        dialog.show();
        // The 300 ms delay gives the pending redraw time to run before SaveLogoTask captures the
        // layout.
        binding.editingLayout.postDelayed(new SaveLogoTask(this, shareAfterSave, dialog), 300L);
    }

    @Override
    public final void onDestroy() {
        // Ad lifecycle calls follow the activity. The banner is destroyed before super.onDestroy
        // and paused after super.onPause, and the null check covers a binding without an ad view.
        AdView adView = binding.adView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdView adView = binding.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {
        // The banner resumes after super.onResume, mirroring the order used in onPause.
        super.onResume();
        AdView adView = binding.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    public void share(View v) {
    }

    /**
     * A background of type 0 opens a dialog offering JPEG (index 3), PNG (index 4) or cancel
     * (index 5). Any other background type saves directly without sharing.
     */
    public void save(View v) {
        if (backgroundView.getBgClass().type == 0) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.save_jpg_png_dialog);
            dialog.findViewById(R.id.saveJpeg).setOnClickListener(new DialogButtonClickListener(this, dialog, 3));
            dialog.findViewById(R.id.savePng).setOnClickListener(new DialogButtonClickListener(this, dialog, 4));
            ((ImageView) dialog.findViewById(R.id.saveDialogCancel)).setOnClickListener(new DialogButtonClickListener(this, dialog, 5));
            dialog.show();
        } else {
            saveLogo(false);
        }
    }
}
