// Stand-in for the support library's obfuscated menu callback (appcompat's MenuBuilder.Callback).
package android.support.v7.internal.view.menu;

import android.view.MenuItem;

/** Receives item selections and mode changes from an {@link i} menu. */
public interface j {
    /** Called when an item of the menu is selected; returns true if handled. */
    boolean onMenuItemSelected(i menu, MenuItem item);

    /** Called when the menu's presentation mode changes. */
    void onMenuModeChange(i menu);
}
