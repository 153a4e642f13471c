/*
 * Continues the Play in-app review flow once the review-request task completes. For every kind, a
 * successful task hands its ReviewInfo result to launchReviewFlow for the stored activity, and a
 * failed task is dropped without retrying. Kind 0 does only that. Other kinds first check the
 * captured manager, activity and task for null, then log whether the request succeeded, and
 * finally attach an IndexedLambda of kind 1 to the task that launchReviewFlow returns.
 */
package app.logo.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;
import lambdas.IndexedLambda;

public final class ReviewCompleteListener implements OnCompleteListener {
	public final int kind;
	public final ReviewManager manager;
	public final Activity activity;

	public ReviewCompleteListener(ReviewManager manager, Activity activity, int kind) {
		this.kind = kind;
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public final void onComplete(Task task) {
		switch (this.kind) {
		case 0:
			if (task.isSuccessful()) {
				manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
			}
			break;
		default:
			Intrinsics.checkNotNullParameter(manager, "$manager");
			Intrinsics.checkNotNullParameter(activity, "$activity");
			Intrinsics.checkNotNullParameter(task, "task");
			Log.d("LOGO_Art", "onCreate Review: " + task.isSuccessful());
			if (task.isSuccessful()) {
				Task flow = manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
				Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(activity, reviewInfo)");
				flow.addOnCompleteListener(new IndexedLambda(1));
			}
		}
	}
}
