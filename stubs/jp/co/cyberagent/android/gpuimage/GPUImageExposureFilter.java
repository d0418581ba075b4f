// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Exposure: multiplies each channel by 2 to the power of the exposure value.
 */
public class GPUImageExposureFilter extends PixelFilter {
    private final float factor;

    /** @param exposure exposure in stops; 0 leaves the image as is */
    public GPUImageExposureFilter(float exposure) {
        this.factor = (float) Math.pow(2.0, exposure);
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] *= factor;
        }
    }
}
