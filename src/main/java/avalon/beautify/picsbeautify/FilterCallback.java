/*
 * Callback through which FiltersFragment passes a chosen filter on to its host.
 */
package avalon.beautify.picsbeautify;

import com.zomato.photofilters.imageprocessors.Filter;

public interface FilterCallback {
    public void onFilterSelected(Filter filter);
}
