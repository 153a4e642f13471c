/*
 * onDraw paints the layer from the bottom up: the background (a flat colour or a bitmap), the
 * optional photo, then every element in list order under an optional half-size scale, and last an
 * 8 by 8 grid. Touches go from onTouchEvent to the gesture and scale detectors, then to touchDown
 * (a handle hit or picking an element), touchMove (move, scale or rotate by touchMode), and on
 * release startGesture records the element again. The fields from lastX to startSize carry state
 * between these calls. drawText recomputes a text's corners on each frame, and isInside, handleAt
 * and drawHandles read those corners.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import app.graphics.CurveTable;
import app.logo.BitmapCache;
import app.logo.ColorConstants;
import app.logo.DensityUtils;
import app.logo.model.StickerProps;
import app.logo.ui.BaseSticker;
import app.logo.ui.ScaleGestureListener;
import app.logo.ui.StickerItem;
import app.logo.ui.TextStickerView;
import app.model.BackgroundData;
import app.model.LogoData;

/**
 * One layer of a design. As a background layer (setBackgroundClass) it draws the background; as an
 * element layer it draws the texts and stickers of stickerList, bottom first, and while editable
 * lets the user select, move, pinch, rotate, flip and delete them with the handles on the selected
 * element. A double tap on a selected text reaches the text editor through TouchGestureListener.
 */
public class ElementCanvasView extends View {
    /** Print backgrounds (bg21 to bg41) hold the logo at this share of the layer. */
    public static final float PRINT_LOGO_SCALE = 0.5f;

    public final Vector<BaseSticker> stickerList = new Vector<>();
    /**
     * -1 means nothing is selected; select and deselect keep it in step with each element's
     * selected flag, and getSelectedElement checks both.
     */
    public int selectedIndex = -1;
    /**
     * Only an editable layer takes touches and draws handles.
     */
    public boolean editable;
    public boolean touchEnable = true;
    public boolean drawGrid;
    /**
     * When true, onDraw paints bgClass, and applyArtClass loads the background instead of the
     * elements.
     */
    public boolean backgroundClass;
    /**
     * Only hides the grid; it does not scale anything.
     */
    public boolean printLogo;
    /**
     * Draws the elements scaled by PRINT_LOGO_SCALE about the centre, and onTouchEvent maps
     * touches back by the inverse scale.
     */
    public boolean printLogoSmall;
    /** The text-edit listener TouchGestureListener reaches on a double tap. */
    public Object listener;
    /**
     * Type 1 is drawn as a flat colour and type 2 as a drawable resolved through CurveTable; any
     * other type draws no background.
     */
    public BackgroundData bgClass = new BackgroundData(0, 0);
    public Bitmap backgroundBitmap;
    /** A photo shown under the elements through stickerItem. */
    public Bitmap sourceBitmap;
    public StickerItem stickerItem;

