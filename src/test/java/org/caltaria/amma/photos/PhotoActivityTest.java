/*
 * Robolectric tests of the photo viewer, which opens at a given index of three paired photo
 * addresses and titles. They check that paging updates the title, that a one-finger swipe at full
 * view turns the page while a pinch zooms and a drag pans the zoomed image, and that sharing
 * either saves the shown image and offers it in a send chooser or first asks for the storage
 * permission. Helpers build the launch intent, make multi-finger touch events and poll the main
 * looper with real sleeps, because Glide loads photos on background threads.
 */
package org.caltaria.amma.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.caltaria.amma.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoActivityTest {
    /**
     * URLS and TITLES run in parallel: index i of one belongs with index i of the other, so
     * open(1) shows the second photo under "Garden path".
     */
    static final ArrayList<String> URLS = new ArrayList<>(Arrays.asList("https://feed.example:8101/photos/sunrise.png",
            "https://feed.example:8101/photos/garden.png", "https://feed.example:8101/photos/lake.png"));
    static final ArrayList<String> TITLES = new ArrayList<>(Arrays.asList("Sunrise over the hall", "Garden path", "Lake at noon"));

    /**
     * Glide keeps a process-wide instance; tearing it down after each test keeps one test's loads
     * and caches out of the next.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * The number is the starting page index, 0 to 2 for these lists; setup() takes the activity
     * through create, start and resume and makes it visible, so its views exist before a test
     * reads them.
     */
    static PhotoActivity open(int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("number", number).putExtra("photo_list", URLS).putExtra("title_list", TITLES);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /** The image that the chooser's send intent offers, read back through the content resolver. */
    static Bitmap offered(PhotoActivity activity, Intent chooser) throws Exception {
        // The chooser wraps the real send intent in EXTRA_INTENT; these checks require a JPEG send
        // whose stream is row 1 of the external images table, and the bitmap is then decoded from
        // that row, with the stream closed afterwards.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), stream);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Waits for Glide's background load, then returns the chooser the activity started. */
    static Intent waitForChooser(PhotoActivity activity) throws InterruptedException {
        // Tries up to 200 times, 50 ms apart (about 10 s), draining the main looper each time so
        // that callbacks Glide posts can run; getNextStartedActivity consumes each intent it
        // returns, so any non-chooser start seen here is dropped, and null comes back on timeout
        // for the caller's assertNotNull to catch.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void opensAtTheTappedPhotoAndPagingShowsTheNextTitle() {
        // The title is read before any page change, so it must already match the starting index.
        PhotoActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.photo_pager);
        TextView title = activity.findViewById(R.id.photo_title);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Garden path", title.getText().toString());

        pager.setCurrentItem(2);
        // Idling runs whatever the page change posts to the main looper before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lake at noon", title.getText().toString());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sunrise over the hall", title.getText().toString());
    }

    /** A touch event of one or more fingers at the given x, y pairs. */
    static MotionEvent touch(long downTime, long time, int action, float... xy) {
        // xy holds x, y pairs, so the pointer count is half its length and an odd last value is
        // ignored; for example four values give two fingers, with ids 0 and 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointers come meta state 0, button state 0, x and y precision 1, device id 0,
        // edge flags 0, the touchscreen source and flags 0.
        return MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** The zoomable image of the pager's current page, once its photo is loaded. */
    static TouchImageView shownImage(ViewPager pager) throws InterruptedException {
        // Advances the main clock 50 ms and sleeps 50 ms real time per round, up to 200 rounds; a
        // page counts as current when its left edge equals the pager's scroll x, and it is
        // returned only once it has a drawable and a laid-out width, since the zoom and pan checks
        // use both.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                TouchImageView image = page.findViewById(R.id.img);
                if (page.getLeft() == pager.getScrollX() && image.getDrawable() != null && image.viewWidth > 0) {
                    return image;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no photo shown");
    }

    /**
     * MTRANS_X of the image matrix is its horizontal translation, the x of the drawn photo's left
     * edge in view pixels, so a pan shows up as a change in this value.
     */
    static float imageLeft(TouchImageView image) {
        float[] values = new float[9];
        image.matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void aSwipeAtFullViewTurnsThePageWhileAPinchZoomsAndAPanMovesTheZoomedPhoto() throws Exception {
        PhotoActivity swiped = open(0);
        ViewPager pager = swiped.findViewById(R.id.photo_pager);
        shownImage(pager);
        long t = SystemClock.uptimeMillis();
        // Six moves of 50 px every 10 ms take the finger from 400 to 100, a 300 px leftward swipe;
        // at full view the pager gets it and moves from page 0 to page 1.
        pager.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 400, 300));
        for (int i = 1; i <= 6; i++) {
            pager.dispatchTouchEvent(touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, 400 - 50 * i, 300));
        }
        pager.dispatchTouchEvent(touch(t, t + 70, MotionEvent.ACTION_UP, 100, 300));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Garden path", swiped.titleTV.getText().toString());

        // two fingers that move apart sideways
        PhotoActivity activity = open(1);
        pager = activity.findViewById(R.id.photo_pager);
        TouchImageView image = shownImage(pager);
        t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 190, 300));
        // Pointer index 1 shifted into the action bits marks the second finger as the one going
        // down; the same encoding at the pointer-up below marks which finger lifts.
        pager.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 300, 290, 300));
        for (int i = 1; i <= 3; i++) {
            // The fingers start 100 px apart and each move widens the gap by 100 px, ending at 40
            // and 440, 400 px apart.
            pager.dispatchTouchEvent(touch(t, t + 10 + 20 * i, MotionEvent.ACTION_MOVE, 190 - 50 * i, 300, 290 + 50 * i, 300));
        }
        pager.dispatchTouchEvent(touch(t, t + 90, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 300, 440, 300));
        pager.dispatchTouchEvent(touch(t, t + 100, MotionEvent.ACTION_UP, 40, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // The pinch must leave the scale at 2 within 0.01 and the page unchanged, so it was not
        // also taken as a swipe.
        assertEquals(2f, image.scale, 0.01f);
        assertEquals(1, pager.getCurrentItem());

        // one finger drags the zoomed photo 100 px to the left
        float left = imageLeft(image);
        t = SystemClock.uptimeMillis();
        // Ten 10 px moves over 200 ms drag from 300 to 200; the left edge must drop by 100 px
        // within half a pixel while the page and title stay put.
        pager.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 300, 300));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(touch(t, t + 20 * i, MotionEvent.ACTION_MOVE, 300 - 10 * i, 300));
        }
        pager.dispatchTouchEvent(touch(t, t + 220, MotionEvent.ACTION_UP, 200, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left - 100, imageLeft(image), 0.5f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Garden path", activity.titleTV.getText().toString());
    }

    @Test
    public void shareWithPermissionSavesTheShownImageAndOffersItInAChooser() throws Exception {
        // With the permission granted before the click, the share goes straight to saving, with no
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoActivity activity = open(2);
        activity.findViewById(R.id.photo_share).performClick();

        Intent chooser = waitForChooser(activity);
        assertNotNull(chooser);
        Bitmap saved = offered(activity, chooser);
        // lake.png is the one portrait photo (120 x 160)
        assertTrue(saved.getHeight() > saved.getWidth());
        // The first insert must target the external images table and be named after the shown
        // title plus ".png".
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Lake at noon.png", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void shareWithoutPermissionAsksAndCancelDoesNothing() {
        PhotoActivity activity = open(0);
        // This test grants no permission, so the share click shows a dialog instead of saving.
        activity.findViewById(R.id.photo_share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Cancelling must close the dialog and leave no permission request, no started activity
        // and no insert.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void allowRequestsTheStoragePermissionAndSharesOnceGranted() throws Exception {
        PhotoActivity activity = open(0);
        activity.findViewById(R.id.photo_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(activity.permissionRequestCode, request.requestCode);
        // The request must carry the activity's own request code and only the storage write
        // permission.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // The test grants the permission and then delivers the request result to the activity
        // itself, which should then save and share the first photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = waitForChooser(activity);
        assertNotNull(chooser);
        assertTrue(offered(activity, chooser).getWidth() > 0);
        assertEquals("Sunrise over the hall.png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }
}
