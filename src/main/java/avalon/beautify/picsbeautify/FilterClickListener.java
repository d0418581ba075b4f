/*
 * Handles a click on one filter thumbnail. It reports the filter to the adapter's listener first,
 * then marks this position as selected and rebinds the list so the highlight moves.
 */
package avalon.beautify.picsbeautify;

import android.view.View;

import com.zomato.photofilters.utils.ThumbnailItem;

class FilterClickListener implements View.OnClickListener {
    final FilterAdapter adapter;private final ThumbnailItem filter;
	private final int position;

    FilterClickListener(FilterAdapter adapter, ThumbnailItem fil, int pos) {
        this.adapter = adapter;
        this.filter = fil;
        this.position=pos;
    }

	@Override
	public void onClick(View v) {
		  adapter.listener.onFilterSelected(filter.filter);
		    adapter.selected = position;
		    adapter.notifyDataSetChanged();  	
	}
}
