package lambdas;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener switched on kind. Kind 1 follows the in-app review flow that the home screen
 * launched (ReviewCompleteListener) and only logs how it ended.
 */
public final class IndexedLambda implements OnCompleteListener {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            default:
                Log.d("LOGO_Art", "Review flow complete: " + task.isSuccessful());
                return;
        }
    }
}
