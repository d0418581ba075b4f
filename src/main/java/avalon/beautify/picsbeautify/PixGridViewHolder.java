/*
 * Caches a grid cell's image view so that recycled cells skip the lookup.
 */
package avalon.beautify.picsbeautify;

import android.widget.ImageView;

class PixGridViewHolder {
    ImageView thumbnail;
    final PixGridAdapter owner;

    PixGridViewHolder(PixGridAdapter owner) {
        this.owner = owner;
    }
}
