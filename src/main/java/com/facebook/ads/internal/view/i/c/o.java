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
     * Default bar height for the one-argument constructor; the color passed alongside it is the
     * default fill.
     */
    private static final int a = (int) (6f * x.b);
    private ObjectAnimator b;
    @Nullable
    private a_2 e;
    private ProgressBar d;
    private com.facebook.ads.internal.o.f f = new p() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.o event) {
            if (o.this.e != null) {
                updateProgress(o.this.e.getDuration(), o.this.e.getCurrentPositionInMillis());
            }
        }
    };
    private com.facebook.ads.internal.o.f g = new com.facebook.ads.internal.view.i.b.j() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.i event) {
            o.this.b();
        }
    };
    private com.facebook.ads.internal.o.f h = new com.facebook.ads.internal.view.i.b.l() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.k event) {
            if (o.this.e != null) {
                updateProgress(o.this.e.getDuration(), o.this.e.getCurrentPositionInMillis());
            }
        }
    };

    private com.facebook.ads.internal.o.f i = new com.facebook.ads.internal.view.i.b.d() {
        @Override
        public void a(com.facebook.ads.internal.view.i.b.c event) {
            if (o.this.e != null) {
                resetProgress();
            }
        }
    };
    /**
     * Last playback position that started an animation; starts at -1 so the first position of 0
     * still qualifies.
     */
    private AtomicInteger c = new AtomicInteger(-1);

    public o(Context context) {
        this(context, a, -12549889);
    }

    public o(Context context, int height, int color) {
        super(context);
        d = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                height);
        d.setLayoutParams(params);
        setProgressBarColor(color);
        d.setMax(10000);
        addView(d);
    }

    // Animates the bar over the next 250 ms of playback, scaled to the bar's max of 10000
    private void updateProgress(int duration, int position) {
        b();
        // Only moves forward. This also means duration is at least 1, so the divisions below never
        // divide by zero.
        if (c.get() < position && duration > position) {
            // Example: duration 8000, position 2000 gives start 2500 and end 2250*10000/8000 =
            // 2812.
            int startProgress = position * 10000 / duration;
            int endProgress = Math.min(position + 250, duration) * 10000 /
                    duration;
            b = ObjectAnimator.ofInt(
                    d,
                    "progress",
                    startProgress,
                    endProgress);
            // Near the end the animation is shortened so it stops exactly at the duration.
            b.setDuration(
                    Math.min(
                            250,
                            duration - position));
            b.setInterpolator(new LinearInterpolator());

            b.start();
            c.set(position);
        }

    }

    private void b() {
        if (b != null) {
            b.cancel();
            // Detaching the target keeps a cancelled animator from writing to the bar again.
            b.setTarget(null);
            b = null;
            d.clearAnimation();
        }
    }

    private void resetProgress() {
        b();
        // A zero-length animator jumps the bar to 0 and replaces any running animator.
        b = ObjectAnimator.ofInt(
                d,
                "progress",
                0,
                0);
        b.setDuration(0);
        b.setInterpolator(new LinearInterpolator());
        b.start();
        // After a reset, only positions above 0 will animate again.
        c.set(0);
    }

    public void a() {
        b();
        d = null;
        e = null;
    }

    @Override
    public void a(a_2 player) {
        e = player;
        // Subscribes the same four handlers that b(player) removes.
        player.getEventBus().a(this.g, this.h, this.f, this.i);
    }

    @Override
    public void b(a_2 player) {
        player.getEventBus().b(this.f, this.h, this.g, this.i);
        e = null;
    }

    public void setProgressBarColor(int color) {
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable empty = new ColorDrawable(Color.TRANSPARENT);
        // The fill is scaled by level from the start edge; -1 leaves its height unscaled.
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(color), Gravity.START, 1.0f, -1);
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{transparent, empty, progress});
        // The ids let ProgressBar find its layers; only the progress layer is visible.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.secondaryProgress);
        progressDrawable.setId(2, android.R.id.progress);
        d.setProgressDrawable(progressDrawable);
    }

}
