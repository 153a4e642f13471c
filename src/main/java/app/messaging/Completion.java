/*
 * Callback contract with a single no-argument hook run when some work has finished.
 */
package app.messaging;

public interface Completion {
    void onFinished();
}
