package app.logo.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.measurement.o3_2;

import intrinsics.KotlinIntrinsics;
import lambdas.IndexedLambda;
import review.ReviewDetails;
import tasks.TaskCompleteListener;
import tasks.TaskHandle;
import tasks.TaskResult;

/**
 * Acts only when the review request succeeded. Kind 0 just launches the flow; other kinds also log
 * the outcome and listen for the flow's completion.
 */
public final class ReviewCompleteListener implements TaskCompleteListener {
	public final int kind;
	public final o3_2 manager;
	public final Activity activity;

	public ReviewCompleteListener(o3_2 manager, Activity a, int i) {
		this.kind = i;
		this.manager = manager;
		this.activity = a;
	}

	@Override
	public final void onComplete(TaskResult task) {
		Activity activity = this.activity;
		o3_2 manager = this.manager;
		switch (this.kind) {
		case 0:
			if (task.isSuccessful()) {
				manager.h(activity, (ReviewDetails) task.getResult());
			}
			break;
		default:
			KotlinIntrinsics.checkParameterNotNull(manager, "$manager");
			KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
			KotlinIntrinsics.checkParameterNotNull(task, "task");
			Log.d("LOGO_Art", "onCreate Review: " + task.isSuccessful());
			if (task.isSuccessful()) {
				// The flow's result is not examined beyond attaching IndexedLambda(1).
				TaskHandle flow = manager.h(activity, (ReviewDetails) task.getResult());
				KotlinIntrinsics.checkExpressionNotNull(flow, "manager.launchReviewFlow(activity, reviewInfo)");
				flow.addCompleteListener(new IndexedLambda(1));
			}
		}
	}
}
