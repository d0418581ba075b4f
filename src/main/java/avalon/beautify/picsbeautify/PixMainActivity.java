/*
 * Home screen with a start button opening PixEditActivity, a library button opening
 * PixGalleryActivity, and a more button whose MainClickListener receives this activity. onCreate
 * stores the activity in the static instance field, sets up the banner ad and asks for storage
 * write permission. showPopupMenu builds a menu anchored to the more button with rate and about
 * entries, and showRateDialog offers to open the app's store page.
 */
package avalon.beautify.picsbeautify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class PixMainActivity extends AppCompatActivity {

	ImageButton startButton;
	ImageButton libraryButton;
	ImageView moreButton;
	
	/**
	 * Set in onCreate and used as the popup's context, so it refers to the most recently created
	 * instance.
	 */
	static PixMainActivity instance;
	
	final void showPopupMenu() {
		PopupMenu popmenu = new PopupMenu(instance,
				moreButton);
		popmenu.getMenuInflater().inflate(R.menu.poupup_menu,
				popmenu.getMenu());
		popmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {
				case R.id.menu_rate:
					showRateDialog();
					return true;
				case R.id.menu_about:
					startActivity(new Intent(getApplicationContext(),
							AboutActivity.class));
					return true;
				default:
					// Any other item is handed to the activity's context-menu handler.
					return onContextItemSelected(item);
				}
			}
		});
		popmenu.show();
	}
	

	final void showRateDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(
				PixMainActivity.this).create();
		alertDialog.setTitle(getResources().getString(
				R.string.rate_us));
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setMessage(getResources().getString(
				R.string.rate_msg));
		// setButton and setButton2 are the older positive and negative button setters.
		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The store page URI is built from this app's package name.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ getPackageName())));
			}
		});

		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		alertDialog.show();
	}
	
	/**
	 * Returns true when writing external storage is allowed: always below API 23, and on 23 or
	 * later only if already granted. Otherwise it starts the permission request with code 1 and
	 * returns false without waiting for the answer.
	 */
	public boolean checkStoragePermission(){
		
		boolean ret=false;
		
		if (Build.VERSION.SDK_INT >= 23) {
	        if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
	              == PackageManager.PERMISSION_GRANTED) {
	            ret = true;
	        } 
	        else {
	        	ret = false;
	            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	        }
		}
		else{
			ret = true;
		}
		return ret;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pixactivity_main);

		instance = this;
		AdView adView = (AdView) this.findViewById(R.id.adView);

		AdsHelper.setUpBanner(adView);
		// The result is ignored; the buttons are wired whether or not permission was granted.
		checkStoragePermission();
		
		startButton = (ImageButton) findViewById(R.id.start);
		libraryButton = (ImageButton) findViewById(R.id.my_lib);
		moreButton = (ImageView) findViewById(R.id.more);
		
		moreButton.setOnClickListener(new MainClickListener(this));
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), PixEditActivity.class));
			}
		});
		
		libraryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				startActivity(new Intent(getApplicationContext(), PixGalleryActivity.class));
			}
		});
	}
}
