package app.logo.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.galnotor.logomaker.LogoMakerHomeActivity;

import app.logo.DensityUtils;

import continuation.Completion;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import intrinsics.KotlinIntrinsics;
import results.VoidResult;
import scope.TaskScope;

/**
 * Suspend block that saves the bitmap with `text` through DensityUtils, then recycles it.
 */
public final class SaveBitmapTask extends SuspendBlock implements BinaryFunction {
	public final String text;
	public final Bitmap bitmap;
	public final LogoMakerHomeActivity activity;

	public SaveBitmapTask(String text, Bitmap bitmap, LogoMakerHomeActivity a, Completion completion) {
		super(2, completion);
		this.text = text;
		this.bitmap = bitmap;
		this.activity = a;
	}

	@Override
	public final Completion create(Object value, Completion completion) {
		// Each call builds a fresh task with the same text, bitmap and activity, bound to the new
		// completion.
		return new SaveBitmapTask(text, bitmap, activity, completion);
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		// Runs the new task's body directly and returns the unit result.
		SaveBitmapTask task = (SaveBitmapTask) create((TaskScope) value, (Completion) completion);
		VoidResult result = VoidResult.INSTANCE;
		task.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// A failure carried by the resumed value is rethrown before any saving starts.
		KotlinIntrinsics.throwIfFailure(obj);
		LogoMakerHomeActivity activity = this.activity;
		Context applicationContext = activity.getApplicationContext();
		PurchaseRewardListener purchaseRewardListener = new PurchaseRewardListener(activity, 3);
		String str = this.text;
		Bitmap bitmap = this.bitmap;
		DensityUtils.saveBitmap("SweetLogoMaker", str, bitmap, applicationContext, purchaseRewardListener);
		// The bitmap is unusable after this, so the caller must not draw or save it again.
		bitmap.recycle();
		return VoidResult.INSTANCE;
	}
}
