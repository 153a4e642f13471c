/*
 * Coroutine body that saves a bitmap under the given text by calling DensityUtils.saveBitmap with
 * "SweetLogoMaker" and the application context, then recycles the bitmap. create copies the
 * captured text, bitmap and activity into a fresh instance for each run. invoke builds that
 * instance and runs its body straight away with Unit as the incoming result, then returns Unit.
 */
package app.logo.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.logomaker.LogoMakerHomeActivity;

import app.logo.DensityUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final String text;
	public final Bitmap bitmap;
	public final LogoMakerHomeActivity activity;

	public SaveBitmapTask(String text, Bitmap bitmap, LogoMakerHomeActivity activity, Continuation completion) {
		super(2, completion);
		this.text = text;
		this.bitmap = bitmap;
		this.activity = activity;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SaveBitmapTask(text, bitmap, activity, completion);
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		SaveBitmapTask task = (SaveBitmapTask) create((CoroutineScope) value, (Continuation) completion);
		Unit result = Unit.INSTANCE;
		task.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows any failure the coroutine was resumed with, before the bitmap is touched.
		ResultKt.throwOnFailure(result);
		Context applicationContext = activity.getApplicationContext();
		PurchaseRewardListener purchaseRewardListener = new PurchaseRewardListener(activity, 3);
		DensityUtils.saveBitmap("SweetLogoMaker", text, bitmap, applicationContext, purchaseRewardListener);
		// The bitmap is recycled as soon as saveBitmap returns, so the caller must not draw or
		// reuse it afterwards. A PurchaseRewardListener of kind 3 is handed to the save call.
		bitmap.recycle();
		return Unit.INSTANCE;
	}
}
