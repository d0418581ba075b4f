// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Sharpen: pushes each pixel away from (or, for negative amounts, toward) the mean of its
 * 3x3 neighbourhood.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private final float amount;

    /**
     * @param amount -1..1; above 0 sharpens, 0 leaves the image as is, -1 gives the 3x3 mean
     *               (a soft blur)
     */
    public GPUImageSharpenFilter(float amount) {
        this.amount = amount;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int result = source[index] & 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float centre = ((source[index] >> shift) & 0xff) / 255f;
                    float mean = neighbourhoodMean(source, width, height, x, y, shift);
                    result |= toByte(centre + amount * (centre - mean)) << shift;
                }
                pixels[index] = result;
            }
        }
    }

    /** Mean (0..1) of one channel over the 3x3 block around (x, y); edge pixels repeat. */
    private static float neighbourhoodMean(int[] pixels, int width, int height,
                                           int x, int y, int shift) {
        int sum = 0;
        for (int dy = -1; dy <= 1; dy++) {
            int row = Math.max(0, Math.min(height - 1, y + dy));
            for (int dx = -1; dx <= 1; dx++) {
                int column = Math.max(0, Math.min(width - 1, x + dx));
                sum += (pixels[row * width + column] >> shift) & 0xff;
            }
        }
        return sum / (9f * 255f);
    }
}
