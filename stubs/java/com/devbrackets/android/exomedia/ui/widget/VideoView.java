// Stands in for ExoMedia's VideoView (com.devbrackets.android.exomedia.ui.widget), over the framework VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;

public class VideoView extends android.widget.VideoView {
    private MediaController controls;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        super.setOnCompletionListener(mediaPlayer -> listener.onCompletion());
    }

    @Override
    public void setMediaController(MediaController controller) {
        controls = controller;
        super.setMediaController(controller);
    }

    // Without a controller set, a detached one stands in, so hide() has nothing to hide.
    public MediaController getVideoControls() {
        if (controls == null) {
            controls = new MediaController(getContext());
        }
        return controls;
    }

    /** Plays again from the start. */
    public void restart() {
        seekTo(0);
        start();
    }
}
