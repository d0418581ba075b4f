/*
 * Robolectric tests of PixImage_Activity, the screen that shows one saved image, reached as a user
 * reaches it from My library. Each test writes an image into the app folder with
 * Screens.savedImage, opens the library and taps a cell. Then it checks the shown image and back,
 * sharing through a chooser, or deletion.
 */
package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageScreenTest {

    /** Opens the saved image from My library, as the user does. */
    private static PixImage_Activity openSaved(File file) throws Exception {
        // Taps the first grid cell and builds the image screen from the intent that tap started.
        PixGalleryActivity library = Screens.openLibrary();
        library.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(library).getNextStartedActivity();
        return Robolectric.buildActivity(PixImage_Activity.class, open).setup().get();
    }

    @Test
    public void showsTheImageAndBackReturns() throws Exception {
        PixImage_Activity image = openSaved(Screens.savedImage("1.png"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) image.findViewById(R.id.delImg)).getDrawable()).getBitmap();
        // The shown bitmap must have the saved image's size of 40 by 30.
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        image.backButton.performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void shareSendsTheFileAsJpegImage() throws Exception {
        File file = Screens.savedImage("1.png");
        PixImage_Activity image = openSaved(file);
        image.shareButton.performClick();
        Intent chooser = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as EXTRA_INTENT. It carries the file's Uri as
        // the stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheFileAndCloses() throws Exception {
        File file = Screens.savedImage("1.png");
        PixImage_Activity image = openSaved(file);
        image.deleteButton.performClick();
        assertFalse(file.exists());
        // Deleting also removes the entry through the content resolver, on the external files Uri.
        // RESULT_OK tells the library to reload.
        assertTrue(shadowOf(image.getContentResolver()).getDeletedUris()
                .contains(MediaStore.Files.getContentUri("external")));
        assertEquals(Activity.RESULT_OK, shadowOf(image).getResultCode());
        assertTrue(image.isFinishing());
    }
}
