package avalon.beautify.picsbeautify;

import android.graphics.Bitmap;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

/**
 * Builds 100x100 previews of every filter in FilterPack on a worker thread, then refreshes the
 * adapter on the UI thread.
 */
class ThumbnailLoader implements Runnable {
        final FiltersFragment fragment;
		private final Bitmap source;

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
            fragment.filters.clear();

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

            fragment.filters.addAll(ThumbnailsManager.processThumbs(fragment.getActivity()));

            // Adapter changes must happen on the UI thread.
            fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
        }
    }
