package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void opensWithDefaultPhotoAndFilterStrip() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        assertEquals(View.VISIBLE, editor.layoutFilter.getVisibility());
        assertEquals(6, editor.filtersFragment.filters.size());
        assertEquals("normal", editor.filtersFragment.filters.get(0).filterName);
        assertEquals(0, editor.filtersFragment.adapter.selected);
        int centre = Screens.pixelAt(editor.originalImage, 0.5f, 0.5f);
        System.out.println(Integer.toHexString(centre) + " " + Screens.shown(editor.originalImage).getWidth());
    }

    @Test
    public void filterReplacesTheLastAndNormalRestores() throws Exception {
        PixEditActivity editor = Screens.openEditor();
        int original = Screens.pixelAt(editor.originalImage, 0.5f, 0.5f);
        Screens.tapFilter(editor, 1);
        int grey = Screens.pixelAt(editor.shownImage, 0.5f, 0.5f);
        System.out.println(Integer.toHexString(original) + " " + Integer.toHexString(grey));
        assertNotEquals(original, grey);
        Screens.tapFilter(editor, 2);
        int sepia = Screens.pixelAt(editor.shownImage, 0.5f, 0.5f);
        Screens.tapFilter(editor, 0);
        assertEquals(original, Screens.pixelAt(editor.shownImage, 0.5f, 0.5f));
        System.out.println(Integer.toHexString(sepia));
    }
}
