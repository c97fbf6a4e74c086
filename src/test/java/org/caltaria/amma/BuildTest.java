package org.caltaria.amma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void mainLayoutInflatesWithItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = activity.getLayoutInflater().inflate(2131558429, null);
        assertNotNull(root.findViewById(2131362079));
        assertEquals(NoSwipeViewPager.class.getName(), root.findViewById(2131362080).getClass().getName());
        assertNotNull(root.findViewById(2131362309));
    }

    @Test
    public void standInAnswersThroughHostsFileAndTrustStore() throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://catalog.example:8101/health").openConnection();
        assertEquals(200, connection.getResponseCode());
    }
}
