package avalon.beautify.picsbeautify;

import android.widget.RelativeLayout;

/**
 * Sizes and centres the two image views to originalImage.
 */
class CenterLayoutRunnable implements Runnable {
    final PixEditActivity activity;

    CenterLayoutRunnable(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // originalImage reports 0x0 before layout, so this must run after layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                activity.originalImage.getWidth(), activity.originalImage.getHeight());
        // One shared params object keeps both views the same size and centred, so they stay
        // aligned.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        activity.shownImage.setLayoutParams(layoutParams);
        activity.mainOverlayImage.setLayoutParams(layoutParams);
    }
}
