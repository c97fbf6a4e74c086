/*
 * Shows a full-screen WebView that loads a fixed letters page, with the action bar hidden and
 * JavaScript enabled. The layout is inflated by hand and the WebView is looked up by id. When that
 * view is absent, onCreate throws a NullPointerException naming the missing resource.
 */
package org.caltaria.amma.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import org.caltaria.amma.R;

public final class WriteToAmmaActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_write_to_amma, null, false);
        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.writeToAmmaWebView);
        if (webView != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            setContentView(constraintLayout);
            // Lets content draw behind the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            ActionBar actionBar = getSupportActionBar();
            // Throws if the activity's theme provides no action bar.
            Intrinsics.checkNotNull(actionBar);
            actionBar.hide();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            webView.loadUrl("https://www.retreat.example/eservices/letters");
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.writeToAmmaWebView)));
    }
}
