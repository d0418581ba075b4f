/*
 * Shows filter previews in a RecyclerView and tracks which one is selected. Each bound row gets
 * its bitmap, its name and a click listener that reports the filter to the FilterListener and
 * moves the selection. The selected row is drawn pink and every other row black, and every
 * selection change goes through notifyDataSetChanged so that all rows are rebound.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ThumbnailItem> filters;
    /**
     * Position of the highlighted entry, starting at 0, the first entry.
     */
    int selected = 0; 
    FilterListener listener;
    
    public FilterAdapter(Context context, List<ThumbnailItem> filters, FilterListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	bindFilter((FilterViewHolder)holder, position);
    }
    
    public void bindFilter(FilterViewHolder holder,int position) {
        final ThumbnailItem filter = filters.get(position);
        holder.thumbnail.setImageBitmap(filter.image);
        // A new listener is created at each bind, so it carries the filter and position this row
        // shows now.
        holder.thumbnail.setOnClickListener(new FilterClickListener(this, filter, position));
        // layoutS is only shown while an entry other than the first one is selected
        if(selected == 0)
		{
			PixEditActivity.layoutS.setVisibility(View.INVISIBLE);
		}
		else
		{
			PixEditActivity.layoutS.setVisibility(View.VISIBLE);
		}
        holder.nameLabel.setText(filter.filterName);
        
        // Rows are recycled, so both branches set the colours; a reused row would otherwise keep
        // the pink of an earlier selection.
        if(selected == position){
        	holder.nameLabel.setBackgroundColor(ContextCompat.getColor(this.context,R.color.pink));
        	holder.thumbnail.setBackgroundColor(ContextCompat.getColor(this.context,R.color.pink));
        }
        else{
        	holder.nameLabel.setBackgroundColor(ContextCompat.getColor(this.context,R.color.black));
        	holder.thumbnail.setBackgroundColor(ContextCompat.getColor(this.context,R.color.black));
        }
    }
    
    public FilterViewHolder inflateViewHolder(ViewGroup parent,int viewType) {
    	// Passing the parent with attachToRoot false gives the row the parent's layout params,
    	// while RecyclerView attaches the row itself.
    	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_list_item, parent, false);
    	return new FilterViewHolder(this, view);
    }
    
    public void setSelected(int position){
    	selected = position;
    	// Rebinds every row, so the old highlight clears and the new one appears.
    	notifyDataSetChanged();
    }
}
