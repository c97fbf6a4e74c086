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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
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
    static final ArrayList<String> URLS = new ArrayList<>(Arrays.asList("https://feed.example:8101/photos/sunrise.png",
            "https://feed.example:8101/photos/garden.png", "https://feed.example:8101/photos/lake.png"));
    static final ArrayList<String> TITLES = new ArrayList<>(Arrays.asList("Sunrise over the hall", "Garden path", "Lake at noon"));

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static PhotoActivity open(int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("number", number).putExtra("photo_list", URLS).putExtra("title_list", TITLES);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    /** The image store entry the next insert creates, with a stream that keeps what is written to it. */
    static ByteArrayOutputStream imageFile(PhotoActivity activity) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), file);
        return file;
    }

    /** Waits for Glide's background load, then returns the chooser the activity started. */
    static Intent waitForChooser(PhotoActivity activity) throws InterruptedException {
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
        PhotoActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.photo_pager);
        TextView title = activity.findViewById(R.id.photo_title);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Garden path", title.getText().toString());

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lake at noon", title.getText().toString());
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sunrise over the hall", title.getText().toString());
    }

    @Test
    public void shareWithPermissionSavesTheShownImageAndOffersItInAChooser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoActivity activity = open(2);
        ByteArrayOutputStream file = imageFile(activity);
        activity.findViewById(R.id.photo_share).performClick();

        Intent chooser = waitForChooser(activity);
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Lake at noon.png", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), stream);
        assertTrue(file.size() > 0);
    }

    @Test
    public void shareWithoutPermissionAsksAndCancelDoesNothing() {
        PhotoActivity activity = open(0);
        activity.findViewById(R.id.photo_share).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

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
        ByteArrayOutputStream file = imageFile(activity);
        activity.findViewById(R.id.photo_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(activity.permissionRequestCode, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotNull(waitForChooser(activity));
        assertTrue(file.size() > 0);
        assertEquals("Sunrise over the hall.png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }
}
