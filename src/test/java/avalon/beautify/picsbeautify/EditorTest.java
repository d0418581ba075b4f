/*
 * Robolectric tests that drive the photo editor, PixEditActivity, the way a user would: taps on
 * its buttons and lists, drags on its seek bars, and results handed back from the crop, camera and
 * text screens. Each test opens a fresh editor with Screens.openEditor and checks view visibility,
 * bitmap sizes and sampled pixel colours. A colour is compared exactly where the same processing
 * must give the same pixel, and with near where JPEG files or scaling can shift it. EditorState
 * keeps its values in static fields between tests, so the camera test clears imageUri before it
 * opens the editor.
 */
package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.stickers.library.view.StickerView;
import com.textassticker.TextStickerView;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The colour at the middle of the view, as Screens.pixelAt gives it for the fractions 0.5
     * across and 0.5 down.
     */
    private static int centre(ImageView view) {
        return Screens.pixelAt(view, 0.5f, 0.5f);
    }

    /**
     * Sums red, green and blue into a value from 0 to 765 and ignores alpha; it is used only to
     * tell which of two colours is brighter. Pure green, for example, gives 255.
     */
    private static int lightness(int colour) {
        return Color.red(colour) + Color.green(colour) + Color.blue(colour);
    }

    /**
     * Passes when red, green and blue each differ by less than 40, and ignores alpha. For an
     * expected GREEN (0, 255, 0), an actual (20, 230, 15) passes, but (0, 200, 0) fails because 55
     * is not below 40. This allows for colours that went through JPEG coding or scaling.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }

    /**
     * At start the editor shows a 400-pixel-wide default photo and the filter strip. The strip's
     * list holds "normal" first, then every filter of the pack in pack order, and nothing more.
     */
    @Test
    public void opensWithDefaultPhotoAndFilterStrip() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        Bitmap photo = Screens.shown(editor.originalImage);
        assertEquals(400, photo.getWidth());
        assertTrue(editor.editButton.isShown());
        assertTrue(editor.filterButton.isShown());
        assertEquals(View.VISIBLE, editor.layoutFilter.getVisibility());
        assertEquals("normal", editor.filtersFragment.filters.get(0).filterName);
        // Counting starts at 1 because slot 0 holds "normal". After the loop, i is the pack size
        // plus one, and that must equal the list size.
        int i = 1;
        for (Filter filter : FilterPack.getFilterPack(editor)) {
            assertEquals(filter.getName(), editor.filtersFragment.filters.get(i++).filterName);
        }
        assertEquals(i, editor.filtersFragment.filters.size());
        View normal = editor.filtersFragment.recyclerView.getChildAt(0).findViewById(R.id.thumbnail);
        View grey = editor.filtersFragment.recyclerView.getChildAt(1).findViewById(R.id.thumbnail);
        // The selected thumbnail is marked with a pink background and the others with black; at
        // start "normal" is the selected one.
        assertEquals(editor.getResources().getColor(R.color.pink), ((ColorDrawable) normal.getBackground()).getColor());
        assertEquals(editor.getResources().getColor(R.color.black), ((ColorDrawable) grey.getBackground()).getColor());
    }

    @Test
    public void galleryPhotoIsCroppedIntoTheEditor() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        // A filter is chosen before the new photo arrives. The later check that selected is 0 then
        // shows that a new photo resets the choice to normal.
        Screens.tapFilter(editor, 1);
        // The picked photo is 200 by 100 and all green. The square crop leaves 100 by 100, which
        // the size checks below expect.
        File photo = Screens.photo(new File(editor.getCacheDir(), "pick.jpg"), 200, 100, Color.GREEN, Color.GREEN);
        PixMyCropActivity crop = Screens.cropFromGallery(editor, photo);
        crop.cropButton.performClick();
        Screens.returnCrop(editor, crop);
        ImageView normal = (ImageView) editor.filtersFragment.recyclerView.getChildAt(0).findViewById(R.id.thumbnail);
        // The thumbnails are rebuilt from the new photo after it arrives. Settling on the
        // condition that the normal thumbnail has turned green makes sure that rebuild is done
        // before the checks.
        Screens.settle(() -> near(Color.GREEN, Screens.pixelAt(normal, 0.5f, 0.5f)));

        Bitmap shown = Screens.shown(editor.originalImage);
        assertEquals(100, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertTrue(near(Color.GREEN, centre(editor.shownImage)));
        assertEquals(0, editor.filtersFragment.adapter.selected);
        assertTrue(near(Color.GREEN, Screens.pixelAt(normal, 0.5f, 0.5f)));
    }

    /**
     * loadThumbnails builds new thumbnails away from the main thread and hands them to the strip
     * through the main looper. Until that queued work runs, the strip must still hold its old
     * entries.
     */
    @Test
    public void newThumbnailsReachTheStripOnlyOnTheUiThread() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        Object normal = editor.filtersFragment.filters.get(0);
        int count = editor.filtersFragment.filters.size();
        Bitmap green = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        editor.filtersFragment.loadThumbnails(green);
        // Sleeps in 10 ms steps, at most 500 times (about 5 seconds), until work is waiting on the
        // main looper.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // At this point the work is queued but has not run, so entry 0 must still be the very same
        // object as before.
        assertSame(normal, editor.filtersFragment.filters.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // Running the queue swaps in the new list. It must have as many entries as before, and its
        // normal entry must now be green.
        assertEquals(count, editor.filtersFragment.filters.size());
        assertTrue(near(Color.GREEN, editor.filtersFragment.filters.get(0).image.getPixel(50, 50)));
    }

    @Test
    public void cameraShotIsTurnedByExifAndCropped() throws Exception {
        // EditorState is static and outlives each test, so imageUri is cleared before the editor
        // opens.
        EditorState.imageUri = null;
        PixEditActivity editor = Screens.openEditor();
        // With CAMERA granted, the click starts the capture intent straight away instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.cameraButton.performClick();
        Intent capture = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera app is told to write to EditorState.imageFile. The test puts its fake shot at
        // that same path.
        assertEquals(Uri.fromFile(EditorState.imageFile), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        Screens.photo(EditorState.imageFile, 200, 100, Color.RED, Color.BLUE);
        ExifInterface exif = new ExifInterface(EditorState.imageFile.getAbsolutePath());
        // The EXIF orientation is set to ROTATE_90, so the editor must turn the 200 by 100 shot
        // upright before cropping.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Hands RESULT_OK back as the camera app would. The editor answers by starting the crop
        // screen with camera set to "cameraimage".
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        Intent cropping = shadowOf(editor).getNextStartedActivity();
        assertEquals("cameraimage", cropping.getStringExtra("camera"));
        PixMyCropActivity crop = Robolectric.buildActivity(PixMyCropActivity.class, cropping).setup().get();
        crop.cropButton.performClick();
        Screens.returnCrop(editor, crop);

        // After the turn the shot is 100 wide and 200 tall, and the square crop keeps the width of
        // 100. The two colours must now lie one above the other, red near the top (0.2 down) and
        // blue near the bottom (0.8 down).
        assertEquals(100, Screens.shown(editor.originalImage).getWidth());
        assertTrue(near(Color.RED, Screens.pixelAt(editor.originalImage, 0.5f, 0.2f)));
        assertTrue(near(Color.BLUE, Screens.pixelAt(editor.originalImage, 0.5f, 0.8f)));
    }

    @Test
    public void cropScreenTurnsCropsSquareAndBackCancels() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        File photo = Screens.photo(new File(editor.getCacheDir(), "pick.jpg"), 200, 100, Color.RED, Color.BLUE);
        PixMyCropActivity crop = Screens.cropFromGallery(editor, photo);
        assertEquals(200, crop.cropView.getBitmap().getWidth());
        // Turning right makes the 200 by 100 photo 100 wide, with red along the top, so pixel (50,
        // 10) is red.
        crop.rightButton.performClick();
        assertEquals(100, crop.cropView.getBitmap().getWidth());
        assertTrue(near(Color.RED, crop.cropView.getBitmap().getPixel(50, 10)));
        // Two left turns after one right leave the bitmap turned half round from the right-turned
        // state. Red moves from row 10 to row 190 of the 200-tall bitmap.
        crop.leftButton.performClick();
        crop.leftButton.performClick();
        assertTrue(near(Color.RED, crop.cropView.getBitmap().getPixel(50, 190)));
        crop.cropButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Cropping fills EditorState.previewBitmap with a 100 by 100 square, the shorter side of
        // the photo.
        assertEquals(100, EditorState.previewBitmap.getWidth());
        assertEquals(100, EditorState.previewBitmap.getHeight());

        Bitmap before = Screens.shown(editor.originalImage);
        PixMyCropActivity again = Screens.cropFromGallery(editor, photo);
        again.backButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // A cancelled crop handed back to the editor must leave its picture unchanged.
        Screens.returnCrop(editor, again);
        assertEquals(before, Screens.shown(editor.originalImage));

        // A picked photo that can't be read closes the crop screen as cancelled.
        PixMyCropActivity unread = Screens.cropFromGallery(editor, new File(editor.getCacheDir(), "gone.jpg"));
        // A photo file that does not exist must close the crop screen at once with
        // RESULT_CANCELED.
        assertTrue(unread.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unread).getResultCode());
    }

    @Test
    public void filterReplacesTheLastAndNormalRestores() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        int original = centre(editor.originalImage);
        // Choosing filter 1 must change the picture and show the strength bar layout, layoutS.
        Screens.tapFilter(editor, 1);
        assertNotEquals(original, centre(editor.shownImage));
        assertEquals(View.VISIBLE, PixEditActivity.layoutS.getVisibility());

        Screens.tapFilter(editor, 2);
        Filter second = editor.filtersFragment.filters.get(2).filter;
        // Applies filter 2 directly to baseBitmap, without filter 1. Because the shown centre
        // matches this, a new filter replaces the old one rather than stacking on it.
        int alone = Screens.pixelAt(second.processFilter(editor.baseBitmap), 0.5f, 0.5f);
        assertEquals(alone, centre(editor.shownImage));

        // The strength bar runs from 0 to 255. At 0 it shows the unfiltered picture, and at 255 it
        // shows the full filter again.
        Screens.drag(editor.seekBarLayout, 0);
        assertEquals(original, centre(editor.shownImage));
        Screens.drag(editor.seekBarLayout, 255);
        assertEquals(alone, centre(editor.shownImage));

        // Hiding the bar sets it to GONE. Then tapping "normal" must bring back the original
        // colour.
        editor.hideSeekbarButton.performClick();
        assertEquals(View.GONE, PixEditActivity.layoutS.getVisibility());
        Screens.tapFilter(editor, 0);
        assertEquals(original, centre(editor.shownImage));
    }

    @Test
    public void adjustmentShowsOnOkAndExitReturns() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        int original = centre(editor.originalImage);
        // The edit button opens layoutEdit. Brightness opens filterPanel titled "Brightness", and
        // its seek bar at position 80 reads "30%".
        editor.editButton.performClick();
        assertEquals(View.VISIBLE, editor.layoutEdit.getVisibility());
        editor.brightnessImage.performClick();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        assertEquals("Brightness", editor.titleText.getText().toString());
        Screens.drag(editor.seekBar, 80);
        assertEquals("30%", editor.progressText.getText().toString());
        int brighter = centre(editor.shownImage);
        assertTrue(lightness(brighter) > lightness(original));
        // Ok hides the panel but keeps the brighter picture.
        editor.okButton.performClick();
        assertEquals(View.INVISIBLE, editor.filterPanel.getVisibility());
        assertEquals(brighter, centre(editor.shownImage));

        editor.contrastImage.performClick();
        Screens.drag(editor.seekBar, 90);
        assertNotEquals(brighter, centre(editor.shownImage));
        // Exit throws away the contrast change and restores the colour saved by the last Ok.
        // Reopening contrast reads "0%", so the dropped value was not kept.
        editor.exitButton.performClick();
        assertEquals(brighter, centre(editor.shownImage));
        editor.contrastImage.performClick();
        assertEquals("0%", editor.progressText.getText().toString());
    }

    @Test
    public void overlayPickShowsOkKeepsItExitDropsIt() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.overlayButton.performClick();
        assertEquals("Overlay", editor.titleText.getText().toString());
        assertEquals(2, editor.horizontalList.getAdapter().getCount());
        // Picks the second of the two overlays. The seek bar sets the overlay's image alpha
        // directly, so position 40 gives alpha 40.
        editor.horizontalList.performItemClick(null, 1, 1);
        assertNotNull(Screens.shown(editor.mainOverlayImage));
        Screens.drag(editor.seekBar, 40);
        assertEquals(40, editor.mainOverlayImage.getImageAlpha());
        // Exit on a fresh pick removes the overlay. Once an overlay has been kept with Ok, opening
        // the panel again and pressing Exit without a new pick must leave it in place.
        editor.exitButton.performClick();
        assertNull(Screens.shown(editor.mainOverlayImage));

        editor.overlayButton.performClick();
        editor.horizontalList.performItemClick(null, 0, 0);
        editor.okButton.performClick();
        assertNotNull(Screens.shown(editor.mainOverlayImage));
        editor.overlayButton.performClick();
        editor.exitButton.performClick();
        assertNotNull(Screens.shown(editor.mainOverlayImage));
    }

    @Test
    public void blendPickBlendsAtTheBarsStrengthAndExitDropsIt() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        int original = centre(editor.originalImage);
        editor.blendButton.performClick();
        // The blend panel is titled "Scratch" and offers two images.
        assertEquals("Scratch", editor.titleText.getText().toString());
        assertEquals(2, editor.horizontalList.getAdapter().getCount());
        editor.horizontalList.performItemClick(null, 1, 1);
        // Right after the pick the centre colour equals the one at bar 100, so a pick is applied
        // at that strength. Bar 0 shows the unblended picture.
        int blended = centre(editor.shownImage);
        assertNotEquals(original, blended);
        Screens.drag(editor.seekBar, 0);
        assertEquals(original, centre(editor.shownImage));
        Screens.drag(editor.seekBar, 100);
        assertEquals(blended, centre(editor.shownImage));
        // Exit drops the blend. Picking again and pressing Ok keeps it at the same colour as
        // before.
        editor.exitButton.performClick();
        assertEquals(original, centre(editor.shownImage));

        editor.blendButton.performClick();
        editor.horizontalList.performItemClick(null, 1, 1);
        editor.okButton.performClick();
        assertEquals(blended, centre(editor.shownImage));
    }

    /** The colour of a sticker's top left corner, where its border shows. */
    private static int corner(View sticker) {
        // Draws at the view's laid-out size. createBitmap throws on a width or height of 0, so the
        // sticker must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }

    @Test
    public void stickerTapAddsItAndPictureTapHidesBorders() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.stickersButton.performClick();
        // The stickers button shows a grid of two stickers. Tapping the first adds a StickerView
        // as the last child of containerLayout.
        assertEquals(View.VISIBLE, editor.stickersGrid.getVisibility());
        assertEquals(2, editor.stickersGrid.getAdapter().getCount());
        editor.stickersGrid.performItemClick(null, 0, 0);
        // Settles with a condition that is always true before the sticker's position and size are
        // read.
        Screens.settle(() -> true);
        View sticker = editor.containerLayout.getChildAt(editor.containerLayout.getChildCount() - 1);
        assertTrue(sticker instanceof StickerView);
        // The sticker is 140 wide and its left edge is half the container width minus 70, so it is
        // centred across. A container 480 wide, for example, gives left 170 and right 310, centred
        // on 240.
        assertEquals(editor.containerLayout.getWidth() / 2 - 70, sticker.getLeft());
        assertEquals(140, sticker.getWidth());
        assertNotEquals(0, corner(sticker));
        // While the sticker shows its border, its corner pixel is not 0. A tap on the picture
        // hides the border, and the corner becomes fully transparent (0).
        editor.containerLayout.performClick();
        assertEquals(0, corner(sticker));
    }

    @Test
    public void typedTextBecomesATextStickerAndBackLeavesThePicture() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.textStickerButton.performClick();
        // The text button starts PixMyTexteditActivity. That screen is built from the same intent
        // so that it gets the editor's extras.
        Intent edit = shadowOf(editor).getNextStartedActivity();
        PixMyTexteditActivity text = Robolectric.buildActivity(PixMyTexteditActivity.class, edit).setup().get();
        ((EditText) text.findViewById(R.id.editText)).setText("Hello");
        text.findViewById(R.id.btnDone).performClick();
        Intent typed = shadowOf(text).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The two defaults differ (-1 and -2), so this check fails if X is missing from either
        // intent. It passes only when X was carried over from the editor's intent.
        assertEquals(edit.getIntExtra("X", -1), typed.getIntExtra("X", -2));
        shadowOf(editor).receiveResult(edit, Activity.RESULT_OK, typed);
        int children = editor.containerLayout.getChildCount();
        View added = editor.containerLayout.getChildAt(children - 1);
        // The returned "text" becomes a TextStickerView added as the last child of
        // containerLayout.
        assertEquals("Hello", ((TextStickerView) added).getText().toString());

        editor.textStickerButton.performClick();
        Intent again = shadowOf(editor).getNextStartedActivity();
        PixMyTexteditActivity back = Robolectric.buildActivity(PixMyTexteditActivity.class, again).setup().get();
        // Back gives RESULT_CANCELED. Handing that back must add no child to containerLayout.
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        shadowOf(editor).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertEquals(children, editor.containerLayout.getChildCount());
    }

    @Test
    public void cleanResetsEveryEdit() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        int original = centre(editor.originalImage);
        // Stacks a filter, sharpen at 100 and brightness at 80. Clean must bring back the original
        // colour, select "normal" again, and set both sliders back to "0%".
        Screens.tapFilter(editor, 1);
        editor.editButton.performClick();
        editor.sharpenImage.performClick();
        Screens.drag(editor.seekBar, 100);
        editor.okButton.performClick();
        editor.brightnessImage.performClick();
        Screens.drag(editor.seekBar, 80);
        editor.okButton.performClick();
        editor.cleanButton.performClick();
        assertEquals(original, centre(editor.shownImage));
        assertEquals(0, editor.filtersFragment.adapter.selected);
        editor.sharpenImage.performClick();
        assertEquals("0%", editor.progressText.getText().toString());
        editor.brightnessImage.performClick();
        assertEquals("0%", editor.progressText.getText().toString());
    }

    @Test
    public void doneSavesThePictureWithStickersAndOpensIt() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.stickersButton.performClick();
        editor.stickersGrid.performItemClick(null, 0, 0);
        Screens.settle(() -> true);
        View sticker = editor.containerLayout.getChildAt(editor.containerLayout.getChildCount() - 1);
        // Done saves the picture and opens it in PixImage_Activity through the "imageID" extra,
        // which holds the file path.
        editor.doneButton.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(PixImage_Activity.class.getName(), open.getComponent().getClassName());
        File saved = new File(open.getStringExtra("imageID"));
        assertTrue(saved.exists());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture has containerLayout's exact size, so what is saved is the container as
        // drawn.
        assertEquals(editor.containerLayout.getWidth(), picture.getWidth());
        assertEquals(editor.containerLayout.getHeight(), picture.getHeight());
        int stickerColour = Screens.pixelAt((ImageView) sticker, 0.5f, 0.5f);
        // The middle of the saved picture must match the sticker's middle colour, so the sticker
        // was drawn into the file.
        assertTrue(near(stickerColour, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        // Also checks that the pixel just inside the sticker's top-left corner is not plain white.
        assertNotEquals(Color.WHITE, picture.getPixel(sticker.getLeft() + 1, sticker.getTop() + 1));
        // Advances the main looper by one second so that posted or delayed work has run before the
        // latest toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(editor.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesPanelThenStickerGridThenEditor() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.overlayButton.performClick();
        // Each Back closes one layer: first the open panel (INVISIBLE), then the sticker grid
        // (GONE) while the editor stays open, and only then the editor itself.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.filterPanel.getVisibility());
        editor.stickersButton.performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.stickersGrid.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cameraAndGalleryAskForPermissionThenAct() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        // With WRITE_EXTERNAL_STORAGE denied, the camera button asks for CAMERA and the gallery
        // button asks for WRITE_EXTERNAL_STORAGE, each as the first permission requested.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.cameraButton.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        editor.galleryButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every intent started so far. Each must be the platform's permission request, so
        // neither button opened the camera or the gallery without permission.
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }

        // After CAMERA and READ_EXTERNAL_STORAGE are granted, the camera starts a capture and the
        // gallery starts a pick, although WRITE_EXTERNAL_STORAGE is still denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.cameraButton.performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivity().getAction());
        editor.galleryButton.performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivity().getAction());
    }
}
