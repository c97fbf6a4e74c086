package app.parcel;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the feed detail screen (DetailedFeedActivity). */
public final class FeedDetailBinding {
    public final ConstraintLayout rootView;
    public final ImageView actionImage;
    public final TextView messageText;
    public final WebView contentWebView;

    public FeedDetailBinding(ConstraintLayout rootView, ImageView actionImage, TextView messageText, WebView contentWebView) {
        this.rootView = rootView;
        this.actionImage = actionImage;
        this.messageText = messageText;
        this.contentWebView = contentWebView;
    }
}
