/*
 * Handles completion of the App Set ID task by storing a successful result in the shared
 * IdentityState and passing it to the optional callback, or by logging the failure's stack trace
 * and reporting the exception to that callback. On both paths the identity's app-set gate is then
 * marked ready.
 */
package app.messaging;

import android.util.Log;

import appset.AppSetInfo;
import logging.AppLogger;
import tasks.TaskCompleteListener;
import tasks.TaskHandle;

public final class AppSetIdListener implements TaskCompleteListener {
    public final IdentityState owner;
    public final IdCallback first;

    public AppSetIdListener(IdentityState identityState) {
        this.owner = identityState;
        this.first = null;
    }

    @Override
    public final void onComplete(TaskHandle task) {
        if (task.isSuccessful()) {
            String id = ((AppSetInfo) task.getResult()).id;
            this.owner.appSetId = id;
            IdCallback callback = this.first;
            if (callback != null) {
                callback.onSuccess(id);
            }
        } else {
            Throwable exception = task.getException();
            if (exception == null) {
                // A failed task may carry no exception, so a generic Throwable is made and the log
                // and onFailure never receive null.
                exception = new Throwable("Task failed with unknown exception.");
            }
            StringBuilder inner = new StringBuilder();
            inner.append("App Set ID is not available. Unexpected exception occurred: ");
            inner.append(Log.getStackTraceString(exception));
            AppLogger.log(0, 1, inner.toString(), true);
            IdCallback callback2 = this.first;
            if (callback2 != null) {
                callback2.onFailure(exception);
            }
        }
        // Runs after success and failure alike, so signal assembly that checks appSetGate stops
        // waiting even when no ID was obtained.
        this.owner.appSetGate.setReady(true);
    }
}
