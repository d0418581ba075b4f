/*
 * Fades the filtered image as the bar moves, and when the drag ends captures the composed layout
 * as the new source bitmap and reapplies the filters.
 */
package avalon.beautify.picsbeautify;

import android.widget.SeekBar;

class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PixEditActivity activity;

    AlphaSeekListener(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.filterImage.setAlpha(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Destroying the cache first makes getDrawingCache render the layout again, this time with
        // the new alpha.
        activity.bitmapLayout.destroyDrawingCache();
        activity.bitmapLayout.setDrawingCacheEnabled(true);
        activity.sourceBitmap = activity.bitmapLayout.getDrawingCache();
        activity.applyFilters();                
    }
}
