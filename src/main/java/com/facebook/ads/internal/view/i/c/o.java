/*
 * Draws a thin horizontal bar that follows a video player's playback by listening on that player's
 * event bus. Attaching a player with a(a_2) subscribes four listeners: two recompute progress from
 * the player's duration and position, one cancels the running animation and one resets the bar to
 * zero. b(a_2) unsubscribes them and drops the player. Progress is kept on a 0 to 10000 scale, and
 * each update animates linearly toward the position 250 ms ahead. lastPosition makes the bar move
 * only forward between resets.
 */
package com.facebook.ads.internal.view.i.c;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.i.a_2;
import com.facebook.ads.internal.view.i.b.p;
import com.facebook.ads.internal.w.b.x;

import java.util.concurrent.atomic.AtomicInteger;

public class o extends RelativeLayout implements com.facebook.ads.internal.view.i.a.b {

    /**
     * The default height is 6 multiplied by x.b, truncated to an int.
     */
    private static final int DEFAULT_HEIGHT = (int) (6f * x.b);
    private ObjectAnimator animator;
    @Nullable
    private a_2 player;
    private ProgressBar progressBar;
    private com.facebook.ads.internal.o.f positionSubscriber = new p() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.o event) {
            if (o.this.player != null) {
                updateProgress(o.this.player.getDuration(), o.this.player.getCurrentPositionInMillis());
            }
        }
    };
    private com.facebook.ads.internal.o.f stopSubscriber = new com.facebook.ads.internal.view.i.b.j() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.i event) {
            o.this.cancelAnimation();
        }
    };
    private com.facebook.ads.internal.o.f otherPositionSubscriber = new com.facebook.ads.internal.view.i.b.l() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.k event) {
            if (o.this.player != null) {
                updateProgress(o.this.player.getDuration(), o.this.player.getCurrentPositionInMillis());
            }
        }
    };

    private com.facebook.ads.internal.o.f resetSubscriber = new com.facebook.ads.internal.view.i.b.d() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.c event) {
            if (o.this.player != null) {
                resetProgress();
            }
        }
    };
    /**
     * Starts at -1 so the first update, even at position 0, passes the forward-only check in
     * updateProgress.
     */
    private AtomicInteger lastPosition = new AtomicInteger(-1);

    public o(Context context) {
        // The one-argument form uses DEFAULT_HEIGHT and a fixed color given as a packed int.
        this(context, DEFAULT_HEIGHT, -12549889);
    }

    public o(Context context, int height, int color) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                height);
        progressBar.setLayoutParams(params);
        setProgressBarColor(color);
        // A max of 10000 lets progress resolve hundredths of a percent of the duration.
        progressBar.setMax(10000);
        addView(progressBar);
    }

    // Animates the bar over the next 250 ms of playback, scaled to the bar's max of 10000
    private void updateProgress(int duration, int position) {
        cancelAnimation();
        // Stale, repeated and end-of-video positions are skipped. Since lastPosition is at least
        // -1, position is at least 0 here, so duration > position guarantees a positive divisor.
        if (lastPosition.get() < position && duration > position) {
            // Example: duration 20000 and position 5000 give start 2500 and end 5250 * 10000 /
            // 20000 = 2625.
            int startProgress = position * 10000 / duration;
            int endProgress = Math.min(position + 250, duration) * 10000 /
                    duration;
            animator = ObjectAnimator.ofInt(
                    progressBar,
                    "progress",
                    startProgress,
                    endProgress);
            // Near the end the animation shortens to the remaining time. For example, duration
            // 20000 and position 19900 give 100 ms, and the end value clamps to 10000.
            animator.setDuration(
                    Math.min(
                            250,
                            duration - position));
            animator.setInterpolator(new LinearInterpolator());

            animator.start();
            lastPosition.set(position);
        }

    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the target releases the animator's hold on the bar before the field is
            // dropped.
            animator.setTarget(null);
            animator = null;
            progressBar.clearAnimation();
        }
    }

    private void resetProgress() {
        cancelAnimation();
        // A zero-length animation from 0 to 0 snaps the bar to empty through the same "progress"
        // property that updates animate.
        animator = ObjectAnimator.ofInt(
                progressBar,
                "progress",
                0,
                0);
        animator.setDuration(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        // lastPosition becomes 0, not -1, so a position of 0 after a reset is not animated; only
        // later positions move the bar.
        lastPosition.set(0);
    }

    public void a() {
        cancelAnimation();
        progressBar = null;
        player = null;
    }

    @Override
    public void a(a_2 player) {
        this.player = player;
        // The bus delivers events to these four subscribers until b is called with the same
        // player.
        player.getEventBus().a(this.stopSubscriber, this.otherPositionSubscriber, this.positionSubscriber, this.resetSubscriber);
    }

    @Override
    public void b(a_2 player) {
        player.getEventBus().b(this.positionSubscriber, this.otherPositionSubscriber, this.stopSubscriber, this.resetSubscriber);
        this.player = null;
    }

    public void setProgressBarColor(int color) {
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable empty = new ColorDrawable(Color.TRANSPARENT);
        // Width scale 1.0 and height -1 leave the height unscaled, so the level that ProgressBar
        // sets clips the colored layer horizontally from the start edge.
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(color), Gravity.START, 1.0f, -1);
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{transparent, empty, progress});
        // ProgressBar locates layers by these ids. Background and secondaryProgress are
        // transparent, so only the colored progress layer is visible.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.secondaryProgress);
        progressDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(progressDrawable);
    }

}
