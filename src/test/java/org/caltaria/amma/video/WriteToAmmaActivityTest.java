/*
 * Checks that the letters screen loads its page into a WebView with JavaScript enabled and keeps
 * its action bar hidden.
 */
package org.caltaria.amma.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.caltaria.amma.home.WriteToAmmaActivity;
import org.caltaria.amma.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteToAmmaActivityTest {
    @Test
    public void loadsTheLettersPageWithJavaScriptAndNoActionBar() {
        WriteToAmmaActivity activity = Robolectric.buildActivity(WriteToAmmaActivity.class).setup().get();

        WebView webView = activity.findViewById(R.id.writeToAmmaWebView);
        assertEquals("https://www.retreat.example/eservices/letters", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(activity.getSupportActionBar().isShowing());
    }
}
