package avalon.beautify.picsbeautify;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and a line about it.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pixactivity_about);
	}
}
