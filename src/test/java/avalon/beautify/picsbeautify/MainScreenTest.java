/*
 * Robolectric tests of the main screen, PixMainActivity, and of the library, PixGalleryActivity.
 * The main screen must show its banner and three buttons and ask for storage permission. More
 * opens a popup: Rate shows a dialog whose positive button opens the app's store page and whose
 * negative button only closes it, and About starts AboutActivity. Start opens the editor. The
 * library lists the saved images and rebuilds itself when the image screen reports a delete.
 */
package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensWithBannerButtonsAndStorageRequest() {
        // Built directly, the main screen's first request must be WRITE_EXTERNAL_STORAGE. The one
        // from Screens.openMain must make no permission request.
        PixMainActivity main = Robolectric.buildActivity(PixMainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertEquals(View.VISIBLE, main.startButton.getVisibility());
        assertEquals(View.VISIBLE, main.libraryButton.getVisibility());
        assertEquals(View.VISIBLE, main.moreButton.getVisibility());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        assertNull(shadowOf(Screens.openMain()).getLastRequestedPermission());
    }

    @Test
    public void moreOffersRateAndAbout() {
        PixMainActivity main = Screens.openMain();
        main.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals("Rate", menu.findItem(R.id.menu_rate).getTitle().toString());
        assertEquals("About", menu.findItem(R.id.menu_about).getTitle().toString());

        // Calls the popup's click listener directly through its shadow instead of tapping a menu
        // row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.menu_rate));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rate_us), shadowOf(rate).getTitle().toString());
        assertEquals(main.getString(R.string.rate_msg), shadowOf(rate).getMessage().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the button's work is done before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=avalon.beautify.picsbeautify", market.getDataString());

        // Each Rate choice opens a new dialog, so the latest one is fetched again. Its negative
        // button must close it and start nothing.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.menu_rate));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // About must start AboutActivity.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.menu_about));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOpensTheEditor() {
        PixMainActivity main = Screens.openMain();
        main.startButton.performClick();
        assertEquals(PixEditActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void libraryListsSavedImagesAndDropsADeletedOne() throws Exception {
        // With no saved image, listFiles finds no file (or the folder is missing and gives null,
        // which loadFiles turns into an empty array), so the grid has 0 cells.
        GridView empty = Screens.openLibrary().gridView;
        assertEquals(0, empty.getAdapter().getCount());

        File first = Screens.savedImage("1.png");
        File second = Screens.savedImage("2.png");
        PixGalleryActivity library = Screens.openLibrary();
        assertEquals(2, library.gridView.getAdapter().getCount());

        // File.listFiles has no fixed order, so the first file's cell is found before it is
        // tapped.
        int position = ((File) library.gridView.getAdapter().getItem(0)).equals(first) ? 0 : 1;
        library.gridView.performItemClick(null, position, position);
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(first.getAbsolutePath(), open.getStringExtra("imageID"));
        PixImage_Activity image = Robolectric.buildActivity(PixImage_Activity.class, open).setup().get();
        image.deleteButton.performClick();
        // Passes the delete's result code back to the library. RESULT_OK makes onActivityResult
        // call loadFiles, which reads the folder again, leaving one cell that holds the second
        // file.
        shadowOf(library).receiveResult(open, shadowOf(image).getResultCode(), null);
        assertEquals(1, library.gridView.getAdapter().getCount());
        assertEquals(second, library.gridView.getAdapter().getItem(0));
    }
}
