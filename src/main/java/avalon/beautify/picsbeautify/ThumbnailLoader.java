package avalon.beautify.picsbeautify;

import android.graphics.Bitmap;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.List;

/**
 * Builds 100x100 previews of every filter in FilterPack on a worker thread, then replaces the
 * adapter's list and refreshes it on the UI thread.
 */
class ThumbnailLoader implements Runnable {
        final FiltersFragment fragment;
		private final Bitmap source;
		/** The new previews, handed to the adapter's list on the UI thread by NotifyAdapterRunnable. */
		List<ThumbnailItem> items;

        ThumbnailLoader(FiltersFragment fragment, Bitmap source) {
            this.fragment = fragment;
            this.source = source;
           
        }

        @Override
        public void run() {
        	Bitmap thumbImage ;
        	// With no source, the bundled default.png is used.
        	if(source == null)
        		thumbImage = AssetBitmapLoader.loadAssetBitmap(fragment.getActivity(), "default.png", 100, 100);
        	else
        		thumbImage = Bitmap.createScaledBitmap(source, 100, 100, false);
            
            // If no preview image can be made, the existing list stays untouched.
            if (thumbImage == null)
                return;

            // ThumbnailsManager is static; clearing it stops repeated loads from piling up
            // entries.
            ThumbnailsManager.clearThumbs();

            // The first entry, "normal", gets no filter from this loop.
            ThumbnailItem fil = new ThumbnailItem();
            fil.image = thumbImage;
            fil.filterName = "normal";
            ThumbnailsManager.addThumb(fil);

            for (final Filter filter : FilterPack.getFilterPack(fragment.getActivity())) {
            	ThumbnailItem f = new ThumbnailItem();
                f.image = thumbImage;
                f.filter = filter;
                f.filterName = filter.getName();
                ThumbnailsManager.addThumb(f);
            }

            items = ThumbnailsManager.processThumbs(fragment.getActivity());

            // Adapter changes, the list it reads included, must happen on the UI thread.
            fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
        }
    }
