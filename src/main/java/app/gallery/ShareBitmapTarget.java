/*
 * Receives a loaded bitmap, saves it into the device's image store under the selected photo's
 * title, and opens the system share chooser with the resulting content URI. Nothing is kept from
 * the bitmap, so clearing the load needs no cleanup.
 */
package app.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.caltaria.amma.photos.PhotoActivity;

/** share photo as a bitmap */
public final class ShareBitmapTarget extends CustomTarget<Bitmap> {
    public final PhotoActivity activity;

    public ShareBitmapTarget(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {}

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        final PhotoActivity photoActivity = activity;
        photoActivity.getClass();

        // insertImage writes the bitmap to the shared media store and returns its URI as a string.
        // The display name is the title plus .png.
        final String url = MediaStore.Images.Media.insertImage(photoActivity.getContentResolver(), bitmap, photoActivity.selectedTitle + ".png", "drawing");
        // A failed insert gives no URI, and there is nothing to share.
        if (url == null) {
            return;
        }
        final Uri uri = Uri.parse(url);

        final String message = "URI OF FILE TO SHARE: " + uri;
        System.out.println(message);

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The receiving app reads the image through this stream URI.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");

        photoActivity.startActivity(Intent.createChooser(intent, "Share gallery picture"));
    }
}
