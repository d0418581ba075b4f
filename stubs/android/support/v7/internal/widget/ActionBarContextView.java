// Stand-in for the support library's obfuscated action-mode bar view, handing on to appcompat's ActionBarContextView.
package android.support.v7.internal.widget;

import android.content.Context;

/** appcompat's ActionBarContextView with the short names an action mode calls. */
public class ActionBarContextView extends android.support.v7.widget.ActionBarContextView {
    /** Creates the view. */
    public ActionBarContextView(Context context) {
        super(context);
    }

    /** Shows the overflow menu; returns whether it was shown. */
    public boolean a() {
        return showOverflowMenu();
    }

    /** Ends the mode at once: drops its views and menu presenter. */
    public void b() {
        killMode();
    }

    /** Returns whether the title may be left out when space is short. */
    public boolean d() {
        return isTitleOptional();
    }
}
