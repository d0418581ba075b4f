// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter group: an ordered list of filters that are applied one after another.
 */
public class k {
    private final List<ImageFilter> filters = new ArrayList<ImageFilter>();

    /** Creates an empty group. */
    public k() {
    }

    /** Adds a filter at the end of the group. */
    public void a(ImageFilter filter) {
        filters.add(filter);
    }

    /** Returns how many filters the group holds. */
    public int k() {
        return filters.size();
    }

    /** Applies every filter in order to the pixels, in place. */
    void apply(int[] pixels, int width, int height) {
        for (ImageFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}
