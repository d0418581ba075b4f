/*
 * Supplies a list of asset file names to an AdapterView. Each row shows a thumbnail, which the
 * image loader fetches asynchronously from the asset's path, and a label with the row's position
 * padded to two digits. Rows are reused through an AssetViewHolder kept in the view's tag.
 */
package avalon.beautify.picsbeautify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AssetImageAdapter extends BaseAdapter {

	private String[] assetNames;
	LayoutInflater inflater;
	Context context;
	public ImageLoader imageLoader;
	String assetDir;

	public AssetImageAdapter(Context context, String[] assets, String basedir) {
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
		AssetViewHolder holder;
		String text = "";
		if (convertView == null) {
			holder = new AssetViewHolder(this);
			convertView = inflater.inflate(R.layout.image, null);
			
			// Runs each time a new row view is inflated, setting up the shared loader with default
			// settings.
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.label = (TextView) convertView.findViewById(R.id.filter_name);
			convertView.setTag(holder);
		} else
			holder = (AssetViewHolder) convertView.getTag();
		// Positions below 10 get a leading zero, so 7 becomes 07 and 12 stays 12.
		if (position < 10)
			text = "0" + position;
		else
			text = "" + position;

		String imageUrl = "assets://" + assetDir + "/" + assetNames[position];
		
		ImageLoader.getInstance().displayImage(imageUrl, holder.thumbnail);
		
		holder.label.setText(text);
		return convertView;
	}

}
