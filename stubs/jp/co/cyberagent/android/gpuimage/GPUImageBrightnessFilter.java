// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Brightness: adds a value to each channel (channels in 0..1).
 */
public class GPUImageBrightnessFilter extends PixelFilter {
    private final float brightness;

    /** @param brightness the value added to red, green and blue; 0 leaves the image as is */
    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] += brightness;
        }
    }
}
