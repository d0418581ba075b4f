package avalon.beautify.picsbeautify;

/**
 * Replaces the filter list with the loader's new items and refreshes it; posted to the UI thread
 * by ThumbnailLoader.
 */
class NotifyAdapterRunnable implements Runnable {
    final ThumbnailLoader task;

    NotifyAdapterRunnable(ThumbnailLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
    	task.fragment.filters.clear();
    	task.fragment.filters.addAll(task.items);
    	task.fragment.adapter.notifyDataSetChanged();
    }
}
