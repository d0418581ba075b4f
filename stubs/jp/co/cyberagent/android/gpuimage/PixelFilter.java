// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * A filter that changes each pixel's colour on its own, with channels as 0..1 floats.
 */
abstract class PixelFilter extends GPUImageFilter {

    /**
     * Changes one colour in place. u and v give the pixel centre in 0..1 image coordinates
     * (0,0 is the top left corner).
     */
    abstract void adjust(float[] rgb, float u, float v);

    @Override
    void apply(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int argb = pixels[index];
                rgb[0] = ((argb >> 16) & 0xff) / 255f;
                rgb[1] = ((argb >> 8) & 0xff) / 255f;
                rgb[2] = (argb & 0xff) / 255f;
                adjust(rgb, (x + 0.5f) / width, (y + 0.5f) / height);
                pixels[index] = (argb & 0xff000000)
                        | (toByte(rgb[0]) << 16) | (toByte(rgb[1]) << 8) | toByte(rgb[2]);
            }
        }
    }

    /** Luminance of a colour, with Rec. 709 weights. */
    static float luminance(float[] rgb) {
        return 0.2126f * rgb[0] + 0.7152f * rgb[1] + 0.0722f * rgb[2];
    }
}
