/*
 * Runs the plug-in against a fake 8000 ms player whose position the test sets, posting events on
 * the bus that player hands out and reading the plug-in's first child, a ProgressBar, after the
 * main looper is moved on.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.facebook.ads.internal.o.EventBus;
import com.facebook.ads.internal.view.i.a_2;
import com.facebook.ads.internal.view.i.b.c;
import com.facebook.ads.internal.view.i.b.i;
import com.facebook.ads.internal.view.i.b.k;
import com.facebook.ads.internal.view.i.c.o;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The ads video player's progress bar plug-in, attached to a player of 8 s. */
@RunWith(RobolectricTestRunner.class)
public class VideoProgressBarTest {
    private final EventBus bus = new EventBus();
    /**
     * Set by post() before each event, so the fake player reports that position when the event
     * arrives.
     */
    private int position;
    private final a_2 player = new a_2() {
        public int getDuration() {
            return 8000;
        }

        public int getCurrentPositionInMillis() {
            return position;
        }

        public EventBus getEventBus() {
            return bus;
        }
    };
    private o plugin;
    private ProgressBar bar;

    @Before
    public void setUp() {
        // Animation frames come as the clock is moved on, not all at once when the looper idles.
        ShadowChoreographer.setPaused(true);
        plugin = new o(RuntimeEnvironment.getApplication());
        bar = (ProgressBar) plugin.getChildAt(0);
        plugin.a(player);
    }

    /** Posts the event at the playback position, then plays ms on the main looper; gives the bar's progress. */
    private int post(int at, Object event, long ms) {
        position = at;
        bus.post(event);
        // Zero ms reads the bar straight after the post; other lengths run in whole 10 ms steps,
        // so 305 plays 310.
        for (long played = 0; played < ms; played += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return bar.getProgress();
    }

    @Test
    public void positionEventsAnimateTheNextQuarterSecondOnlyForward() {
        // Expected values are shares of the 8000 ms duration on a scale of 10000: the first post
        // gives 2000 at once (2500), 300 ms later the bar shows 2250 (2812), 1000 lies behind and
        // changes nothing, and 4000 and 7900 end 250 ms on (4250 gives 5312, 8150 is held at
        // 10000).
        assertEquals(2500, post(2000, new com.facebook.ads.internal.view.i.b.o(), 0));
        assertEquals(2812, post(2000, "no event of the bar's", 300));
        assertEquals(2812, post(1000, new k(), 300));
        assertEquals(5312, post(4000, new k(), 300));
        assertEquals(10000, post(7900, new k(), 300));
    }

    @Test
    public void stopHoldsTheBarResetZeroesItAndDetachedEventsChangeNothing() {
        post(4000, new k(), 100);
        int stopped = post(4000, new i(), 0);
        // Only 100 of the 250 ms were played, so the bar lies between 4000 (5000) and 4250 (5312).
        assertTrue(stopped > 5000 && stopped < 5312);
        assertEquals(stopped, post(4000, "no event of the bar's", 300));
        assertEquals(0, post(4000, new c(), 0));
        plugin.b(player);
        assertEquals(0, post(6000, new k(), 300));
    }
}
