// Stand-in for the edmodo cropper library: an image view that shows a bitmap and returns its
// centred square (or all of it) as the crop.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap and crops it. With a fixed aspect ratio the crop is the largest centred
 * square of the bitmap; otherwise it is the whole bitmap.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private boolean fixedAspectRatio;

    /** Creates the view from code. */
    public CropImageView(Context context) {
        super(context);
    }

    /** Creates the view from a layout. */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Chooses between a square crop (true) and the whole bitmap (false, the default). */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** Limits the view to the given area in pixels, keeping the bitmap's proportions. */
    public void a(int maxWidth, int maxHeight) {
        setAdjustViewBounds(true);
        setMaxWidth(maxWidth);
        setMaxHeight(maxHeight);
    }

    /** Shows the bitmap and makes it the one to crop. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** Returns the bitmap last set, or null if none was set. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the crop as a new mutable ARGB_8888 bitmap: the largest centred square with a
     * fixed aspect ratio, otherwise a copy of the whole bitmap.
     */
    public Bitmap getCroppedImage() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fixedAspectRatio) {
            return copyRegion(0, 0, width, height);
        }
        int side = Math.min(width, height);
        return copyRegion((width - side) / 2, (height - side) / 2, side, side);
    }

    /** Copies a rectangle of the bitmap's pixels into a new bitmap. */
    private Bitmap copyRegion(int left, int top, int width, int height) {
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, left, top, width, height);
        Bitmap region = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        region.setPixels(pixels, 0, width, 0, 0, width, height);
        return region;
    }
}
