/*
 * Shows a horizontal list of filter previews and forwards a tapped filter to a callback set by its
 * host. onCreateView builds the list around an empty list object and starts ThumbnailLoader on a
 * background thread, which later fills that same list and refreshes the adapter. Until setCallback
 * is called, selections are dropped.
 */
package avalon.beautify.picsbeautify;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.ArrayList;
import java.util.List;

public class FiltersFragment extends Fragment implements FilterListener {


	FilterCallback callback;
	FilterAdapter adapter;
	List<ThumbnailItem> filters;
	RecyclerView recyclerView;
   

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.pixfragment_filters_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
      // The adapter keeps this same list object, so the loader can refill it and notify the
      // adapter without replacing either of them.
      filters = new ArrayList<ThumbnailItem>();
       adapter = new FilterAdapter(this.getActivity(), filters,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts 8 dp to pixels for the current screen, so the gap between items has the same
        // physical size at any density.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())));
        recyclerView.setAdapter(adapter);
        // A null source makes the loader build its previews from the bundled default.png.
        loadThumbnails(null);
        return view;
    }
    
    public void selectFilter(int position){
    	adapter.setSelected(position);
    }
    
	public void loadThumbnails(Bitmap bitmapSource) {
		// Each call starts its own thread, so building the thumbnails does not block the UI
		// thread.
		Thread thumbnailLoaderThread = new Thread(new ThumbnailLoader(this, bitmapSource));
        thumbnailLoaderThread.start();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

	@Override
	public void onFilterSelected(Filter filter) {
		// With no callback set, the selection is ignored.
		if (callback != null) {
        	callback.onFilterSelected(filter);
        }		
	}
}
