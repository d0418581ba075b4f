package avalon.beautify.picsbeautify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Lets the user type the text for a text sticker. Done returns the extras the editor gave, with
 * "text" set to what was typed; Back returns RESULT_CANCELED.
 */
public class PixMyTexteditActivity extends Activity implements View.OnClickListener {

	EditText editText;

	@Override
	public void onClick(View v) {
		Intent data = new Intent().putExtras(getIntent());
		data.putExtra("text", editText.getText().toString());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pixactivity_textedit);
		editText = (EditText) findViewById(R.id.editText);
		findViewById(R.id.btnDone).setOnClickListener(this);
	}
}
