/*
 * maxTextSize keeps the size given by the layout or setTextSize, in pixels, and each text or size
 * change requests a new layout. onLayout takes the box inside the compound padding. resizeText
 * then steps down from maxTextSize one pixel at a time until the text fits on one line and one
 * line's height fits, stopping at 8 px.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, from the size it was given, until the text fits its box.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE = 8f;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize is in pixels whatever unit was passed, which matches the pixel unit
        // resizeText applies.
        maxTextSize = getTextSize();
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        super.onLayout(changed, left, top, right, bottom);
    }

    private void resizeText(int width, int height) {
        if (width <= 0 || height <= 0 || getText().length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: maxTextSize is 20 px and the text measures 150 px wide in a 120 px box; the
        // width shrinks about in proportion, so the loop stops near 16 px.
        while (size > MIN_TEXT_SIZE && (paint.measureText(getText().toString()) > width
                || paint.getFontSpacing() > height)) {
            size -= 1f;
            paint.setTextSize(size);
        }
        // Calls the superclass directly so maxTextSize is not overwritten with the shrunk size and
        // no new layout is requested.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
