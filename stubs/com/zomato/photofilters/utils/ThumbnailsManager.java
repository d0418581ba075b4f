// Stand-in for the zomato photofilters library: named colour-matrix filters run by a small
// native pixel loop.
package com.zomato.photofilters.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared list of previews waiting to be filtered.
 */
public final class ThumbnailsManager {
    private static final List<ThumbnailItem> pending = new ArrayList<ThumbnailItem>();

    private ThumbnailsManager() {
    }

    /** Removes every waiting preview. */
    public static synchronized void clearThumbs() {
        pending.clear();
    }

    /** Adds a preview to the end of the waiting list. */
    public static synchronized void addThumb(ThumbnailItem item) {
        pending.add(item);
    }

    /**
     * Runs each waiting preview's image through its filter (replacing {@code item.image}),
     * empties the waiting list and returns the items in the order they were added. The context
     * is not used.
     */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<ThumbnailItem>(pending);
        pending.clear();
        for (ThumbnailItem item : processed) {
            item.image = item.filter.processFilter(item.image);
        }
        return processed;
    }
}
