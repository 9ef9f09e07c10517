/*
 * Checks StickerTextView's default look (white, centred, one line, flip icon hidden) and that
 * measuring and laying it out in a fixed 300 by 60 box lowers its text size until the text fits in
 * both width and line height. NATIVE graphics mode gives real font metrics, which the fit checks
 * need.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvevex.lyrical.video.maker.statusmaker.Util.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextViewTest {

    @Test
    public void textIsWhiteCentredOnOneLineAndShrinksToFitItsBox() {
        StickerTextView sticker = new StickerTextView(RuntimeEnvironment.getApplication());
        TextView main = (TextView) sticker.getMainView();
        assertEquals(Color.WHITE, main.getCurrentTextColor());
        assertEquals(Gravity.CENTER, main.getGravity());
        assertEquals(1, main.getMaxLines());
        assertEquals(View.GONE, sticker.getImageViewFlip().getVisibility());

        sticker.setText("Happy birthday to you");
        assertEquals("Happy birthday to you", sticker.getText());
        // Size before layout, to compare with the size chosen while laying out.
        float given = main.getTextSize();
        // EXACTLY specs force the box to 300 by 60 whatever the text would like.
        sticker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        sticker.layout(0, 0, 300, 60);
        assertTrue(main.getTextSize() < given);
        assertTrue(main.getPaint().measureText(sticker.getText()) <= 300);
        // Font spacing is the height of one line, so this checks the single line fits the 60 pixel
        // height.
        assertTrue(main.getPaint().getFontSpacing() <= 60);
    }
}
