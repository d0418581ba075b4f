/*
 * Opens the main screen's popup menu when the view this listener is set on is clicked.
 */
package avalon.beautify.picsbeautify;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final PixMainActivity activity;

    MainClickListener(PixMainActivity pixMainActivity) {
        this.activity = pixMainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopupMenu();
    }
}
