/*
 * Receives the filter whose thumbnail was clicked; FilterAdapter calls it and FiltersFragment
 * implements it.
 */
package avalon.beautify.picsbeautify;

import com.zomato.photofilters.imageprocessors.Filter;

public interface FilterListener {
    public void onFilterSelected(Filter filter);
}
