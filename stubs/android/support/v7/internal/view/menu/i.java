// Stand-in for the support library's obfuscated menu builder, handing on to appcompat's MenuBuilder.
package android.support.v7.internal.view.menu;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

/** An action mode's menu: appcompat's MenuBuilder under the obfuscated names its callers use. */
public class i extends MenuBuilder {
    /** Creates an empty menu. */
    public i(Context context) {
        super(context);
    }

    /** Sets the show-as-action value new items get, and returns this menu. */
    public i a(int showAsAction) {
        setDefaultShowAsAction(showAsAction);
        return this;
    }

    /** Sets the callback that gets this menu's item selections and mode changes. */
    public void a(final j callback) {
        setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return callback.onMenuItemSelected(i.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                callback.onMenuModeChange(i.this);
            }
        });
    }

    /** Stops reporting item changes until {@link #h()}. */
    public void g() {
        stopDispatchingItemsChanged();
    }

    /** Resumes reporting item changes, sending any held back since {@link #g()}. */
    public void h() {
        startDispatchingItemsChanged();
    }
}
