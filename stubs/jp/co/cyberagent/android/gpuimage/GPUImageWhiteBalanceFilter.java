// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * White balance: above 5000 K the image gets warmer (more red, less blue), below it cooler.
 * Tint shifts green against magenta.
 */
public class GPUImageWhiteBalanceFilter extends PixelFilter {
    private final float warmth;
    private final float tint;

    /**
     * @param temperature colour temperature in kelvin; 5000 leaves the image as is, and each
     *                    5000 K above it scales red by 1.2 and blue by 0.8 (below: the reverse)
     * @param tint        -100..100; 0 leaves green as is, 100 scales green by 0.8 (toward
     *                    magenta), -100 by 1.2
     */
    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.warmth = (temperature - 5000f) / 5000f;
        this.tint = tint / 100f;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        rgb[0] *= 1f + 0.2f * warmth;
        rgb[1] *= 1f - 0.2f * tint;
        rgb[2] *= 1f - 0.2f * warmth;
    }
}
