// Stand-in for Google Mobile Ads' AdView: an empty view that never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner placeholder that stays empty. */
public class AdView extends View {
    /** Creates the view from code. */
    public AdView(Context context) {
        super(context);
    }

    /** Creates the view from a layout. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd(AdRequest request) {
    }
}
