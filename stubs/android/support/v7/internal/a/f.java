// Stand-in for the support library's obfuscated window action bar that owns an action mode (j).
package android.support.v7.internal.a;

import android.content.Context;
import android.support.v7.internal.widget.ActionBarContextView;
import android.support.v7.internal.widget.ToolbarHolder;
import android.support.v7.widget.ActionBarOverlayLayout;
import android.view.View;

/**
 * An action bar with a normal bar and a context view for action modes; keeps the current and
 * deferred modes and the hidden flags that the mode class {@link j} reads and writes.
 */
public class f {
    /** Its context. */
    public final Context l_2;
    /** The context view shown while a mode is active. */
    public final ActionBarContextView s;
    /** The normal bar. */
    public final ToolbarHolder r;
    /** The overlay layout the bar sits in. */
    public final ActionBarOverlayLayout p;
    /** The current mode, or null. */
    public android.support.v7.e.a a_3;
    /** A finished mode whose destroy callback is deferred until the bar shows. */
    public android.support.v7.e.a b_3;
    /** The callback of the deferred mode {@link #b_3}. */
    public android.support.v7.e.b c;
    /** Hidden by the app. */
    public boolean D;
    /** Hidden by the system. */
    public boolean E;
    /** Hide the bar on content scroll. */
    public boolean d;

    /** Builds the bar's parts, showing the normal bar and hiding the context view. */
    public f(Context context) {
        l_2 = context;
        s = new ActionBarContextView(context);
        r = new ToolbarHolder(context);
        p = new ActionBarOverlayLayout(context);
        j(false);
    }

    /**
     * Whether the bar shows: always while showing for a mode, otherwise only when hidden neither
     * by the app nor by the system.
     */
    public static boolean b(boolean hiddenByApp, boolean hiddenBySystem, boolean showingForMode) {
        if (showingForMode) {
            return true;
        }
        return !hiddenByApp && !hiddenBySystem;
    }

    /** Shows the context view and hides the normal bar, or the reverse. */
    public void j(boolean toActionMode) {
        s.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
        r.a().setVisibility(toActionMode ? View.GONE : View.VISIBLE);
    }
}
