/*
 * Shows one image whose file path arrives in the "imageID" extra and offers back, share and delete
 * buttons, with banner and interstitial ads through AdsHelper. onCreate decodes the file into the
 * ImageView and wires all three buttons to onClick, which switches on the view id. Deleting
 * removes the file, then its MediaStore row, and returns RESULT_OK; sharing sends the same path as
 * a file URI through a chooser. Each exit by the back button or delete goes through onBackPressed,
 * so the interstitial is requested on each.
 */
package avalon.beautify.picsbeautify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class PixImage_Activity extends Activity implements View.OnClickListener{

	String appName;
	String imagePath;
	ImageButton shareButton;
	ImageButton deleteButton;
	ImageButton backButton;
	Context activityContext;
	
	/**
	 * Deletes the Files table row whose DATA column equals the canonical path, and only when
	 * nothing matched and the absolute path differs, as through a symlink, tries again with the
	 * absolute path. Any exception from either step is swallowed.
	 */
	@SuppressLint("NewApi")
	public static void deleteFromMediaStore(final ContentResolver resolver, final File file) {
	    try {
	        String canonicalPath;
	        try {
	            canonicalPath = file.getCanonicalPath();
	        } catch (final IOException e) {
	            // With this fallback both paths are equal, so the second delete below is skipped.
	            canonicalPath = file.getAbsolutePath();
	        }
	        final Uri uri = MediaStore.Files.getContentUri("external");
	        final int result = resolver.delete(uri,
	                    MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
	        if (result == 0) {
	            final String absolutePath = file.getAbsolutePath();
	            if (!absolutePath.equals(canonicalPath)) {
	                resolver.delete(uri,
	                            MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
	            }
	        }
	    } catch (Exception e) {
	    }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super, so the interstitial is requested while the activity is already
		// finishing.
		AdsHelper.showInterstitial();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();
			break;
		case R.id.share:
			String appNam = this.getResources().getString(
					R.string.app_name);
			Intent sharingIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					appNam);
			File imageFileToShare = new File(imagePath);
			Uri uri = Uri.fromFile(imageFileToShare);
			// The MIME type is fixed as image/jpg whatever the file's real format.
			sharingIntent.setType("image/jpg");
			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					uri);
			startActivity(Intent.createChooser(sharingIntent,
					"Share Image"));
			break;
		case R.id.delete:
			Bundle b = getIntent().getExtras();
			// The path is read again from the intent rather than from imagePath; both come from
			// the same extra.
			final String selectedImage = b.getString("imageID");
			File imageFile = new File(selectedImage);
			if (imageFile.exists()) {
				if (imageFile.delete()) {
					Log.e("-->", "file Deleted :" + selectedImage);
					deleteFromMediaStore(getContentResolver(), imageFile);
					setResult(RESULT_OK);
					onBackPressed();
					break;
				} else {
					Log.e("-->", "file not Deleted :" + selectedImage);
				}
			}
			// Reached when the file is missing or its delete failed; the result is still
			// RESULT_OK, so the caller cannot tell these cases apart by the result code.
			setResult(RESULT_OK);
			onBackPressed();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pixactivity_delete);
		activityContext = this;
		
		Bundle b = getIntent().getExtras();
		imagePath = b.getString("imageID");
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// decodeFile returns null for a file it cannot read, which leaves the ImageView empty.
		Bitmap bm = BitmapFactory.decodeFile(imagePath, options);

		ImageView img;
		img = (ImageView) findViewById(R.id.delImg);
		img.setImageBitmap(bm);

		AdView adView = (AdView) this.findViewById(R.id.adView);

		AdsHelper.setUpBanner(adView);
		AdsHelper.setUp(this);
		
		appName = this.getResources().getString(R.string.app_name);
		
		backButton = (ImageButton) findViewById(R.id.btnback);
		backButton.setOnClickListener(this);
		
		shareButton = (ImageButton) findViewById(R.id.share);
		shareButton.setOnClickListener(this);
		
		deleteButton = (ImageButton) findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
	}
}
