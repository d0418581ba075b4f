/*
 * Finishes a save by closing the progress dialog and showing a short "saved" message. Dialog and
 * toast calls belong on the UI thread, so this has to run there.
 */
package avalon.beautify.picsbeautify;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

class SaveDoneRunnable implements Runnable {
    private final ProgressDialog dialog;
    private final Context context;

    SaveDoneRunnable(ProgressDialog dialog, Context applicationContext) {
        this.dialog = dialog;
        this.context = applicationContext;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Toast.makeText(context, context.getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }
}
