// Stand-in for the zomato photofilters library: named colour-matrix filters run by a small
// native pixel loop.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * A named photo filter made of one 4x5 colour matrix, or of no operation at all.
 */
public class Filter {
    private final String name;
    private final float[] colorMatrix;

    /** Creates an empty filter: no name ("") and no operations. */
    public Filter() {
        this("", null);
    }

    /**
     * Creates a filter from a 4x5 colour matrix, row by row (red, green, blue, alpha rows).
     * Each row holds the weights of the source red, green, blue and alpha (0..255) and then an
     * offset in 0..255 units, as in {@link android.graphics.ColorMatrix}.
     *
     * @param name        the filter's display name
     * @param colorMatrix 20 values, or null for no operation
     */
    public Filter(String name, float[] colorMatrix) {
        this.name = name;
        this.colorMatrix = colorMatrix;
    }

    /** Returns the filter's display name. */
    public String getName() {
        return name;
    }

    /**
     * Returns a new mutable ARGB_8888 bitmap with the filter applied; the input is not changed.
     * An empty filter returns an unfiltered copy.
     */
    public Bitmap processFilter(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (colorMatrix != null) {
            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];
            result.getPixels(pixels, 0, width, 0, 0, width, height);
            NativeImageProcessor.applyColorMatrix(pixels, colorMatrix);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return result;
    }
}
