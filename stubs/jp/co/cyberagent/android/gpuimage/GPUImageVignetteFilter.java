// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Vignette: pixels move toward a colour as their distance from a centre point (in 0..1 image
 * coordinates) goes from start to end, following a smoothstep curve.
 */
public class GPUImageVignetteFilter extends PixelFilter {
    private final float centreX;
    private final float centreY;
    private final float[] colour;
    private final float start;
    private final float end;

    /**
     * @param centre centre of the vignette in 0..1 image coordinates
     * @param colour red, green and blue of the vignette colour, each 0..1
     * @param start  distance at which the darkening begins
     * @param end    distance at which pixels are fully the vignette colour
     */
    public GPUImageVignetteFilter(PointF centre, float[] colour, float start, float end) {
        this.centreX = centre.x;
        this.centreY = centre.y;
        this.colour = colour.clone();
        this.start = start;
        this.end = end;
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        float distance = (float) Math.hypot(u - centreX, v - centreY);
        float weight = smoothstep(distance);
        for (int channel = 0; channel < 3; channel++) {
            rgb[channel] += (colour[channel] - rgb[channel]) * weight;
        }
    }

    /** 0 at or below start, 1 at or above end, a smooth S-curve in between. */
    private float smoothstep(float distance) {
        float position = Math.max(0f, Math.min(1f, (distance - start) / (end - start)));
        return position * position * (3f - 2f * position);
    }
}
