/*
 * Backs a grid of asset thumbnails. Each cell shows the asset at assetDir/name, which the image
 * loader fetches asynchronously, and has no label. Cell views are reused through a
 * PixGridViewHolder stored in the view's tag.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PixGridAdapter extends BaseAdapter {
    final PixEditActivity activity;

	private String[] assetNames;
	LayoutInflater inflater;
	Context context;
	public ImageLoader imageLoader;
	String assetDir;

	public PixGridAdapter(PixEditActivity activity,Context context, String[] assets, String basedir) {
        this.activity = activity;
		this.context = context;
		assetDir = basedir;
		imageLoader = ImageLoader.getInstance();
		assetNames = assets;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A position outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public String getAssetName(int position) {
		return assetNames[position];
	}

	@Override
	public int getCount() {
		return assetNames.length;
	}

	@Override
	public Object getItem(int position) {
		return getAssetName(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PixGridViewHolder holder;
		if (convertView == null) {
			holder = new PixGridViewHolder(this);
			// With no parent passed, the cell's root layout params come from the grid rather than
			// from the XML.
			convertView = inflater.inflate(R.layout.pixgrid_item_list, null);
			
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
			
			convertView.setTag(holder);
		} else
			holder = (PixGridViewHolder) convertView.getTag();
		String imageUrl = "assets://" + assetDir + "/" + assetNames[position];
		
		ImageLoader.getInstance().displayImage(imageUrl, holder.thumbnail);
		return convertView;
	}

}
