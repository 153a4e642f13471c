/*
 * Hooks WebView page-finish events so that, per the kind fixed at construction, a session-info
 * report or a page action runs alongside the base client's own handling.
 */
package app.messaging;

import android.webkit.WebView;
import app.bridge.DynamicAdapter;
import app.dispatch.PageActionDispatcher;

public class PageFinishedClient extends BaseWebViewClient {
    public final int kind;
    public final WebViewHost host;

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Kind 0 runs its action after the base handling of page finish, while other kinds report
        // before it.
        switch (this.kind) {
            default -> {
                // Non-zero kinds need a host that also implements ViewStateHandler; otherwise this
                // cast throws ClassCastException when a page finishes.
                new DynamicAdapter(11, (ViewStateHandler)this.host).reportSessionInfo();
                super.onPageFinished(webView, url);
            }
            case 0 -> {
                super.onPageFinished(webView, url);
                // Kind 0 needs a host that implements ContentViewHandler for this cast to succeed.
                new PageActionDispatcher(10, (ContentViewHandler)this.host).execute();
            }
        }
    }

    public PageFinishedClient(final WebViewHost host, final int kind) {
        super(host);
        this.kind = kind;
        this.host = host;
    }

}
