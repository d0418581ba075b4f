// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image processor: holds one image and one filter and renders the filtered result.
 */
public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter;

    /** Creates a processor with no image and no filters. The context is not used. */
    public GPUImage(Context context) {
    }

    /** Drops the current image. */
    public void deleteImage() {
        image = null;
    }

    /** Sets the image to filter. The bitmap itself is never changed. */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** Sets the filter, a single one or a group. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap of the image's size with the filter applied (an
     * unfiltered copy if no filter is set).
     */
    public Bitmap getBitmapWithFilterApplied() {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filter != null) {
            filter.apply(pixels, width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
