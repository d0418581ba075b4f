package avalon.beautify.picsbeautify;

/**
 * Pushes currentValue to the seek bar; as a programmatic change, fromUser is false.
 */
class ProgressRunnable implements Runnable {
    final PixEditActivity activity;

    ProgressRunnable(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.seekBar.setProgress(activity.currentValue);
    }
}
