// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

/**
 * Shadows and highlights: lifts dark tones and lowers bright tones, weighted by the pixel's
 * luminance. The same amount is added to all three channels, so hue is kept.
 */
public class GPUImageHighlightShadowFilter extends PixelFilter {
    private final float shadows;
    private final float highlights;

    /**
     * @param shadows    0 leaves dark tones as is; above 0 lightens them (1 lifts black by 0.5)
     * @param highlights 1 leaves bright tones as is; below 1 darkens them (0 lowers white by 0.5)
     */
    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        float lum = luminance(rgb);
        float lift = 0.5f * shadows * (1f - lum) * (1f - lum);
        float drop = 0.5f * (1f - highlights) * lum * lum;
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] += lift - drop;
        }
    }
}
