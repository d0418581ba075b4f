/*
 * Lets the user rotate and crop one picture, then hands the crop back through the shared
 * EditorState. onCreate loads the picture from EditorState.imageUri or, when the "camera" extra is
 * "cameraimage", from EditorState.imageFile with EXIF rotation, scaled to the screen, and makes a
 * mutable ARGB_8888 copy. The left and right buttons replace the view's bitmap with a copy turned
 * 90 degrees. The crop button stores the cropped image in EditorState.previewBitmap and returns
 * RESULT_OK, while back returns RESULT_CANCELED.
 */
package avalon.beautify.picsbeautify;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class PixMyCropActivity extends Activity implements View.OnClickListener {

	CropImageView cropView;
	ImageButton cropButton;	
	ImageButton leftButton;
	ImageButton rightButton;
	ImageButton backButton;
	Uri imageUri;
	Bitmap bitmap;
	int screenWidth;
	int screenHeight;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	Boolean fromMain = false;

	private void initViews() {
		leftButton = (ImageButton) findViewById(R.id.Button_left);
		rightButton = (ImageButton) findViewById(R.id.Button_right);
		cropButton = (ImageButton) findViewById(R.id.Button_crop);
		backButton = (ImageButton) findViewById(R.id.btnback);
		cropView = (CropImageView) findViewById(R.id.cropImageView);
		// Keeps the crop box at a fixed aspect ratio.
		cropView.setFixedAspectRatio(true);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int height = dm.heightPixels;
		final int width = dm.widthPixels;

		// Called with the display width and the height less 180 px; on a 1080x1920 display that is
		// (1080, 1740).
		cropView.a(width, height - 180);
	}

	public Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		// createBitmap with this matrix sizes the result to the turned image, so a 400x300 bitmap
		// turned 90 degrees comes back 300x400, with filtering on.
		matrix.preRotate(angle);
		Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0,
				source.getWidth(), source.getHeight(), matrix, true);
		return rotatedBitmap;
	}

	@Override
	public void onBackPressed() {
		// Leaving by back tells the caller nothing was cropped.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Bitmap current;
		switch (v.getId()) {
		case R.id.btnback:
			onBackPressed();
			break;
		case R.id.Button_left:
			current = cropView.getBitmap();
			// Left turns counter-clockwise by 90 degrees and right clockwise; each press rotates
			// whatever bitmap the view currently holds.
			cropView.setImageBitmap(rotateBitmap(current, -90));
			break;
		case R.id.Button_crop:
			// The crop goes into the static EditorState field, not the result intent, so the
			// caller must read it from there.
			EditorState.previewBitmap = cropView.getCroppedImage();
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.Button_right:
			current = cropView.getBitmap();
			cropView.setImageBitmap(rotateBitmap(current, 90));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peactivity_my_crop);

		initViews();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics displayMetrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		preferences = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE); // 0 - for private mode
		preferencesEditor = preferences.edit();

		AdView adView = (AdView) this.findViewById(R.id.adView);

		AdsHelper.setUpBanner(adView);

		fromMain = getIntent().getBooleanExtra("isFromMain", false);

		EditorState.imageSource = getIntent().getStringExtra("camera");
		String p = EditorState.imageSource;

		// If a URI is set and the extra is "cameraimage", the camera file below runs second and
		// replaces this bitmap; with neither, or when the picture can't be read, the screen closes
		// as cancelled.
		if (EditorState.imageUri != null) {
			imageUri = EditorState.imageUri;
			try {

				// An IOException is printed and leaves bitmap null, because the assignment never
				// happens, so the check below closes the screen.
				bitmap = ImageUtils.decodeSampledBitmap(
						getApplicationContext(), imageUri, screenHeight);
				// Copying with mutable set to true gives a separate editable bitmap in ARGB_8888.
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (p != null) {
			if (p.equals("cameraimage")) {
				bitmap = ImageUtils.decodeSampledFile(EditorState.imageFile,
						screenHeight, screenWidth);
				// Turns the decoded picture to match the file's EXIF orientation before it is
				// shown.
				bitmap = ImageUtils.rotateBitmapByExif(EditorState.imageFile,
						bitmap);
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			}
		}
		// Returning here also skips the listener setup below.
		if (bitmap == null) {
			finish();
			return;
		}

		cropView.setImageBitmap(bitmap);

		backButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Clears keep-screen-on on the way out; this activity itself only sets the full-screen
		// flag.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
