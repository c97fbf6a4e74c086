/*
 * Applies pinch gestures to a zoomable image view. Each scale step multiplies the view's stored
 * scale, clamps it to the view's limits, and posts the matching factor to the view's image matrix.
 * The view then corrects its translation.
 */
package app.gallery;

import android.view.ScaleGestureDetector;

import org.caltaria.amma.photos.TouchImageView;

/** handles zoom motion **/
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TouchImageView view;

    public PinchZoomListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        final TouchImageView imageView = view;
        float scaleFactor = detector.getScaleFactor();
        float previousScale = imageView.scale;
        imageView.scale = previousScale * scaleFactor;
        float maxScale = imageView.maxScale;
        if (imageView.scale > maxScale) {
            imageView.scale = maxScale;
            // The factor is recomputed so the matrix lands exactly on the limit. For example,
            // scale 2 times 1.5 would be 3; clamped to a max of 2.5, that gives a factor of 1.25.
            scaleFactor = maxScale / previousScale;
        } else {
            float minScale = imageView.minScale;
            if (imageView.scale < minScale) {
                imageView.scale = minScale;
                scaleFactor = minScale / previousScale;
            }
        }
        float originalWidth = imageView.originalWidth;
        float currentScale = imageView.scale;
        int viewWidth = imageView.viewWidth;
        // Zoom around the view centre while the content is not larger than the view
        if (originalWidth * currentScale <= viewWidth || imageView.originalHeight * currentScale <= imageView.viewHeight) {
            imageView.matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2,
                    imageView.viewHeight / 2);
        } else {
            imageView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        imageView.fixTranslation();
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        view.mode = 2;
        return true;
    }
}
