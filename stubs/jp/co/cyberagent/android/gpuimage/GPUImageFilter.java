// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Base type of every filter: changes an image held as ARGB pixels, row by row.
 */
public abstract class GPUImageFilter {

    /** Changes the pixels of a width x height image in place, keeping each pixel's alpha. */
    abstract void apply(int[] pixels, int width, int height);

    /** Turns a channel in 0..1 into 0..255, clamping values outside the range. */
    static int toByte(float channel) {
        return Math.round(Math.max(0f, Math.min(1f, channel)) * 255f);
    }
}
