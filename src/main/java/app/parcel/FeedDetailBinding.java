/*
 * Holds four view references for one feed detail layout: the root container, a share image, a
 * message text and a web view, each set once by the constructor and never reassigned.
 */
package app.parcel;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the feed detail screen (DetailedFeedActivity). */
public final class FeedDetailBinding {
    public final ConstraintLayout rootView;
    public final ImageView shareImage;
    public final TextView messageText;
    public final WebView contentWebView;

    public FeedDetailBinding(ConstraintLayout rootView, ImageView shareImage, TextView messageText, WebView contentWebView) {
        this.rootView = rootView;
        this.shareImage = shareImage;
        this.messageText = messageText;
        this.contentWebView = contentWebView;
    }
}
