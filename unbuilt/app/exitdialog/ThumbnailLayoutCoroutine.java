/*
 * Builds an offscreen square of sizePx pixels in which a LayerView, a BrushView and another
 * LayerView are stacked in a RelativeLayout. Each view is handed back through a ValueHolder
 * supplied by the caller. invoke runs the block straight away through create and invokeSuspend.
 * invokeSuspend measures and lays out the stack, so it has a size without being attached to a
 * window.
 */
package app.exitdialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import app.async.Completion;
import app.brush.BrushView;
import app.brush.LayerView;
import app.common.VoidResult;
import app.continuations.SuspendBlock;
import app.coroutines.TaskScope;
import app.functions.BiInvokable;
import app.refs.ValueHolder;
import app.runtime.KotlinIntrinsics;

public final class ThumbnailLayoutCoroutine extends SuspendBlock implements BiInvokable {

    public final float sizePx;

    public final ValueHolder bottomView;

    public final ValueHolder middleView;

    public final ValueHolder layoutRef;

    public final ValueHolder topView;

    public final Context context;

    /**
     * brushView1 becomes middleView and brushView2 becomes bottomView. create passes them back in
     * the same slots, so the order must match.
     */
    public ThumbnailLayoutCoroutine(ValueHolder topView, Context context, ValueHolder brushView1, ValueHolder brushView2, float sizePx, ValueHolder linearLayout, Completion completion) {
        super(2, completion);

        this.topView = topView;
        this.context = context;
        middleView = brushView1;
        bottomView = brushView2;
        this.sizePx = sizePx;
        layoutRef = linearLayout;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        return new ThumbnailLayoutCoroutine(topView, context, middleView, bottomView, sizePx, layoutRef, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be a TaskScope and completion a Completion, or the casts throw
        // ClassCastException. A new instance is run, and this one is left unchanged.
        ThumbnailLayoutCoroutine coroutine = (ThumbnailLayoutCoroutine) create((TaskScope) scope, (Completion) completion);

        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinIntrinsics.throwOnFailure(obj);

        Context context = this.context;

        LayerView layerView = new LayerView(context);
        topView.value = layerView;

        BrushView brushView = new BrushView(context);
        middleView.value = brushView;

        layerView = new LayerView(context);
        bottomView.value = layerView;

        // The int casts truncate the float size, so 120.7 becomes 120. One LayoutParams object is
        // shared by all three views.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) sizePx,
                (int) sizePx);
        ((View) topView.value).setLayoutParams(layoutParams);
        ((View) middleView.value).setLayoutParams(layoutParams);
        ((View) bottomView.value).setLayoutParams(layoutParams);


        RelativeLayout relativeLayout = new RelativeLayout(context);

        // Added bottom first and top last, so topView is drawn over the others.
        layoutRef.value = relativeLayout;
        ((RelativeLayout) layoutRef.value).addView((View) bottomView.value);
        ((RelativeLayout) layoutRef.value).addView((View) middleView.value);
        ((RelativeLayout) layoutRef.value).addView((View) topView.value);

        ((RelativeLayout) layoutRef.value).measure(View.MeasureSpec.makeMeasureSpec((int) sizePx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) sizePx, View.MeasureSpec.EXACTLY));
        ((RelativeLayout) layoutRef.value).layout(0, 0, (int) sizePx, (int) sizePx);
        return VoidResult.INSTANCE;
    }
}
