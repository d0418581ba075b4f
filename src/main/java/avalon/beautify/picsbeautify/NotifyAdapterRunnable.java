package avalon.beautify.picsbeautify;

/**
 * Refreshes the filter list; posted to the UI thread by ThumbnailLoader.
 */
class NotifyAdapterRunnable implements Runnable {
    final ThumbnailLoader task;

    NotifyAdapterRunnable(ThumbnailLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
    	task.fragment.adapter.notifyDataSetChanged();
    }
}
