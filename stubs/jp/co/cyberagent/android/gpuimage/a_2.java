// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image processor: holds one image and one filter group and renders the filtered result.
 */
public class a_2 {
    private Bitmap image;
    private k filterGroup;

    /** Creates a processor with no image and no filters. The context is not used. */
    public a_2(Context context) {
    }

    /** Drops the current image. */
    public void b() {
        image = null;
    }

    /** Sets the image to filter. The bitmap itself is never changed. */
    public void a(Bitmap image) {
        this.image = image;
    }

    /** Sets the filter group. */
    public void a(k filterGroup) {
        this.filterGroup = filterGroup;
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap of the image's size with every filter of the group
     * applied in order (an unfiltered copy if no group is set).
     */
    public Bitmap c() {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filterGroup != null) {
            filterGroup.apply(pixels, width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
