package avalon.beautify.picsbeautify;

/**
 * Same as ProgressRunnable: the bar shows currentValue, and the label is left alone.
 */
class ProgressRefreshRunnable implements Runnable {
    final PixEditActivity activity;

    ProgressRefreshRunnable(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.seekBar.setProgress(activity.currentValue);
    }
}
