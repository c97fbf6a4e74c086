/*
 * Checks a permission request, removes the notification permission on devices where it does not
 * apply, and passes the request on in a way that depends on the API level. Indices to drop are
 * collected in a set first. A shorter array is then filled with the remaining names in their
 * original order. The method returns early when nothing is left to ask for.
 */
package app.gallery;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.caltaria.amma.photos.PhotoActivity;

/**
 * Out of the build: androidx.core ActivityCompat.requestPermissions as it was inlined into
 * StoragePermissionClickListener.onClick, moved here unchanged; the listener calls the library.
 */
final class StoragePermissionClickListenerLibraryRoles {
    static void requestPermissions(PhotoActivity photoActivity, String[] requestedPermissions, int requestCode) {
        // POST_NOTIFICATIONS is dropped below API 33
        Set<Integer> filteredIndices = new HashSet<>();
        for (int i = 0; i < requestedPermissions.length; i++) {
            // A single null or empty name throws IllegalArgumentException before any filtering or
            // request; TextUtils.isEmpty catches both.
            if (TextUtils.isEmpty(requestedPermissions[i])) {
                throw new IllegalArgumentException(q0.b_2.g(new StringBuilder("Permission request for permissions "), Arrays.toString(requestedPermissions), " must not contain null or empty values"));
            }
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(requestedPermissions[i], "android.permission.POST_NOTIFICATIONS")) {
                filteredIndices.add(Integer.valueOf(i));
            }
        }
        // Example on API 31 with {CAMERA, POST_NOTIFICATIONS}: the set is {1}, size is 1, and
        // array gets length 1, holding only CAMERA.
        int size = filteredIndices.size();
        String[] array;
        if (size > 0) {
            array = new String[requestedPermissions.length - size];
        } else {
            array = requestedPermissions;
        }
        if (size > 0) {

            // A request made only of dropped permissions ends here without asking for anything.
            if (size == requestedPermissions.length) {
                return;
            }
            int i2 = 0;
            // i2 counts the filled slots of array, which keeps the kept names packed in order.
            for (int i3 = 0; i3 < requestedPermissions.length; i3++) {
                if (!filteredIndices.contains(Integer.valueOf(i3))) {
                    array[i2] = requestedPermissions[i3];
                    i2++;
                }
            }
        }
        // From API 23 the call goes to D.c_2.b with the request code. Below that, only an activity
        // that is a D.d_2 gets a task posted to the main looper, and that task carries the
        // filtered array.
        if (Build.VERSION.SDK_INT >= 23) {
            if (photoActivity instanceof D.e) {
                ((D.e) photoActivity).getClass();
            }
            D.c_2.b(photoActivity, requestedPermissions, requestCode);
        } else if (photoActivity instanceof D.d_2) {
            new Handler(Looper.getMainLooper()).post(new D.b_2(requestCode, 0, array, photoActivity));
        }
    }
}
