package avalon.beautify.picsbeautify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * Grid of the images saved in the app's folder. A tap opens the image; after a delete there the
 * grid is rebuilt from the folder.
 */
public class PixGalleryActivity extends Activity implements AdapterView.OnItemClickListener {

	GridView gridView;
	File[] files;

	/**
	 * Lists the folder that PixEditActivity.saveBitmap writes to; a missing folder gives an empty
	 * grid.
	 */
	private void loadFiles() {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.nameFolder));
		files = dir.listFiles();
		if (files == null) {
			files = new File[0];
		}
		gridView.setAdapter(new ArrayAdapter<File>(this, R.layout.pixgrid_item_list, files) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.pixgrid_item_list, parent, false);
				}
				((ImageView) convertView.findViewById(R.id.image))
						.setImageBitmap(ImageUtils.decodeSampledFile(getItem(position), 100, 100));
				return convertView;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PixImage_Activity.class);
		intent.putExtra("imageID", files[position].getAbsolutePath());
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PixImage_Activity answers RESULT_OK after a delete.
		if (resultCode == RESULT_OK) {
			loadFiles();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pixactivity_gallery);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		loadFiles();
	}
}
