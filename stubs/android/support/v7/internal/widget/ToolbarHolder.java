// Stand-in for the support library's obfuscated decor toolbar: the action bar's normal bar.
package android.support.v7.internal.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

/** Holds the action bar's normal bar, an appcompat Toolbar. */
public class ToolbarHolder {
    private final Toolbar toolbar;

    /** Creates the holder with a new Toolbar. */
    public ToolbarHolder(Context context) {
        toolbar = new Toolbar(context);
    }

    /** Returns the bar's view group. */
    public ViewGroup a() {
        return toolbar;
    }
}
