/*
 * Decides for each navigation whether a WebView loads a link itself or hands it to another app
 * through an ACTION_VIEW intent. The choice rests on a flag fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ExternalLinkWebViewClient extends WebViewClient {
    public final Context context;
    public final boolean openExternally;

    public ExternalLinkWebViewClient(boolean openExternally, Context context) {
        super();
        this.openExternally = openExternally;
        this.context = context;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(this.openExternally) {
            // A null request sends an intent with no data; returning true stops the WebView from
            // loading the URL, while false below lets it load normally.
            this.context.startActivity(new Intent("android.intent.action.VIEW", (request == null ? null : request.getUrl())));
            return true;
        }

        return false;
    }
}
