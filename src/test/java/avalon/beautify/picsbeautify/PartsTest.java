package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.internal.a.f;
import android.support.v7.internal.a.j;
import android.support.v7.view.menu.MenuBuilder;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /** Records what an action mode tells it; answers false to create. */
    static class Recorder implements android.support.v7.e.b {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean a(android.support.v7.e.a mode, Menu menu) {
            calls.add("create");
            menu.add("Share");
            return false;
        }

        @Override
        public boolean b(android.support.v7.e.a mode, Menu menu) {
            calls.add("prepare");
            return true;
        }

        @Override
        public boolean a(android.support.v7.e.a mode, MenuItem item) {
            calls.add("item " + item.getTitle());
            return true;
        }

        @Override
        public void a(android.support.v7.e.a mode) {
            calls.add("destroy");
        }
    }

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);

    @Test
    public void dotsHighlightMovesEvery500msAndWraps() {
        DotsProgressBar dots = new DotsProgressBar(RuntimeEnvironment.getApplication());
        dots.setDotsCount(3);
        dots.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        dots.layout(0, 0, dots.getMeasuredWidth(), dots.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder lit = new StringBuilder();
        for (int step = 0; step < 4; step++) {
            Bitmap picture = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
            dots.draw(new Canvas(picture));
            int startX = (dots.getWidth() - 3 * 16 - 7 * 2) / 2;
            for (int i = 0; i < 3; i++) {
                if (picture.getPixel(startX + 23 * i, dots.getHeight() / 2) == Color.parseColor("#d3d3d3")) {
                    lit.append(i);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("0120", lit.toString());
    }

    @Test
    public void modeCreatesTitlesSelectsAndPreparesOnlyWhenCurrent() {
        f owner = new f(context);
        Recorder callback = new Recorder();
        j mode = new j(owner, context, callback);
        assertFalse(mode.e());
        assertEquals(1, mode.b().size());

        mode.b("Title");
        mode.a("Sub");
        assertEquals("Title", owner.s.getTitle().toString());
        assertEquals("Sub", owner.s.getSubtitle().toString());
        assertEquals("Title", mode.f().toString());
        assertEquals("Sub", mode.g().toString());

        ((MenuBuilder) mode.b()).performItemAction(mode.b().getItem(0), 0);
        owner.a_3 = new j(owner, context, new Recorder());
        mode.d();
        owner.a_3 = mode;
        mode.d();
        assertEquals(List.of("create", "item Share", "prepare"), callback.calls);
    }

    @Test
    public void finishTellsDestroyOnceOrDefersWhileHidden() {
        f owner = new f(context);
        Recorder callback = new Recorder();
        j mode = new j(owner, context, callback);
        owner.a_3 = mode;
        mode.c();
        mode.c();
        assertEquals(List.of("destroy"), callback.calls);
        assertNull(owner.a_3);

        Recorder hiddenCallback = new Recorder();
        j hidden = new j(owner, context, hiddenCallback);
        owner.a_3 = hidden;
        owner.D = true;
        hidden.c();
        assertEquals(List.of(), hiddenCallback.calls);
        assertSame(hidden, owner.b_3);
        assertSame(hiddenCallback, owner.c);
        assertNull(owner.a_3);
    }
}
