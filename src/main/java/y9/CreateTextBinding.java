/*
 * Looks up every view of the editor layout that the editor code reaches, once, and keeps each in a
 * final field, so callers use a typed field instead of repeated findViewById calls. A binding is
 * built either from a root that is already inflated or through inflate, which inflates the layout
 * detached. In that case the root must be handed to the activity, for example with
 * setContentView(getRoot()), before any of these views are on screen. All fields are final and set
 * only in the constructor, so one binding belongs to exactly one inflated tree.
 */
package y9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotor.logomaker.R;
import com.galnotor.logomaker.viewgroups.ThreeLayoutCreateViewGroup;
import com.galnotor.logomaker.views.NameArtPopUpSliderView;
import com.google.android.gms.ads.AdView;

/**
 * View binding of the editor layout (R.layout.create_text): one field per view that
 * CreateTextActivity and its listeners use.
 */
public final class CreateTextBinding {
    /**
     * The inflated tree that every other field was searched in; getRoot returns it.
     */
    public final View root;
    /**
     * Banner view of the Mobile Ads library, typed through findViewById's generic return like
     * every field below.
     */
    public final AdView adView;
    public final View rewardedVideoAdBtn;
    public final RelativeLayout editingLayout;
    public final FrameLayout logoContainer;
    /**
     * Custom view group type: if the view under this id is of another class, the assignment's
     * implicit cast throws ClassCastException while the binding is constructed.
     */
    public final ThreeLayoutCreateViewGroup threeLayoutViewGroup1;
    public final View mainToolsLayout;
    public final View elementToolsLayout;
    public final View elementOptionsLayout;
    public final View textToolsLayout;
    public final View stickerToolsLayout;
    public final View textOptionsLayout;
    /**
     * Kept as plain View, so the layout may use any view class under these ids without breaking
     * the binding.
     */
    public final View naBtnText;
    public final View naBtnSticker;
    public final View naBtnSymbol;
    public final View naBtnEditText;
    public final View naBtnMagicBrush;
    public final View naBtnPaint;
    public final View naBtnTextureBg;
    /**
     * Typed as ImageView, so a view of another class under these ids makes the constructor throw.
     */
    public final ImageView paintEraserButton;
    public final ImageView paintBrushButton;
    public final View naBtnPaintColorPicker;
    public final ImageView magicBrushButton;
    public final ImageView magicEraserButton;
    public final View btnMagicPaintBrushStyleImage;
    public final View paintLayout;
    public final View magicBrushLayout;
    public final View magicOptionsLayout;
    public final View magicEraserLayout;
    public final View brushControlsLayout;
    public final View opacityOption;
    public final View paintOverlayLayout;
    /**
     * All four fields are the custom NameArtPopUpSliderView type; paintSizeSeekBar is one of them
     * despite its name, not a platform SeekBar.
     */
    public final NameArtPopUpSliderView opacitySlider;
    public final NameArtPopUpSliderView magicBrushSizeSliderView;
    public final NameArtPopUpSliderView paintSizeSeekBar;
    public final NameArtPopUpSliderView paintSmoothSliderView;
    public final View copyItem;
    public final View btnBringToFront;
    public final View btnSendToBack;
    public final View btnScaleItem;
    public final View naBtnEditOpacity;
    public final View btnRotateItem;
    public final View btnTextCurve;
    public final View btnText3D;
    public final View btnCharacterSpace;
    public final View btnStrikethrough;
    public final View btnUnderline;
    public final View btnShadow;
    public final View btnFont;
    public final View naBtnEditTextColor;
    public final View naBtnItemGradient;
    public final View naBtnStickerFilter;
    public final View naBtnItemColor;
    public final View naBtnClearColor;
    /**
     * Two sets of four arrow views, the second with a Shadow suffix; each field has its own id, so
     * the two sets can be wired separately.
     */
    public final View goLeft;
    public final View goRight;
    public final View goTop;
    public final View goBottom;
    public final View goLeftShadow;
    public final View goRightShadow;
    public final View goTopShadow;
    public final View goBottomShadow;
    public final View shadowColorBtn;
    public final View sliderLayout;
    /**
     * The SeekBar fields here and below are platform SeekBars, unlike the custom sliders above, so
     * they are driven through the standard SeekBar listener and progress API.
     */
    public final SeekBar slider;
    public final TextView sliderTitle;
    public final View shadowOptionsLayout;
    public final SeekBar shadowSizeSeekbar;
    public final RecyclerView optionsRecycler;
    public final View textCurveLayout;
    public final SeekBar textCurveSeekbar;
    public final View text3dLayout;
    public final SeekBar seekbarTextYRotation;
    public final SeekBar seekbarTextZRotation;
    public final View moveItemArrowLayout;
    public final View layerItemsLayout;
    public final RecyclerView layerItemsRecylerView;
    /**
     * Typed as CompoundButton, so the layout may place a Switch, SwitchCompat or CheckBox under
     * this id without changing the binding.
     */
    public final CompoundButton switch1;

