// Stand-in for MeetMe's HorizontalListView, handing on to the platform's horizontal Gallery.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A horizontal list of an adapter's views with item clicks; all behaviour comes from Gallery. */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
    /** Constructor used when inflating from XML. */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
