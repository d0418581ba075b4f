/*
 * Robolectric tests for the DotsProgressBar animation and for the mode j with its owner f. The
 * dots test draws each frame into a bitmap and samples the colour at each dot's centre. It
 * advances the main looper's clock 500 ms between frames, then attaches and detaches the view to
 * check its repeating task. The mode tests share the fields below, which JUnit builds fresh for
 * each test method. They compare the Recorder's call log with the order the test expects.
 */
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
import android.support.v7.internal.a.f;
import android.support.v7.internal.a.j;
import android.support.v7.view.ActionMode;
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
    static class Recorder implements ActionMode.Callback {
        final List<String> calls = new ArrayList<>();

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            menu.add("Share");
            return !calls.add("create");
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return calls.add("prepare");
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return calls.add("item " + item.getTitle());
        }

        public void onDestroyActionMode(ActionMode mode) {
            calls.add("destroy");
        }
    }

    /**
     * The constructor of f builds support-library widgets such as Toolbar, which read attributes
     * from an AppCompat theme.
     */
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
        // Runs whatever the view posted to the main looper before the first frame is sampled.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder lit = new StringBuilder();
        for (int step = 0; step < 4; step++) {
            // Each step draws onto a new bitmap, so pixels from an earlier frame cannot count as
            // lit.
            Bitmap picture = Bitmap.createBitmap(200, dots.getHeight(), Bitmap.Config.ARGB_8888);
            dots.draw(new Canvas(picture));
            for (int i = 0; i < 3; i++) { // centres from (200 - 3*16 - 2*7) / 2, 23 px apart
                if (picture.getPixel(69 + 23 * i, dots.getHeight() / 2) == 0xFFD3D3D3) {
                    lit.append(i);
                }
            }
            // Moves the looper's clock forward and runs the tasks that fall due, one highlight
            // step per 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Frames 0 to 3 light dots 0, 1, 2 and then 0 again. The length of 4 also shows that each
        // frame lit exactly one dot.
        assertEquals("0120", lit.toString());

        // Leaving the window stops the ticks; coming back starts them again.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // setContentView attaches the view to the activity's window, and removing it from its
        // parent detaches it.
        screen.setContentView(dots);
        ((ViewGroup) dots.getParent()).removeView(dots);
        assertFalse(dots.handler.hasCallbacks(dots.animationTask));
        screen.setContentView(dots);
        assertTrue(dots.handler.hasCallbacks(dots.animationTask));
    }

    @Test
    public void modeCreatesTitlesSelectsAndPreparesOnlyWhenCurrent() {
        // The test expects the create answer to be false, which is what Recorder returns.
        assertFalse(mode.dispatchOnCreate());
        mode.setTitle("Title");
        mode.setSubtitle("Sub");
        // Title and subtitle are expected in the context view of the owner as well as in the
        // mode's own getters.
        assertEquals("Title Sub", owner.contextView.getTitle() + " " + owner.contextView.getSubtitle());
        assertEquals("Title Sub", mode.getTitle() + " " + mode.getSubtitle());

        ((MenuBuilder) mode.getMenu()).performItemAction(mode.getMenu().getItem(0), 0);
        // While another mode is current, invalidate must not reach this callback, so the log gets
        // exactly one "prepare".
        owner.actionMode = new j(owner, context, new Recorder());
        mode.invalidate();
        owner.actionMode = mode;
        mode.invalidate();
        assertEquals(List.of("create", "item Share", "prepare"), callback.calls);
    }

    @Test
    public void finishTellsDestroyOnceOrDefersWhileHidden() {
        owner.actionMode = mode;
        // A second finish must not repeat the destroy call, and the owner's current mode must end
        // up null.
        mode.finish();
        mode.finish();
        assertEquals(List.of("destroy"), callback.calls);
        assertNull(owner.actionMode);

        Recorder hiddenCallback = new Recorder();
        j hidden = new j(owner, context, hiddenCallback);
        owner.actionMode = hidden;
        // With hiddenByApp set, f.checkShowingFlags returns false unless the bar shows for a mode.
        // The test expects the destroy call to be held back and the mode and callback stored on
        // the owner.
        owner.hiddenByApp = true;
        hidden.finish();
        assertEquals(List.of(), hiddenCallback.calls);
        assertSame(hidden, owner.deferredDestroyActionMode);
        assertSame(hiddenCallback, owner.deferredModeDestroyCallback);
    }
}
