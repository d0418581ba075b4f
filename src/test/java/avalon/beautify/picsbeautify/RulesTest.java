package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Drags bar to value with a real touch down and up, as a user would. */
    static void drag(SeekBar bar, int value) {
        assertTrue("seek bar not laid out", bar.getWidth() > 0);
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (float) value / bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File write(Bitmap bitmap, Bitmap.CompressFormat format, String suffix) throws Exception {
        File file = File.createTempFile("rules", suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    @Test
    public void imageUtilsSamplesAndRotatesByExif() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = write(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG, ".png");
        Bitmap file = ImageUtils.decodeSampledFile(png, 100, 100);
        assertEquals(200, file.getWidth());
        assertEquals(150, file.getHeight());
        Bitmap uri = ImageUtils.decodeSampledBitmap(context, Uri.fromFile(png), 100);
        assertEquals(100, uri.getWidth());
        assertEquals(75, uri.getHeight());

        // Left half red, right half blue: turned 90 degrees clockwise, red ends on top.
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        int[] red = new int[20 * 20];
        Arrays.fill(red, Color.RED);
        halves.setPixels(red, 0, 20, 0, 0, 20, 20);
        File jpeg = write(halves, Bitmap.CompressFormat.JPEG, ".jpg");
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ImageUtils.rotateBitmapByExif(jpeg, halves);
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(10, 5));
        assertEquals(Color.BLUE, turned.getPixel(10, 35));

        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        Bitmap kept = ImageUtils.rotateBitmapByExif(jpeg, halves);
        assertEquals(40, kept.getWidth());
        assertEquals(20, kept.getHeight());
    }

    @Test
    public void assetLoaderReadsBoundsBeforeSampling() {
        Bitmap bitmap = AssetBitmapLoader.loadAssetBitmap(RuntimeEnvironment.getApplication(), "default.png", 100, 100);
        assertEquals(200, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
    }

    @Test
    public void adjustPanelsLabelDraggedValues() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.ic_edit).performClick();
        Object[][] tools = {
            {R.id.imgExposure, "Exposure", 100, 80, "30%"},
            {R.id.imgBrightness, "Brightness", 100, 20, "-30%"},
            {R.id.imgContrast, "Contrast", 100, 70, "20%"},
            {R.id.imgSaturation, "Saturation", 200, 150, "50%"},
            {R.id.imgTemperature, "Temperature", 80, 60, "8000K"},
            {R.id.imgHighlight, "Highlight", 100, 40, "40%"},
            {R.id.imgSharpen, "Sharpen", 100, 90, "40%"},
            {R.id.imgVignette, "Vignette", 100, 30, "30%"},
        };
        for (Object[] tool : tools) {
            String title = (String) tool[1];
            editor.findViewById((Integer) tool[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(title, editor.titleText.getText().toString());
            assertEquals(title, tool[2], editor.seekBar.getMax());
            drag(editor.seekBar, (Integer) tool[3]);
            assertEquals(title, tool[4], editor.progressText.getText().toString());
            editor.findViewById(R.id.imgOk).performClick();
        }
    }

    @Test
    public void settingsAtDefaultShowTheSourceItself() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.ic_edit).performClick();
        editor.findViewById(R.id.imgBrightness).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag(editor.seekBar, 80);
        assertNotSame(editor.sourceBitmap, Screens.shown(editor.shownImage));
        drag(editor.seekBar, 50);
        assertSame(editor.sourceBitmap, Screens.shown(editor.shownImage));
    }
}
