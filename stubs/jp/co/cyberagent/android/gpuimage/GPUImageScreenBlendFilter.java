// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Screen blend of a second image, stretched over the first. The second image's alpha weights
 * the blend: 0 leaves a pixel as is, 1 gives the full screen result.
 */
public class GPUImageScreenBlendFilter extends PixelFilter {
    private int[] overlayPixels;
    private int overlayWidth;
    private int overlayHeight;

    /** Creates the filter; set the second image with {@link #setBitmap(Bitmap)} before use. */
    public GPUImageScreenBlendFilter() {
    }

    /** Sets the second image. Its pixels are read now; later changes to the bitmap are not seen. */
    public void setBitmap(Bitmap overlay) {
        overlayWidth = overlay.getWidth();
        overlayHeight = overlay.getHeight();
        overlayPixels = new int[overlayWidth * overlayHeight];
        overlay.getPixels(overlayPixels, 0, overlayWidth, 0, 0, overlayWidth, overlayHeight);
    }

    @Override
    void adjust(float[] rgb, float u, float v) {
        int x = Math.min(overlayWidth - 1, (int) (u * overlayWidth));
        int y = Math.min(overlayHeight - 1, (int) (v * overlayHeight));
        int overlay = overlayPixels[y * overlayWidth + x];
        float weight = (overlay >>> 24) / 255f;
        for (int channel = 0; channel < 3; channel++) {
            float top = ((overlay >> (16 - 8 * channel)) & 0xff) / 255f;
            float screen = 1f - (1f - rgb[channel]) * (1f - top);
            rgb[channel] += (screen - rgb[channel]) * weight;
        }
    }
}
