/*
 * Robolectric tests of image loading and the editor's adjustment panels. Helper methods write
 * bitmaps to temporary files and stamp an EXIF orientation into them. The first test checks the
 * sizes the loaders return and the EXIF rotation. The other tests drive the editor through
 * Screens: they drag the seek bar by touch and read back the title, range, label and shown bitmap.
 */
package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Quality 100 is the highest. PNG is lossless and ignores it, so PNG files keep exact pixels
     * while JPEG files do not.
     */
    private static File write(Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        File file = File.createTempFile("rules", null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /**
     * Rewrites the orientation tag in the file itself and returns the same file, so it can be
     * nested in a rotate call. A later call on the same file replaces the tag.
     */
    private static File orient(File file, int orientation) throws Exception {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /**
     * Comparing a single "WxH" string makes a failure show both dimensions together.
     */
    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void samplingAndExifRotation() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File png = write(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG);
        // The file decoder is expected to shrink 400x300 by a factor of 2, to 200x150, rather than
        // fit 100x100 exactly. The Uri decoder gives 100x75: the long side is 100 and the 4:3
        // shape is kept.
        assertSize(200, 150, ImageUtils.decodeSampledFile(png, 100, 100));
        assertSize(100, 75, ImageUtils.decodeSampledBitmap(app, Uri.fromFile(png), 100));
        // default.png is 400x300 as well.
        assertSize(200, 150, AssetBitmapLoader.loadAssetBitmap(app, "default.png", 100, 100));

        // Left half red, right half blue: turned 90 degrees clockwise, red ends on top.
        int[] pixels = new int[40 * 20];
        // Rows are 40 pixels wide, so i % 40 is the column: columns 0 to 19 are red and 20 to 39
        // are blue.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 40 < 20 ? Color.RED : Color.BLUE;
        }
        Bitmap halves = Bitmap.createBitmap(pixels, 40, 20, Bitmap.Config.ARGB_8888);
        // The JPEG only carries the EXIF tag. The rotation is applied to halves in memory, so
        // lossy compression does not disturb the exact colour checks.
        File jpeg = write(halves, Bitmap.CompressFormat.JPEG);
        Bitmap turned = ImageUtils.rotateBitmapByExif(orient(jpeg, ExifInterface.ORIENTATION_ROTATE_90), halves);
        // A quarter turn swaps 40x20 to 20x40. Turned clockwise, the red left columns become the
        // top rows, so y 5 is red and y 35 is blue.
        assertSize(20, 40, turned);
        assertEquals(Color.RED, turned.getPixel(10, 5));
        assertEquals(Color.BLUE, turned.getPixel(10, 35));
        assertSize(40, 20, ImageUtils.rotateBitmapByExif(orient(jpeg, ExifInterface.ORIENTATION_NORMAL), halves));
    }

    @Test
    public void adjustPanelsLabelDraggedValues() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.ic_edit).performClick();
        // In this data, exposure, brightness, contrast and sharpen show the value minus 50, so 80
        // gives 30% and 20 gives -30%. Saturation shows the value minus 100, so 150 of 200 gives
        // 50%. Highlight and vignette show the raw value, and temperature at 60 of 80 reads 8000K.
        Object[][] tools = { // tool, title, max, dragged to, label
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
            editor.findViewById((Integer) tool[0]).performClick();
            // Lets work posted by the tap run before drag reads the bar's width and maximum.
            shadowOf(Looper.getMainLooper()).idle();
            Screens.drag(editor.seekBar, (Integer) tool[3]);
            assertEquals(Arrays.asList(tool[1], tool[2], tool[4]), Arrays.asList(editor.titleText.getText().toString(),
                    editor.seekBar.getMax(), editor.progressText.getText().toString()));
            // Each panel is closed with OK before the next tool is tapped.
            editor.findViewById(R.id.imgOk).performClick();
        }
    }

    @Test
    public void settingsAtDefaultShowTheSourceItself() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        editor.findViewById(R.id.ic_edit).performClick();
        editor.findViewById(R.id.imgBrightness).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.drag(editor.seekBar, 80);
        assertNotSame(editor.sourceBitmap, Screens.shown(editor.shownImage));
        // Going by the brightness data, 50 reads 0%. At that value the editor is expected to show
        // the sourceBitmap object itself, not a processed copy.
        Screens.drag(editor.seekBar, 50);
        assertSame(editor.sourceBitmap, Screens.shown(editor.shownImage));
    }
}
