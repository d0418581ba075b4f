// Stand-in for the support library's obfuscated action-mode callback (appcompat's ActionMode.Callback).
package android.support.v7.e;

import android.view.Menu;
import android.view.MenuItem;

/** Receives the life-cycle events of an action mode {@link a}. */
public interface b {
    /** Called when the mode is created; returns false to cancel it. */
    boolean a(a mode, Menu menu);

    /** Called to refresh the mode's menu; returns true if it changed. */
    boolean b(a mode, Menu menu);

    /** Called when a menu item is clicked; returns true if handled. */
    boolean a(a mode, MenuItem item);

    /** Called when the mode ends. */
    void a(a mode);
}
