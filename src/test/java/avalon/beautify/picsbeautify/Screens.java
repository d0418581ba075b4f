package avalon.beautify.picsbeautify;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens from the launcher, as a user would, for the tests.
 */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper, and waits for background work, until done holds (5 s at most). */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Writes a 40x30 image into the app's folder, where Done saves pictures. */
    static File savedImage(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + RuntimeEnvironment.getApplication().getString(R.string.nameFolder));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Writes a w x h JPEG photo, its left half one colour and its right half another. */
    static File photo(File file, int w, int h, int left, int right) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(w / 2, 0, w, h);
        canvas.drawColor(right);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Taps Gallery in the editor, picks the photo and opens the crop screen it goes to. */
    static PixMyCropActivity cropFromGallery(PixEditActivity editor, File photo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.galleryButton.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return Robolectric.buildActivity(PixMyCropActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    /** Hands the crop screen's result back to the editor that started it. */
    static void returnCrop(PixEditActivity editor, PixMyCropActivity crop) {
        shadowOf(editor).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
    }

    /** Taps My library on the main screen and opens the screen it starts. */
    static PixGalleryActivity openLibrary() {
        PixMainActivity main = openMain();
        main.libraryButton.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PixGalleryActivity.class, started).setup().get();
    }

    /** Opens the main screen with storage access already granted. */
    static PixMainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(PixMainActivity.class).setup().get();
    }

    /** Taps Start on the main screen and opens the editor it starts, thumbnails loaded. */
    static PixEditActivity openEditor() throws InterruptedException {
        PixMainActivity main = openMain();
        main.findViewById(R.id.start).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        PixEditActivity editor = Robolectric.buildActivity(PixEditActivity.class, started).setup().get();
        settle(() -> editor.filtersFragment.filters.size() > 1
                && editor.filtersFragment.recyclerView.getChildCount() > 1);
        return editor;
    }

    /** Taps the filter thumbnail at position and waits for the filter to show. */
    static void tapFilter(PixEditActivity editor, int position) throws InterruptedException {
        RecyclerView strip = editor.filtersFragment.recyclerView;
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
        settle(() -> !editor.progressDialog.isShowing());
    }

    /** Drags the bar to value with a touch, as a user does, and lets the app react. */
    static void drag(SeekBar bar, int value) {
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The colour at a point given as fractions of the shown picture's width and height. */
    static int pixelAt(ImageView view, float x, float y) {
        return pixelAt(shown(view), x, y);
    }

    static int pixelAt(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }
}
