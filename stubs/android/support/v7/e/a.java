// Stand-in for the support library's obfuscated action-mode base class (appcompat's ActionMode).
package android.support.v7.e;

/** Base of an action mode; subclasses supply the menu, title and view handling. */
public abstract class a {
    private boolean titleOptionalHint;

    /** Stores whether the mode's title may be left out when space is short. */
    public void a(boolean titleOptional) {
        titleOptionalHint = titleOptional;
    }
}
