/*
 * Holds one row's thumbnail and label so that getView can fill a recycled row without looking the
 * views up again.
 */
package avalon.beautify.picsbeautify;

import android.widget.ImageView;
import android.widget.TextView;

class AssetViewHolder {
    ImageView thumbnail;
    TextView label;
    final AssetImageAdapter owner;

    AssetViewHolder(AssetImageAdapter owner) {
        this.owner = owner;
    }
}
