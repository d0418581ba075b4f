// Stand-in for the GPU filter library: CPU versions of the filters the editor uses.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter group: an ordered list of filters that are applied one after another.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    /** Creates an empty group. */
    public GPUImageFilterGroup() {
    }

    /** Adds a filter at the end of the group. */
    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    /** Returns the group's filters, in order. */
    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    /** Applies every filter in order to the pixels, in place. */
    @Override
    void apply(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
    }
}