    public final GestureDetector gestureDetector;
    /**
     * Rebuilt on each selection so that pinches go to the selected element; it is null while
     * nothing is selected.
     */
    public ScaleGestureDetector scaleDetector;
    /** 0 none, 1 moving, 2 scale handle, 3 rotate handle, 4 pinch. */
    public int touchMode;
    /**
     * Gesture state: the last pointer position, the element's centre, and the distance, angle,
     * rotation and text size at the start of the gesture.
     */
    public float lastX, lastY, centerX, centerY, startDistance, startAngle, startRotation, startSize;
    /**
     * 20 dp in pixels: how far a touch may be from a handle, and the margin added around a text
     * for hit tests.
     */
    public final float handleRadius;
    public final Paint gridPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ElementCanvasView(Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this, 0));
        this.handleRadius = DensityUtils.dpToPx(20.0f, context);
        this.gridPaint.setColor(0x80808080);
        this.gridPaint.setStrokeWidth(DensityUtils.dpToPx(1.0f, context));
        this.borderPaint.setColor(-5299729);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(DensityUtils.dpToPx(1.0f, context));
    }

    /** false: the editable element layer; true: a background layer. */
    public void init(boolean background) {
        setBackgroundClass(background);
        setEditable(!background);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Turning touch off (while painting) also drops the selection and its handles. */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
        if (!touchEnable) {
            deselect();
            invalidate();
        }
    }

    public void setToDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        invalidate();
    }

    public void setOnTextEditListener(Object listener) {
        this.listener = listener;
    }

    public void setPrintLogo(boolean printLogo) {
        this.printLogo = printLogo;
    }

    public void setPrintLogoSmall(boolean printLogoSmall) {
        this.printLogoSmall = printLogoSmall;
        invalidate();
    }

    public void setBackgroundClass(boolean backgroundClass) {
        this.backgroundClass = backgroundClass;
    }

    public BackgroundData getBgClass() {
        return bgClass;
    }

    public void setBgClass(BackgroundData background) {
        // A null background falls back to an empty type 0 one, so onDraw and applyBackground still
        // have a background to read.
        this.bgClass = background != null ? background : new BackgroundData(0, 0);
        applyBackground(true);
    }

    public void setBgColorCode(int color) {
        // No redraw is requested here. backgroundBitmap is left in place, but onDraw checks type 1
        // first, so the colour is drawn.
        this.bgClass = new BackgroundData(1, 0);
        this.bgClass.color = color;
    }

    /** Loads the background drawable of a type 2 background (none for the other types). */
    public void applyBackground(boolean redraw) {
        // Any other type, or a source that resolves to 0, clears the bitmap.
        int resId = bgClass.type == 2 ? CurveTable.resolveBackground(bgClass.source) : 0;
        backgroundBitmap = resId != 0 ? BitmapCache.loadBitmap(getContext(), resId) : null;
        if (redraw) {
            invalidate();
        }
    }

    public Vector<BaseSticker> getStickers() {
        return stickerList;
    }

    public BaseSticker getSelectedElement() {
        // An element whose own flag was cleared (the original after Duplicate) is not selected.
        if (selectedIndex < 0 || selectedIndex >= stickerList.size() || !stickerList.get(selectedIndex).selected) {
            return null;
        }
        return stickerList.get(selectedIndex);
    }

    public StickerItem getSelectedSticker() {
        BaseSticker element = getSelectedElement();
        return element instanceof StickerItem ? (StickerItem) element : null;
    }

    public TextStickerView getSelectedTextView() {
        BaseSticker element = getSelectedElement();
        return element instanceof TextStickerView ? (TextStickerView) element : null;
    }

    public void setSelectedTextColor(int color) {
        TextStickerView text = getSelectedTextView();
        if (text != null) {
            text.setTextColor(color);
            invalidate();
        }
    }

    /** Inserts the element at index (-1: on top) and selects it. */
    public void addElement(BaseSticker element, int index) {
        // An index of -1, or any other index outside 0 to size, appends; add(index) shifts the
        // elements above it up by one.
        if (index < 0 || index > stickerList.size()) {
            stickerList.add(element);
        } else {
            stickerList.add(index, element);
        }
        // The position is looked up after insertion because appending or shifting changes it;
        // select then marks only this element.
        select(stickerList.indexOf(element));
        invalidate();
    }

    /** Replaces the elements with ones built from the saved props. */
    public void setStickersAndTextClassArray(StickerProps[] elements) {
        stickerList.clear();
        // The index is reset directly, without calling deselect. Props that createElement cannot
        // build are left out, so positions can differ from the input.
        selectedIndex = -1;
        if (elements != null) {
            for (StickerProps props : elements) {
                BaseSticker element = createElement(props);
                if (element != null) {
                    stickerList.add(element);
                }
            }
        }
        invalidate();
    }

    /**
     * As setStickersAndTextClassArray, with the texts replaced by the user's words in order. The
     * last text takes any words left over.
     */
    public void setElementsWithText(StickerProps[] elements, String[] words) {
        StickerProps[] copies = new StickerProps[elements.length];
        int last = -1;
        for (int i = 0; i < elements.length; i++) {
            copies[i] = elements[i].copy();
            if (copies[i].text != null) {
                last = i;
            }
        }
        int word = 0;
        // Example: texts at 0 and 2 and words A, B, C: element 0 gets A, and element 2, the last
        // text, gets "B C". With fewer words than texts, the later texts keep their saved text.
        for (int i = 0; i < copies.length && word < words.length; i++) {
            if (copies[i].text != null) {
                StringBuilder text = new StringBuilder(words[word++]);
                while (i == last && word < words.length) {
                    text.append(' ').append(words[word++]);
                }
                copies[i].text = text.toString();
            }
        }
        setStickersAndTextClassArray(copies);
    }

    /** Shows a loaded (and already scaled) design: its background or its elements. */
    public void applyArtClass(LogoData art, float size) {
        if (backgroundClass) {
            setBgClass(art.background);
            return;
        }
        // Type 2 backgrounds with a source of 21 or more are the print backgrounds, which shrink
        // the elements.
        setPrintLogoSmall(art.background.type == 2 && art.background.source >= 21);
        setStickersAndTextClassArray(art.elements);
    }

    /** The elements as props, bottom first, for saving a design. */
    public StickerProps[] getStickersAndTextClassArray() {
        StickerProps[] result = new StickerProps[stickerList.size()];
        for (int i = 0; i < result.length; i++) {
            BaseSticker element = stickerList.get(i);
            StickerProps props = element.props.copy();
            // Alpha, flip and filter are held on the sticker itself, so they are written back into
            // the props. A sticker with a non-zero fontId stores that resource's entry name; any
            // other stores its bitmap as base64 PNG, which createElement decodes again.
            if (element instanceof StickerItem) {
                StickerItem item = (StickerItem) element;
                props.alpha = item.alpha;
                props.flip = item.flipDirection;
                props.filterValue = item.filterValue;
                if (item.fontId != 0) {
                    props.source = getResources().getResourceEntryName(item.fontId);
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    item.sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    props.image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                }
            }
            result[i] = props;
        }
        return result;
    }

    public final BaseSticker createElement(StickerProps props) {
        // A non-null text makes a text element. Otherwise a drawable name is tried before embedded
        // image data, and null is returned when neither gives a bitmap;
        // setStickersAndTextClassArray skips that null.
        if (props.text != null) {
            // The text is built with the view's current size, which is 0 before layout.
            TextStickerView text = new TextStickerView(getWidth(), getHeight(), getContext(), props.text);
            text.props = props.copy();
            if (props.font != null) {
                text.setFont(props.font);
            }
            if (props.gradient != null) {
                text.applyGradient(text.props.gradient);
            }
            text.initPointsForText();
            return text;
        }
        int resId = 0;
        Bitmap bitmap = null;
        if (props.source != null) {
            // getIdentifier returns 0 for an unknown name, which leaves the bitmap null.
            resId = getResources().getIdentifier(props.source, "drawable", getContext().getPackageName());
            bitmap = resId != 0 ? BitmapCache.loadBitmap(getContext(), resId) : null;
        } else if (props.image != null) {
            byte[] bytes = Base64.decode(props.image, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (bitmap == null) {
            return null;
        }
        StickerItem item = new StickerItem(getContext(), props.x, props.y, bitmap, props.width, props.height, true, resId);
        item.props = props.copy();
        item.setWidth(props.width);
        item.setHeight(props.height);
        item.alpha = props.alpha;
        item.flipDirection = props.flip;
        // A gradient takes precedence over a colour filter, and filter modes 0 and 1 apply no
        // effect here.
        if (props.gradient != null) {
            item.setGradient(item.props.gradient);
        } else if (props.colorFilterMode > 1) {
            item.applyColorEffect(props.filterValue, props.colorFilterMode);
        }
        item.updateCorners();
        return item;
    }

    /**
     * These hooks are empty here; a subclass can override them to react to selection changes and
     * edits.
     */
    public void onElementSelected() {
    }

    public void onElementDeselected() {
    }

    public void onElementChanged() {
    }

    public final void select(int index) {
        for (int i = 0; i < stickerList.size(); i++) {
            // Every flag is rewritten, so at most this one element is marked. An out-of-range
            // index clears all flags, and getSelectedElement then returns null.
            stickerList.get(i).selected = i == index;
        }
        selectedIndex = index;
        BaseSticker element = getSelectedElement();
        if (element != null) {
            element.refresh();
            // A new detector bound to this element replaces the previous one.
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(element));
            onElementSelected();
        }
    }

    public final void deselect() {
        // When nothing is selected, nothing is cleared and no callback runs.
        if (selectedIndex == -1) {
            return;
        }
        for (BaseSticker element : stickerList) {
            element.selected = false;
        }
        selectedIndex = -1;
        scaleDetector = null;
        onElementDeselected();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundClass) {
            if (bgClass.type == 1) {
                canvas.drawColor(bgClass.color);
            } else if (backgroundBitmap != null) {
                canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
            }
        }
        // The photo sits above the background and below every element, and fitToView fits it again
        // on each frame.
        if (stickerItem != null) {
            fitToView(stickerItem);
            stickerItem.draw(canvas, getContext());
        }
        // The save and restore limit the print scale to the elements, so the grid keeps its full
        // size.
        canvas.save();
        if (printLogoSmall) {
            canvas.scale(PRINT_LOGO_SCALE, PRINT_LOGO_SCALE, getWidth() / 2.0f, getHeight() / 2.0f);
        }
        // Elements of any other type are not drawn.
        for (BaseSticker element : stickerList) {
            if (element instanceof StickerItem) {
                ((StickerItem) element).draw(canvas, getContext());
            } else if (element instanceof TextStickerView) {
                drawText(canvas, (TextStickerView) element);
            }
        }
        canvas.restore();
        if (drawGrid && !printLogo) {
            // Seven lines each way split the view into eighths: on an 800 px wide view, the
            // vertical lines fall at 100, 200 and so on up to 700.
            for (int i = 1; i < 8; i++) {
                canvas.drawLine(getWidth() * i / 8.0f, 0, getWidth() * i / 8.0f, getHeight(), gridPaint);
                canvas.drawLine(0, getHeight() * i / 8.0f, getWidth(), getHeight() * i / 8.0f, gridPaint);
            }
        }
    }

    /** Scales a photo so it covers the view it is given, centred. */
    public final void fitToView(StickerItem item) {
        if (item.viewWidth > 0 && item.viewHeight > 0) {
            // The larger ratio makes the photo cover the view. Example: a 100x50 bitmap in a
            // 300x300 view takes max(3, 6) = 6, so it is sized 600x300 and placed at x = -150, y =
            // 0.
            float scale = Math.max(item.viewWidth / item.sourceBitmap.getWidth(), item.viewHeight / item.sourceBitmap.getHeight());
            item.setWidth(item.sourceBitmap.getWidth() * scale);
            item.setHeight(item.sourceBitmap.getHeight() * scale);
            item.props.x = (item.viewWidth - item.props.width) / 2.0f;
            item.props.y = (item.viewHeight - item.props.height) / 2.0f;
        }
    }

    /**
     * Draws a text centred on its offset and turned by its rotation: straight, or along a circle
     * when arcType is outside 98 to 102. Colour -1 paints the letters in rainbow colours and -2
     * keeps the gradient shader. The text's corners are updated for the hit test and handles.
     */
    public final void drawText(Canvas canvas, TextStickerView text) {
        StickerProps props = text.props;
        Paint paint = text.textPaint;
        paint.setTextSize(props.textSize);
        paint.setLetterSpacing(props.letterSpacing);
        paint.setStrikeThruText(props.strikethrough);
        paint.setUnderlineText(props.underline);
        // Only -2 leaves the shader in place. Both special values use black as the base colour,
        // which drawLetters replaces letter by letter for -1.
        if (props.textColor != -2) {
            paint.setShader(null);
        }
        paint.setColor(props.textColor == -1 || props.textColor == -2 ? Color.BLACK : props.textColor);
        // Alpha is set after the colour because setColor also replaces the alpha with the colour's
        // own.
        paint.setAlpha(props.alpha);
        // The radius and the size add up to one blur radius; no shadow is drawn when the colour is
        // 0 or the sum is not positive, and the offsets are converted from dp.
        float shadow = props.shadowRadius + props.shadowSize;
        if (props.shadowColor != 0 && shadow > 0) {
            paint.setShadowLayer(shadow, DensityUtils.dpToPx(props.shadowDx, getContext()), DensityUtils.dpToPx(props.shadowDy, getContext()), props.shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        float length = paint.measureText(props.text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Values from 98 to 102 form a dead zone around 100 that is treated as straight.
        boolean curved = props.arcType > 102 || props.arcType < 98;
        float boxWidth = length;
        float boxHeight = metrics.descent - metrics.ascent;
        canvas.save();
        canvas.translate(props.offsetX, props.offsetY);
        canvas.rotate(props.rotation);
        // The 3D panel's turns: about the vertical axis (seen face on, the text narrows by the
        // cosine), then about the axis facing the viewer.
        canvas.scale((float) Math.cos(Math.toRadians(props.rotationY)), 1.0f);
        canvas.rotate(props.rotationZ);
        if (curved) {
            text.initPointsForText();
            // bend rises from 0 just outside the dead zone to 1 at a distance of 100 from 100:
            // arcType 150 gives (50 - 2) / 98 ≈ 0.49. The interpolated value moves the radius from
            // maxRadius (bend 0) towards radius (bend 1).
            float bend = Math.min(1.0f, (Math.abs(props.arcType - 100) - 2) / 98.0f);
            text.arcRadius = text.maxRadius - (text.maxRadius - text.radius) * text.interpolator.getInterpolation(bend);
            float radius = Math.max(1.0f, text.arcRadius);
            Path path = new Path();
            // Above 102 the circle's centre lies below the origin; below 98 it lies above it, and
            // the path runs the other way. Starting half the text length before three quarters of
            // the circumference centres the text at that point on the path.
            path.addCircle(0, props.arcType > 102 ? radius : -radius, radius, props.arcType > 102 ? Path.Direction.CW : Path.Direction.CCW);
            text.path = path;
            // The swept angle is capped at a full turn. The box width is the chord, or the
            // diameter once the text covers half the circle. Example: radius 100 and length 157
            // give an angle of about 1.57, a width of about 141 and a height of about 29 plus the
            // text size.
            double angle = Math.min(2 * Math.PI, length / radius);
            boxWidth = angle >= Math.PI ? 2 * radius : (float) (2 * radius * Math.sin(angle / 2));
            boxHeight = (float) (radius * (1 - Math.cos(angle / 2))) + props.textSize;
            float start = (float) (1.5 * Math.PI * radius) - length / 2;
            drawLetters(canvas, text, path, start, 0);
        } else {
            // Straight text is shifted left by half its length, and its baseline moved so the
            // glyph box is centred on the offset point.
            canvas.translate(-length / 2, 0);
            drawLetters(canvas, text, null, 0, -(metrics.ascent + metrics.descent) / 2);
        }
        canvas.restore();
        text.setBoundaryPoints((int) boxWidth, (int) boxHeight);
        // Handles appear only on an editable layer. Three icons mean a text has no flip handle,
        // which matches handleAt's count of three for texts.
        if (text.selected && editable) {
            drawHandles(canvas, text, new int[]{text.deleteIconRes, text.rotateIconRes, text.scaleIconRes});
        }
    }

    public final void drawLetters(Canvas canvas, TextStickerView text, Path path, float start, float baseline) {
        Paint paint = text.textPaint;
        String letters = text.props.text;
        // Any colour other than -1 takes a single draw call.
        if (text.props.textColor != -1) {
            if (path != null) {
                canvas.drawTextOnPath(letters, path, start, text.extraOffset, paint);
            } else {
                canvas.drawText(letters, 0, baseline, paint);
            }
            return;
        }
        // Rainbow text draws each letter on its own, advancing by its measured width along the
        // path or the line. Alpha is set again because setColor resets it, and the 13th letter
        // (index 12) wraps back to colour 0.
        float advance = start;
        for (int i = 0; i < letters.length(); i++) {
            paint.setColor(ColorConstants.RAINBOW_COLORS[i % 12]);
            paint.setAlpha(text.props.alpha);
            String letter = letters.substring(i, i + 1);
            if (path != null) {
                canvas.drawTextOnPath(letter, path, advance, text.extraOffset, paint);
            } else {
                canvas.drawText(letter, advance, baseline, paint);
            }
            advance += paint.measureText(letter);
        }
    }

    /** The outline and the corner handles (from corner 0 on) of a selected text. */
    public final void drawHandles(Canvas canvas, BaseSticker element, int[] icons) {
        float[] corners = corners(element);
        Path outline = new Path();
        outline.moveTo(corners[0], corners[1]);
        // i runs up to 4 so that i % 4 brings the last segment back to corner 0, closing the
        // outline.
        for (int i = 1; i <= 4; i++) {
            outline.lineTo(corners[(i % 4) * 2], corners[(i % 4) * 2 + 1]);
        }
        canvas.drawPath(outline, borderPaint);
        for (int i = 0; i < icons.length; i++) {
            Bitmap icon = BitmapCache.loadBitmap(getContext(), icons[i]);
            Matrix matrix = new Matrix();
            // Each icon is centred on its corner and then rotated about that corner by the
            // element's rotation. Icon i sits on corner i, matching handleAt's numbering.
            matrix.preTranslate(corners[i * 2] - (icon.getWidth() >> 1), corners[i * 2 + 1] - (icon.getHeight() >> 1));
            matrix.postRotate(element.props.rotation, corners[i * 2], corners[i * 2 + 1]);
            canvas.drawBitmap(icon, matrix, null);
        }
    }

    public static float[] corners(BaseSticker element) {
        return new float[]{element.cornerX0, element.cornerY0, element.cornerX1, element.cornerY1,
                element.cornerX2, element.cornerY2, element.cornerX3, element.cornerY3};
    }

    /** Whether (x, y) lies in the element's drawn box (for a text, widened by the handle radius). */
    public final boolean isInside(BaseSticker element, float x, float y) {
        if (element instanceof StickerItem) {
            return ((StickerItem) element).isTouchInside(x, y);
        }
        float[] c = corners(element);
        // Corners 0 and 2 are opposite, so their midpoint is the centre. Rotating the touch and
        // both corners back by the element's rotation turns the test into an axis-aligned box
        // check with a handleRadius margin.
        float centreX = (c[0] + c[4]) / 2;
        float centreY = (c[1] + c[5]) / 2;
        Matrix matrix = new Matrix();
        matrix.setRotate(-element.props.rotation, centreX, centreY);
        float[] points = {x, y, c[0], c[1], c[4], c[5]};
        matrix.mapPoints(points);
        return points[0] >= Math.min(points[2], points[4]) - handleRadius && points[0] <= Math.max(points[2], points[4]) + handleRadius
                && points[1] >= Math.min(points[3], points[5]) - handleRadius && points[1] <= Math.max(points[3], points[5]) + handleRadius;
    }

    /** The corner handle (0 delete, 1 rotate, 2 scale, 3 flip) under (x, y), or -1. */
    public final int handleAt(BaseSticker element, float x, float y) {
        float[] c = corners(element);
        // A sticker gets a fourth (flip) handle, a text only three. Where handles overlap, the
        // lower number wins.
        int count = element instanceof StickerItem ? 4 : 3;
        for (int i = 0; i < count; i++) {
            if (Math.hypot(x - c[i * 2], y - c[i * 2 + 1]) <= handleRadius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false leaves the touch to views below when this layer is not editable or touch
        // is off.
        if (!editable || !touchEnable) {
            return false;
        }
        MotionEvent event = motionEvent;
        // Under the print scale the elements are drawn at half size about the centre, so the touch
        // is scaled by 2 about the centre. On a 400 px wide view, x 250 becomes 300. The copy is
        // recycled at the end.
        if (printLogoSmall) {
            event = MotionEvent.obtain(motionEvent);
            Matrix matrix = new Matrix();
            matrix.setScale(1 / PRINT_LOGO_SCALE, 1 / PRINT_LOGO_SCALE, getWidth() / 2.0f, getHeight() / 2.0f);
            event.transform(matrix);
        }
        gestureDetector.onTouchEvent(event);
        BaseSticker selected = getSelectedElement();
        if (scaleDetector != null && selected != null) {
            scaleDetector.onTouchEvent(event);
            // A running pinch sets mode 4, which stops ACTION_MOVE from also dragging, and puts
            // the sticker back on the recorded centre.
            if (scaleDetector.isInProgress()) {
                touchMode = 4;
                keepCentre(selected);
            }
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected != null && touchMode != 4 && event.getPointerCount() == 1) {
                    touchMove(selected, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // startGesture refreshes the element and re-reads its corners before
                // onElementChanged runs.
                if (selected != null && touchMode != 0) {
                    startGesture(selected);
                    onElementChanged();
                }
                touchMode = 0;
                break;
            default:
                break;
        }
        if (event != motionEvent) {
            event.recycle();
        }
        // The view redraws on every event so that the text corners and handles follow the finger.
        invalidate();
        return true;
    }

    public final void touchDown(float x, float y) {
        lastX = x;
        lastY = y;
        touchMode = 0;
        BaseSticker selected = getSelectedElement();
        if (selected != null) {
            int handle = handleAt(selected, x, y);
            // The delete handle removes the element and clears the selection by hand, since the
            // other elements' flags are already false.
            if (handle == 0) {
                stickerList.remove(selected);
                selectedIndex = -1;
                scaleDetector = null;
                onElementDeselected();
                return;
            }
            // handleAt offers handle 3 only for stickers, so the cast holds. The sign of
            // flipDirection is toggled.
            if (handle == 3) {
                StickerItem item = (StickerItem) selected;
                item.flipDirection = -item.flipDirection;
                onElementChanged();
                return;
            }
            // Handle 2 scales and handle 1 rotates; both measure from the centre recorded by
            // startGesture.
            if (handle == 1 || handle == 2) {
                startGesture(selected);
                touchMode = handle == 2 ? 2 : 3;
                return;
            }
        }
        // The search runs from the top down: the list is drawn bottom first, so starting at the
        // end picks the element drawn on top. An element that is already selected keeps its
        // detector.
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (isInside(stickerList.get(i), x, y)) {
                if (!stickerList.get(i).selected) {
                    select(i);
                }
                startGesture(stickerList.get(i));
                touchMode = 1;
                return;
            }
        }
        // A touch on empty space clears the selection.
        deselect();
    }

    /** Records the element's centre, size and angle as the start of a drag or pinch. */
    public final void startGesture(BaseSticker element) {
        // A sticker's width and height are set again from its props before its corners are read.
        element.refresh();
        if (element instanceof StickerItem) {
            ((StickerItem) element).setWidth(element.props.width);
            ((StickerItem) element).setHeight(element.props.height);
        }
        centerX = (element.cornerX0 + element.cornerX2) / 2;
        centerY = (element.cornerY0 + element.cornerY2) / 2;
        // The distance is floored at 1 so that touchMove never divides by zero.
        startDistance = Math.max(1.0f, (float) Math.hypot(lastX - centerX, lastY - centerY));
        startAngle = (float) Math.toDegrees(Math.atan2(lastY - centerY, lastX - centerX));
        startRotation = element.props.rotation;
        startSize = element.props.textSize;
    }

    public final void touchMove(BaseSticker element, float x, float y) {
        if (touchMode == 1) {
            element.setPositionX(element.props.x + x - lastX);
            element.setPositionY(element.props.y + y - lastY);
            centerX += x - lastX;
            centerY += y - lastY;
        } else if (touchMode == 2) {
            // The factor is the finger's current distance from the centre over the starting one:
            // starting 100 px out and now 150 px gives 1.5, so a text reaches 1.5 times its
            // starting size.
            float factor = (float) Math.hypot(x - centerX, y - centerY) / startDistance;
            if (element instanceof TextStickerView) {
                ((TextStickerView) element).setSize(startSize * factor);
            } else {
                element.applyScale(factor);
                keepCentre(element);
            }
        } else if (touchMode == 3) {
            float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
            // Example: a start rotation of 10°, a touch angle of 30° at the start and -170° now
            // give (10 - 170 - 30 + 360) % 360 = 170.
            element.props.rotation = (startRotation + angle - startAngle + 360.0f) % 360.0f;
        }
        // These update in every mode, but only mode 1 uses them, as deltas between moves.
        lastX = x;
        lastY = y;
    }

    /** A sticker grows from its top-left corner; this moves it back around the recorded centre. */
    public final void keepCentre(BaseSticker element) {
        if (element instanceof StickerItem) {
            // Example: a centre at (300, 300) and a new size of 200 by 100 put the corner at (200,
            // 250).
            element.props.x = centerX - element.props.width / 2;
            element.props.y = centerY - element.props.height / 2;
        }
    }
}
