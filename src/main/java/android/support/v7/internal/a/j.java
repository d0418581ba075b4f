package android.support.v7.internal.a;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Wraps a menu and a callback d for one session on the owner; most title, subtitle and view calls
 * go straight to the owner's s.
 */
public class j extends android.support.v7.e.a implements android.support.v7.internal.view.menu.j {
    private final Context b;
    private android.support.v7.e.b d;
    final f a;
    private WeakReference<View> e;
    private final android.support.v7.internal.view.menu.i c;

    public j(f owner, Context context, android.support.v7.e.b callback) {
        this.a = owner;
        this.b = context;
        this.d = callback;
        this.c = new android.support.v7.internal.view.menu.i(context).a(1);
        this.c.a(this);
    }

    public MenuInflater a() {
        return new android.support.v7.internal.view.f(this.b);
    }

    public void a(int resId) {
        b(this.a.l_2.getResources().getString(resId));
    }

    public void a(View view) {
        this.a.s.setCustomView(view);
        this.e = new WeakReference<>(view);
    }

    public void a(CharSequence subtitle) {
        this.a.s.setSubtitle(subtitle);
    }

    public Menu b() {
        return this.c;
    }

    public void b(int resId) {
        a(this.a.l_2.getResources().getString(resId));
    }

    public void b(CharSequence title) {
        this.a.s.setTitle(title);
    }

    public void c() {
        // Only the instance still stored in the owner's a_3 acts, so a second call, or a call
        // after a newer instance took over, does nothing.
        if (this.a.a_3 == this) {
            if (f.b(this.a.D, this.a.E, false)) {
                this.d.a(this);
            } else {
                this.a.b_3 = this;
                this.a.c = this.d;
            }
            // Cleared early so onMenuItemSelected and onMenuModeChange return quietly from now on.
            this.d = null;
            this.a.j(false);
            this.a.s.b();
            this.a.r.a().sendAccessibilityEvent(32);
            this.a.p.setHideOnContentScrollEnabled(this.a.d);
            this.a.a_3 = null;
        }
    }

    public void d() {
        if (this.a.a_3 == this) {
            this.c.g();
            try {
                this.d.b(this, this.c);
            } finally {
                this.c.h();
            }
        }
    }

    public boolean e() {
        this.c.g();
        try {
            return this.d.a(this, this.c);
        } finally {
            this.c.h();
        }
    }

    public CharSequence f() {
        return this.a.s.getTitle();
    }

    public CharSequence g() {
        return this.a.s.getSubtitle();
    }

    public boolean h() {
        return this.a.s.d();
    }

    public View i() {
        // The view is held weakly, so this returns null once it has been collected.
        return this.e != null ? (View) this.e.get() : null;
    }

    public boolean onMenuItemSelected(android.support.v7.internal.view.menu.i menu, MenuItem item) {
        return this.d != null ? this.d.a(this, item) : false;
    }

    public void onMenuModeChange(android.support.v7.internal.view.menu.i menu) {
        if (this.d != null) {
            d();
            this.a.s.a();
        }
    }

    public void a(boolean optional) {
        super.a(optional);
        this.a.s.setTitleOptional(optional);
    }
}
