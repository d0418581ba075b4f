// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Saturation: mixes between the grey of the pixel's luminance and its colour.
 */
public class GPUImageSaturationFilter extends PixelFilter {
    private final float saturation;

    /** @param saturation 0 gives grey, 1 leaves the image as is, above 1 strengthens colours */
    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        float grey = luminance(rgb);
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] = grey + (rgb[channel] - grey) * saturation;
        }
    }
}
