package avalon.beautify.picsbeautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.e.a;
import android.support.v7.e.b;
import android.support.v7.internal.a.f;
import android.support.v7.internal.a.j;
import android.support.v7.view.menu.MenuBuilder;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /** Records what an action mode tells it; answers false to create. */
    static class Recorder implements b {
        final List<String> calls = new ArrayList<>();

        public boolean a(a mode, Menu menu) {
            menu.add("Share");
            return !calls.add("create");
        }

        public boolean b(a mode, Menu menu) {
            return calls.add("prepare");
        }

        public boolean a(a mode, MenuItem item) {
            return calls.add("item " + item.getTitle());
        }

        public void a(a mode) {
            calls.add("destroy");
        }
    }

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
    private final f owner = new f(context);
    private final Recorder callback = new Recorder();
    private final j mode = new j(owner, context, callback);

    @Test
    public void dotsHighlightMovesEvery500msAndWraps() {
        DotsProgressBar dots = new DotsProgressBar(RuntimeEnvironment.getApplication());
        dots.setDotsCount(3);
        dots.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        dots.layout(0, 0, 200, dots.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder lit = new StringBuilder();
        for (int step = 0; step < 4; step++) {
            Bitmap picture = Bitmap.createBitmap(200, dots.getHeight(), Bitmap.Config.ARGB_8888);
            dots.draw(new Canvas(picture));
            for (int i = 0; i < 3; i++) { // centres from (200 - 3*16 - 2*7) / 2, 23 px apart
                if (picture.getPixel(69 + 23 * i, dots.getHeight() / 2) == 0xFFD3D3D3) {
                    lit.append(i);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("0120", lit.toString());

        // Leaving the window stops the ticks; coming back starts them again.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        screen.setContentView(dots);
        ((ViewGroup) dots.getParent()).removeView(dots);
        assertFalse(dots.handler.hasCallbacks(dots.animationTask));
        screen.setContentView(dots);
        assertTrue(dots.handler.hasCallbacks(dots.animationTask));
    }

    @Test
    public void modeCreatesTitlesSelectsAndPreparesOnlyWhenCurrent() {
        assertFalse(mode.e());
        mode.b("Title");
        mode.a("Sub");
        assertEquals("Title Sub", owner.s.getTitle() + " " + owner.s.getSubtitle());
        assertEquals("Title Sub", mode.f() + " " + mode.g());

        ((MenuBuilder) mode.b()).performItemAction(mode.b().getItem(0), 0);
        owner.a_3 = new j(owner, context, new Recorder());
        mode.d();
        owner.a_3 = mode;
        mode.d();
        assertEquals(List.of("create", "item Share", "prepare"), callback.calls);
    }

    @Test
    public void finishTellsDestroyOnceOrDefersWhileHidden() {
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
    }
}
