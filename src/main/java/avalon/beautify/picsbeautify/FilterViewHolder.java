/*
 * Holds the thumbnail image and name label of one filter row. They are looked up once in the
 * constructor, so binding a recycled row reuses them.
 */
package avalon.beautify.picsbeautify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FilterViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameLabel;
        final FilterAdapter adapter;

        public FilterViewHolder(FilterAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            thumbnail  = (ImageView) view.findViewById(R.id.thumbnail);
            nameLabel = (TextView) view.findViewById(R.id.filter_name);
        }
    }
