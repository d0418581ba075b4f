/*
 * Implements an action mode whose title, subtitle and custom view live on the owner's context
 * view, while the menu stays local. The constructor builds a MenuBuilder that reports item
 * selections and mode changes back to this object, which forwards them to the client's
 * ActionMode.Callback. dispatchOnCreate and invalidate run the callback's create and prepare hooks
 * with item-change dispatch paused, so changes made inside them are held until dispatch resumes.
 * finish ends the session by clearing the callback and resetting views and flags on the owner,
 * after which menu events no longer reach the client.
 */
package android.support.v7.internal.a;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

/**
 * Wraps a menu and a callback for one session on the owner; most title, subtitle and view calls
 * go straight to the owner's context view.
 */
public class j extends ActionMode implements MenuBuilder.Callback {
    private final Context context;
    private ActionMode.Callback callback;
    final f owner;
    private WeakReference<View> customView;
    private final MenuBuilder menu;

    public j(f owner, Context context, ActionMode.Callback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
        // Items added without their own show-as-action flag default to showing in the bar when
        // there is room.
        this.menu = new MenuBuilder(context).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Registers this object so the menu's item selections and mode changes arrive at
        // onMenuItemSelected and onMenuModeChange.
        this.menu.setCallback(this);
    }

    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.context);
    }

    public void setTitle(int resId) {
        setTitle(this.owner.context.getResources().getString(resId));
    }

    public void setCustomView(View view) {
        this.owner.contextView.setCustomView(view);
        // Only a weak reference is kept, so getCustomView can return null once the view has been
        // collected.
        this.customView = new WeakReference<>(view);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.owner.contextView.setSubtitle(subtitle);
    }

    public Menu getMenu() {
        return this.menu;
    }

    public void setSubtitle(int resId) {
        setSubtitle(this.owner.context.getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        this.owner.contextView.setTitle(title);
    }

    public void finish() {
        // Only the instance still stored in the owner's actionMode acts, so a second call, or a
        // call after a newer instance took over, does nothing.
        if (this.owner.actionMode == this) {
            // If the owner's static check on its two hidden flags passes, the client callback is
            // told at once; otherwise this mode and its callback are parked in the owner's
            // deferred fields.
            if (f.checkShowingFlags(this.owner.hiddenByApp, this.owner.hiddenBySystem, false)) {
                this.callback.onDestroyActionMode(this);
            } else {
                this.owner.deferredDestroyActionMode = this;
                this.owner.deferredModeDestroyCallback = this.callback;
            }
            // With the callback gone, later onMenuItemSelected calls return false and
            // onMenuModeChange does nothing.
            this.callback = null;
            this.owner.animateToMode(false);
            this.owner.contextView.killMode();
            this.owner.decorToolbar.getViewGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            this.owner.overlayLayout.setHideOnContentScrollEnabled(this.owner.hideOnContentScroll);
            this.owner.actionMode = null;
        }
    }

    public void invalidate() {
        if (this.owner.actionMode == this) {
            this.menu.stopDispatchingItemsChanged();
            try {
                // The finally block resumes dispatch even if the callback throws, so the menu is
                // never left paused.
                this.callback.onPrepareActionMode(this, this.menu);
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }
    }

    public boolean dispatchOnCreate() {
        this.menu.stopDispatchingItemsChanged();
        try {
            // The callback's answer is passed on unchanged; unlike invalidate, this does not check
            // that this is the owner's current mode.
            return this.callback.onCreateActionMode(this, this.menu);
        } finally {
            this.menu.startDispatchingItemsChanged();
        }
    }

    public CharSequence getTitle() {
        return this.owner.contextView.getTitle();
    }

    public CharSequence getSubtitle() {
        return this.owner.contextView.getSubtitle();
    }

    public boolean isTitleOptional() {
        return this.owner.contextView.isTitleOptional();
    }

    public View getCustomView() {
        return this.customView != null ? this.customView.get() : null;
    }

    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback != null ? this.callback.onActionItemClicked(this, item) : false;
    }

    public void onMenuModeChange(MenuBuilder menu) {
        if (this.callback != null) {
            // Re-runs onPrepareActionMode before the overflow is shown, and only while the session
            // still has its callback.
            invalidate();
            this.owner.contextView.showOverflowMenu();
        }
    }

    public void setTitleOptionalHint(boolean optional) {
        super.setTitleOptionalHint(optional);
        this.owner.contextView.setTitleOptional(optional);
    }
}
