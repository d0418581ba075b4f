// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Contrast: scales each channel about mid-grey 0.5.
 */
public class GPUImageContrastFilter extends PixelFilter {
    private final float contrast;

    /** @param contrast the scale factor; 1 leaves the image as is, below 1 flattens it */
    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] = (rgb[channel] - 0.5f) * contrast + 0.5f;
        }
    }
}
