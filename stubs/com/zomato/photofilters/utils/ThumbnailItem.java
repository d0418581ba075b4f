// Stand-in for the zomato photofilters library: named colour-matrix filters run by a small
// native pixel loop.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * One filter preview: an image, the filter to run on it and the label to show.
 */
public class ThumbnailItem {
    /** The preview image; replaced by the filtered image in {@link ThumbnailsManager#processThumbs}. */
    public Bitmap image;
    /** The filter; an empty filter (no operations) until one is set. */
    public Filter filter = new Filter();
    /** The label shown under the preview. */
    public String filterName;
}
