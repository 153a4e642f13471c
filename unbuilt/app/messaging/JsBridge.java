/*
 * Exposes methods to JavaScript in a WebView and ignores any call whose token differs from the
 * owner's messageToken. Incoming message text goes to WebViewHost.handleMessages, while
 * pull_messages hands over and empties the owner's outgoing JSON array.
 */
package app.messaging;

import android.webkit.JavascriptInterface;
import app.json.JsonHelper;
import app.util.KotlinIntrinsics;

public class JsBridge {
    public final WebViewHost owner;

    @JavascriptInterface
    public final void dispatch_messages(String msg, String token) {
        if(KotlinIntrinsics.areEqual(token, this.owner.messageToken)) {
            WebViewHost.handleMessages(this.owner, msg);
        }
    }

    @JavascriptInterface
    public final void enable_reverse_messaging(String token) {
        if(KotlinIntrinsics.areEqual(token, this.owner.messageToken)) {
            this.owner.reverseMessagingEnabled = true;
        }
    }

    @JavascriptInterface
    public final String pull_messages(String token) {
        // Returned as an empty JSON array when the token mismatches or nothing is queued.
        String messages = "[]";
        if(KotlinIntrinsics.areEqual(token, this.owner.messageToken)) {
            synchronized (this.owner.messageLock) {
                if(this.owner.outgoingMessages.length() > 0) {
                    // With getEnableMessages false, queued messages are still discarded but
                    // JavaScript receives an empty array.
                    messages = this.owner.getEnableMessages() ? this.owner.outgoingMessages.toString() : "[]";
                    // A fresh array replaces the drained one while messageLock is held.
                    this.owner.outgoingMessages = JsonHelper.newArray();
                }
                return messages;
            }
        }else {
            return messages;
        }
    }

    @JavascriptInterface
    public final void push_messages(String msg, String token) {
        if(KotlinIntrinsics.areEqual(token, this.owner.messageToken)) {
            WebViewHost.handleMessages(this.owner, msg);
        }
    }
    public JsBridge(final WebViewHost owner) {
        this.owner = owner;
    }
}
