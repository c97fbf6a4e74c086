/*
 * Shows full-size photos in a ViewPager, with the shown page's title. onCreate reads the parallel
 * photo_list and title_list extras, opens at "number", and a page change listener keeps the title
 * in step. share loads the current photo as a bitmap through Glide into ShareBitmapTarget when
 * storage write permission is granted, and otherwise asks in a dialog. A granted result for
 * permissionRequestCode runs share again.
 */
package org.caltaria.amma.photos;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.gallery.CancelClickListener;
import app.gallery.PhotoPagerAdapter;
import app.gallery.ShareBitmapTarget;
import app.gallery.StoragePermissionClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.caltaria.amma.R;

/**
 * Pages through the photos handed over by PhotoOpenClickListener, starting at "number", and shares
 * the shown one once storage may be written.
 */
public final class PhotoActivity extends AppCompatActivity {
    /**
     * Permission results with any other request code are ignored.
     */
    public final int permissionRequestCode = 1;
    public ArrayList<String> photoList;
    public ArrayList<String> titleList;
    public TextView titleTV;
    public String selectedTitle;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        photoList = getIntent().getStringArrayListExtra("photo_list");
        titleList = getIntent().getStringArrayListExtra("title_list");
        titleTV = findViewById(R.id.photo_title);
        pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new PhotoPagerAdapter(this, this));
        // number must be a valid index into both lists and is 0 when absent; false jumps there
        // without animation.
        int number = getIntent().getIntExtra("number", 0);
        pager.setCurrentItem(number, false);
        // Called directly because the listener below is added after setCurrentItem and does not
        // see the starting page.
        showTitle(number);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        findViewById(R.id.photo_share).setOnClickListener(v -> share());
    }

    private void showTitle(int position) {
        selectedTitle = titleList.get(position);
        titleTV.setText(selectedTitle);
    }

    private void share() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // The current page index picks the photo URL in photoList.
            Glide.with(this).asBitmap().load(photoList.get(pager.getCurrentItem())).into(new ShareBitmapTarget(this));
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.photo_permission_message)
                    .setPositiveButton(R.string.photo_permission_allow, new StoragePermissionClickListener(this))
                    .setNegativeButton(R.string.photo_permission_cancel, new CancelClickListener())
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled; only the first result is
        // checked.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            share();
        }
    }
}
