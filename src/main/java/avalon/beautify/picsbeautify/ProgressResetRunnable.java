package avalon.beautify.picsbeautify;

class ProgressResetRunnable implements Runnable {
    final PixEditActivity activity;

    ProgressResetRunnable(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passes through 50 and ends at currentValue. If currentValue is 50, the second call
        // changes nothing.
        activity.seekBar.setProgress(50);
        activity.seekBar.setProgress(activity.currentValue);
    }
}
