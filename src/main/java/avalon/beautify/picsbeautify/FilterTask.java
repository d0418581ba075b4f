package avalon.beautify.picsbeautify;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.zomato.photofilters.imageprocessors.Filter;

    /**
     * Runs a Filter over filterBitmap off the UI thread, with a progress dialog shown until the
     * result is displayed.
     */
    class FilterTask extends AsyncTask<String, String, Bitmap> {
        final PixEditActivity activity;
		private final Filter filter;
		

        FilterTask(PixEditActivity activity, Filter filter) {
            this.activity = activity;
            this.filter = filter;    
        }
        
        /**
         * Runs on the background thread. The result is also kept in activity.overlayBitmap.
         */
        protected Bitmap applyFilter(String... params) {
        	// filterBitmap is the fresh unfiltered copy made by onFilterSelected, so filters do not
        	// stack.
        	activity.overlayBitmap = filter.processFilter(activity.filterBitmap);
			return activity.overlayBitmap;
		}

        protected void showResult(Bitmap result) {
            activity.filterImage.setImageBitmap(result);  
            // Keeps a mutable copy of the picture as it was before this filter.
            activity.adjustBitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true); 
            activity.bitmapLayout.destroyDrawingCache();
			activity.bitmapLayout.setDrawingCacheEnabled(true);
			activity.sourceBitmap = activity.bitmapLayout.getDrawingCache();    
            activity.applyFilters();
            // The dialog is dismissed only after applyFilters has run on the rebuilt drawing
            // cache.
            activity.progressDialog.dismiss();
        }

        protected void updateProgress(String... params) {
        }

        @Override
        protected Bitmap doInBackground(String... params) {
			return applyFilter(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
        	showResult(result);
        }

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");
            // The dialog shown here on the UI thread is closed in showResult.
            activity.progressDialog = ProgressDialog.show(activity, "", "Loading...");
        }

        @Override
        protected void onProgressUpdate(String... values) {
			updateProgress(values);
        }

    }
