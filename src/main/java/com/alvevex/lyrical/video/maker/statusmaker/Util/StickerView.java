/*
 * Each constructor builds the same children through init: the subclass's main view first, then the
 * flip control above it in the top end corner. Tapping the flip control mirrors only the main
 * view. Pinches anywhere on the sticker scale the whole frame and report their direction to
 * onScaling.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker that holds the main view given by its subclass, a flip control that mirrors it, and
 * a pinch that scales it; subclasses hear of the scaling through onScaling.
 */
public abstract class StickerView extends FrameLayout {
    private ImageView iv_flip;
    private ScaleGestureDetector scaleDetector;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        iv_flip = new ImageView(context);
        iv_flip.setImageResource(android.R.drawable.ic_menu_rotate);
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                View main = getMainView();
                // Toggles between -180 and 0; any other Y rotation is set to -180.
                main.setRotationY(main.getRotationY() == -180f ? 0f : -180f);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The scale compounds: a factor of 1.1 on a scale of 2.0 gives 2.2, and no bound
                // is applied.
                setScaleX(getScaleX() * factor);
                setScaleY(getScaleY() * factor);
                onScaling(factor > 1f);
                return true;
            }
        });
        // getMainView is called during the superclass constructor, before a subclass's own field
        // initializers run, so it must not depend on them.
        addView(getMainView());
        addView(iv_flip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every touch so the detector keeps getting the whole pinch.
        return true;
    }

    public abstract View getMainView();

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    protected void onScaling(boolean scaleUp) {
    }
}
