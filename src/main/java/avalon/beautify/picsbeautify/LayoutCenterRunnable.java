/*
 * Sizes the displayed image and its overlay to the original image's dimensions and centres both in
 * their parent. Because they share one params object, the two views stay the same size and
 * aligned.
 */
package avalon.beautify.picsbeautify;

import android.widget.RelativeLayout;

class LayoutCenterRunnable implements Runnable {
    final PixEditActivity activity;

    LayoutCenterRunnable(PixEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(activity.originalImage.getWidth(),
                activity.originalImage.getHeight());
        p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        activity.shownImage.setLayoutParams(p);
        activity.mainOverlayImage.setLayoutParams(p);
    }
}
