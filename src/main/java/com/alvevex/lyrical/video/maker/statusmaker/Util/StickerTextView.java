/*
 * A sticker view whose content is a single-line, centered, white, shadowed text view in place of
 * an image. getMainView builds that text view the first time it is asked for and returns the same
 * one afterwards, and hides the flip control, if one exists, when it builds it. setText and
 * getText work only after getMainView has created it.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerView
{
    private AutoResizeTextView tv_main;

    public StickerTextView(Context context)
    {
        super(context);

    }

    public StickerTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScaling(boolean scaleUp)
    {
        super.onScaling(scaleUp);


    }

    @Override
    public View getMainView()
    {
        // The view is created once and cached, so later calls return the same instance with any
        // text already set.
        if (tv_main != null)
            return tv_main;

        tv_main = new AutoResizeTextView(getContext());

        // set properties for tv_main here:
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);
        // The size is set very large and left to AutoResizeTextView with a single line.
        tv_main.setTextSize(400);
        tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
        tv_main.setMaxLines(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(params);

        // Checked for null, since the flip image may not exist yet when this runs.
        if (getImageViewFlip() != null)
            getImageViewFlip().setVisibility(View.GONE);

        return tv_main;
    }

    /**
     * Before getMainView has run, the text is silently dropped.
     */
    public void setText(String txt)
    {
        if (tv_main != null) {
            tv_main.setText(txt);
        }

    }

    /**
     * Returns null until getMainView has created the text view.
     */
    public String getText()
    {
        if (tv_main != null)
            return tv_main.getText().toString();
        else
            return null;
    }

    /**
     * Divides by the display's scaled density: 30 px at a scaled density of 1.5 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float px)
    {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }
}
