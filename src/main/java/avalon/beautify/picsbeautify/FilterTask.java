package avalon.beautify.picsbeautify;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.zomato.photofilters.imageprocessors.Filter;

    /**
     * Runs a Filter over sourceBitmap off the UI thread, with a progress dialog shown until the
     * result is displayed.
     */
    class FilterTask extends AsyncTask {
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
        	activity.overlayBitmap = filter.processFilter(activity.sourceBitmap);
			return activity.overlayBitmap;
		}

        protected void showResult(Bitmap result) {
            activity.filterImage.setImageBitmap(result);  
            // Takes a fresh mutable copy of the unfiltered source each time, so filters do not
            // stack.
            activity.workingBitmap = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true); 
            activity.bitmapLayout.destroyDrawingCache();
			activity.bitmapLayout.setDrawingCacheEnabled(true);
			activity.drawingCache = activity.bitmapLayout.getDrawingCache();    
            activity.applyFilters();
            // The dialog is dismissed only after applyFilters has run on the rebuilt drawing
            // cache.
            activity.progressDialog.dismiss();
        }

        protected void updateProgress(String... params) {
        }

        @Override
        protected Object doInBackground(Object... params) {
			return applyFilter((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
        	showResult((Bitmap)result);
        }

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");
            // The dialog shown here on the UI thread is closed in showResult.
            activity.progressDialog = ProgressDialog.show(activity, "", "Loading...");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
			updateProgress((String[]) values);
        }

    }
