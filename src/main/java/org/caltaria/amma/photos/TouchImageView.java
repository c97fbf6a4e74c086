package org.caltaria.amma.photos;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.gallery.PinchZoomListener;

/**
 * Image view that zooms with two fingers (PinchZoomListener, mode 2) and pans the zoomed image with
 * one (mode 1), keeping the image inside the view. At scale 1 the image fits the view, centred.
 */
public class TouchImageView extends AppCompatImageView {
    public int mode = 0;
    public Matrix matrix = new Matrix();
    public float scale = 1f;
    public float minScale = 1f;
    public float maxScale = 4f;
    public float originalWidth;
    public float originalHeight;
    public int viewWidth;
    public int viewHeight;
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new PinchZoomListener(this));
        setClickable(true);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // A pinch, or a pan of the zoomed image, is this view's: a ViewPager around it must not take it as a page turn.
        if (event.getPointerCount() > 1 || scale > minScale) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    float dx = originalWidth * scale <= viewWidth ? 0 : event.getX() - last.x;
                    float dy = originalHeight * scale <= viewHeight ? 0 : event.getY() - last.y;
                    matrix.postTranslate(dx, dy);
                    fixTranslation();
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
        }
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    /** The zoomed image can still move sideways until its edge meets the view's (a ViewPager asks before it takes a drag). */
    @Override
    public boolean canScrollHorizontally(int direction) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        return direction < 0 ? x < -0.5f : x + originalWidth * scale > viewWidth + 0.5f;
    }

    /** Moves the image back so that it leaves no gap on a side where it is larger than the view. */
    public void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = fixTrans(values[Matrix.MTRANS_X], viewWidth, originalWidth * scale);
        float fixY = fixTrans(values[Matrix.MTRANS_Y], viewHeight, originalHeight * scale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        return trans < min ? min - trans : trans > max ? max - trans : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            fitImage();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before this class's fields exist.
        if (matrix != null) {
            fitImage();
        }
    }

    /** Scale 1: the whole image fits the view, centred. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float fit = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        scale = 1f;
        originalWidth = fit * drawable.getIntrinsicWidth();
        originalHeight = fit * drawable.getIntrinsicHeight();
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - originalWidth) / 2, (viewHeight - originalHeight) / 2);
        setImageMatrix(matrix);
    }
}