    /**
     * Each lookup searches only below root, so views that live in another window, such as a
     * dialog's, are not found here; the constructor does no inflating itself.
     */
    public CreateTextBinding(View root) {
        this.root = root;
        this.adView = root.findViewById(R.id.adView);
        this.rewardedVideoAdBtn = root.findViewById(R.id.rewardedVideoAdBtn);
        this.editingLayout = root.findViewById(R.id.editingLayout);
        this.logoContainer = root.findViewById(R.id.logoContainer);
        this.threeLayoutViewGroup1 = root.findViewById(R.id.threeLayoutViewGroup1);
        this.mainToolsLayout = root.findViewById(R.id.mainToolsLayout);
        this.elementToolsLayout = root.findViewById(R.id.elementToolsLayout);
        this.elementOptionsLayout = root.findViewById(R.id.elementOptionsLayout);
        this.textToolsLayout = root.findViewById(R.id.textToolsLayout);
        this.stickerToolsLayout = root.findViewById(R.id.stickerToolsLayout);
        this.textOptionsLayout = root.findViewById(R.id.textOptionsLayout);
        this.naBtnText = root.findViewById(R.id.naBtnText);
        this.naBtnSticker = root.findViewById(R.id.naBtnSticker);
        this.naBtnSymbol = root.findViewById(R.id.naBtnSymbol);
        this.naBtnEditText = root.findViewById(R.id.naBtnEditText);
        this.naBtnMagicBrush = root.findViewById(R.id.naBtnMagicBrush);
        this.naBtnPaint = root.findViewById(R.id.naBtnPaint);
        this.naBtnTextureBg = root.findViewById(R.id.naBtnTextureBg);
        this.paintEraserButton = root.findViewById(R.id.paintEraserButton);
        this.paintBrushButton = root.findViewById(R.id.paintBrushButton);
        this.naBtnPaintColorPicker = root.findViewById(R.id.naBtnPaintColorPicker);
        this.magicBrushButton = root.findViewById(R.id.magicBrushButton);
        this.magicEraserButton = root.findViewById(R.id.magicEraserButton);
        this.btnMagicPaintBrushStyleImage = root.findViewById(R.id.btnMagicPaintBrushStyleImage);
        this.paintLayout = root.findViewById(R.id.paintLayout);
        this.magicBrushLayout = root.findViewById(R.id.magicBrushLayout);
        this.magicOptionsLayout = root.findViewById(R.id.magicOptionsLayout);
        this.magicEraserLayout = root.findViewById(R.id.magicEraserLayout);
        this.brushControlsLayout = root.findViewById(R.id.brushControlsLayout);
        this.opacityOption = root.findViewById(R.id.opacityOption);
        this.paintOverlayLayout = root.findViewById(R.id.paintOverlayLayout);
        this.opacitySlider = root.findViewById(R.id.opacitySlider);
        this.magicBrushSizeSliderView = root.findViewById(R.id.magicBrushSizeSliderView);
        this.paintSizeSeekBar = root.findViewById(R.id.paintSizeSeekBar);
        this.paintSmoothSliderView = root.findViewById(R.id.paintSmoothSliderView);
        this.copyItem = root.findViewById(R.id.copyItem);
        this.btnBringToFront = root.findViewById(R.id.btnBringToFront);
        this.btnSendToBack = root.findViewById(R.id.btnSendToBack);
        this.btnScaleItem = root.findViewById(R.id.btnScaleItem);
        this.naBtnEditOpacity = root.findViewById(R.id.naBtnEditOpacity);
        this.btnRotateItem = root.findViewById(R.id.btnRotateItem);
        this.btnTextCurve = root.findViewById(R.id.btnTextCurve);
        this.btnText3D = root.findViewById(R.id.btnText3D);
        this.btnCharacterSpace = root.findViewById(R.id.btnCharacterSpace);
        this.btnStrikethrough = root.findViewById(R.id.btnStrikethrough);
        this.btnUnderline = root.findViewById(R.id.btnUnderline);
        this.btnShadow = root.findViewById(R.id.btnShadow);
        this.btnFont = root.findViewById(R.id.btnFont);
        this.naBtnEditTextColor = root.findViewById(R.id.naBtnEditTextColor);
        this.naBtnItemGradient = root.findViewById(R.id.naBtnItemGradient);
        this.naBtnStickerFilter = root.findViewById(R.id.naBtnStickerFilter);
        this.naBtnItemColor = root.findViewById(R.id.naBtnItemColor);
        this.naBtnClearColor = root.findViewById(R.id.naBtnClearColor);
        this.goLeft = root.findViewById(R.id.goLeft);
        this.goRight = root.findViewById(R.id.goRight);
        this.goTop = root.findViewById(R.id.goTop);
        this.goBottom = root.findViewById(R.id.goBottom);
        this.goLeftShadow = root.findViewById(R.id.goLeftShadow);
        this.goRightShadow = root.findViewById(R.id.goRightShadow);
        this.goTopShadow = root.findViewById(R.id.goTopShadow);
        this.goBottomShadow = root.findViewById(R.id.goBottomShadow);
        this.shadowColorBtn = root.findViewById(R.id.shadowColorBtn);
        this.sliderLayout = root.findViewById(R.id.sliderLayout);
        this.slider = root.findViewById(R.id.slider);
        this.sliderTitle = root.findViewById(R.id.sliderTitle);
        this.shadowOptionsLayout = root.findViewById(R.id.shadowOptionsLayout);
        this.shadowSizeSeekbar = root.findViewById(R.id.shadowSizeSeekbar);
        this.optionsRecycler = root.findViewById(R.id.optionsRecycler);
        this.textCurveLayout = root.findViewById(R.id.textCurveLayout);
        this.textCurveSeekbar = root.findViewById(R.id.textCurveSeekbar);
        this.text3dLayout = root.findViewById(R.id.text3dLayout);
        this.seekbarTextYRotation = root.findViewById(R.id.seekbarTextYRotation);
        this.seekbarTextZRotation = root.findViewById(R.id.seekbarTextZRotation);
        this.moveItemArrowLayout = root.findViewById(R.id.moveItemArrowLayout);
        this.layerItemsLayout = root.findViewById(R.id.layerItemsLayout);
        this.layerItemsRecylerView = root.findViewById(R.id.layerItemsRecylerView);
        this.switch1 = root.findViewById(R.id.switch1);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's own layout_ attributes are
     * not turned into LayoutParams until the caller attaches the returned tree, for example
     * through setContentView.
     */
    public static CreateTextBinding inflate(LayoutInflater inflater) {
        return new CreateTextBinding(inflater.inflate(R.layout.create_text, null, false));
    }

    /**
     * The view passed to the constructor, or the one inflate created.
     */
    public View getRoot() {
        return this.root;
    }
}
