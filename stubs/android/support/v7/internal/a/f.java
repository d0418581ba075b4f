// Stand-in for the support library's window action bar that owns an action mode (j).
package android.support.v7.internal.a;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionBarOverlayLayout;
import android.support.v7.widget.DecorToolbar;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ToolbarWidgetWrapper;
import android.view.View;

/**
 * An action bar with a normal bar and a context view for action modes; keeps the current and
 * deferred modes and the hidden flags that the mode class {@link j} reads and writes.
 */
public class f {
    /** Its context. */
    public final Context context;
    /** The context view shown while a mode is active. */
    public final ActionBarContextView contextView;
    /** The normal bar. */
    public final DecorToolbar decorToolbar;
    /** The overlay layout the bar sits in. */
    public final ActionBarOverlayLayout overlayLayout;
    /** The current mode, or null. */
    public ActionMode actionMode;
    /** A finished mode whose destroy callback is deferred until the bar shows. */
    public ActionMode deferredDestroyActionMode;
    /** The callback of the deferred mode {@link #deferredDestroyActionMode}. */
    public ActionMode.Callback deferredModeDestroyCallback;
    /** Hidden by the app. */
    public boolean hiddenByApp;
    /** Hidden by the system. */
    public boolean hiddenBySystem;
    /** Hide the bar on content scroll. */
    public boolean hideOnContentScroll;

    /** Builds the bar's parts, showing the normal bar and hiding the context view. */
    public f(Context context) {
        this.context = context;
        contextView = new ActionBarContextView(context);
        decorToolbar = new ToolbarWidgetWrapper(new Toolbar(context), false);
        overlayLayout = new ActionBarOverlayLayout(context);
        animateToMode(false);
    }

    /**
     * Whether the bar shows: always while showing for a mode, otherwise only when hidden neither
     * by the app nor by the system.
     */
    public static boolean checkShowingFlags(boolean hiddenByApp, boolean hiddenBySystem,
                                            boolean showingForMode) {
        if (showingForMode) {
            return true;
        }
        return !hiddenByApp && !hiddenBySystem;
    }

    /** Shows the context view and hides the normal bar, or the reverse. */
    public void animateToMode(boolean toActionMode) {
        contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
        decorToolbar.getViewGroup().setVisibility(toActionMode ? View.GONE : View.VISIBLE);
    }
}
