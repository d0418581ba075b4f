// Stand-in for the support library's obfuscated menu inflater, handing on to appcompat's SupportMenuInflater.
package android.support.v7.internal.view;

import android.content.Context;
import android.support.v7.view.SupportMenuInflater;

/** Inflates menu resources, including appcompat's menu attributes. */
public class f extends SupportMenuInflater {
    /** Creates an inflater for the given context. */
    public f(Context context) {
        super(context);
    }
}
