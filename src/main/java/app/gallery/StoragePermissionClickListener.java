/*
 * Dialog button handler that asks the system for write access to external storage on behalf of the
 * photo activity. The result comes back to that activity's permission callback and is matched
 * there by the activity's own request code.
 */
package app.gallery;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import org.caltaria.amma.photos.PhotoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final PhotoActivity activity;

    public StoragePermissionClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        final PhotoActivity photoActivity = activity;

        Intrinsics.checkNotNullParameter(photoActivity, "this$0");

        String[] requestedPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int requestCode = photoActivity.permissionRequestCode;

        ActivityCompat.requestPermissions(photoActivity, requestedPermissions, requestCode);
    }
}
