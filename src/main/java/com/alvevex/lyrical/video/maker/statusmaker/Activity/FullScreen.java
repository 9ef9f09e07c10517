/*
 * Plays a streamed video in a portrait activity, with a still image and a title shown while it
 * loads. onCreate reads the video address, title and image address from the launching intent,
 * loads the image with Glide and sets the title. It then calls setvideoview, which starts
 * playback. setvideoview also installs an info listener that shows or hides the spinner and the
 * image as the player reports buffering and rendering.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;

public class FullScreen extends AppCompatActivity {

    private VideoView fullview;
    private ImageView fullThum;
    private String videourl, songname, imgsrc;
    private TextView txt_songname;
    private ProgressBar loader;
    int duration;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShoterUtils.FullScreenActivity(this);
        setContentView(R.layout.activity_full_screen);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();

        fullview = findViewById(R.id.vv_fullview);
        fullThum = findViewById(R.id.iv_full_imageview);
        loader = findViewById(R.id.pb_loader);
        txt_songname = findViewById(R.id.txt_songname);
        // Selecting the title view is what lets a TextView with marquee ellipsizing scroll a long
        // song name.
        txt_songname.setSelected(true);

        // These keys must match the ones the launching intent uses; a missing extra comes back as
        // null.
        videourl = getIntent().getStringExtra("videourl");
        songname = getIntent().getStringExtra("title");
        imgsrc = getIntent().getStringExtra("imgurl");

        Glide.with(FullScreen.this).load(imgsrc).into(fullThum);
        txt_songname.setText(songname);

        // setvideoview reads videourl, so it has to run after the extras are stored.
        setvideoview();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setvideoview() {

        MediaController mediaController = new MediaController(FullScreen.this);
        // Anchoring the controller to the video view places its playback controls over that view.
        mediaController.setAnchorView(fullview);
        Uri video = Uri.parse(videourl);
        fullview.setVideoURI(video);
        fullview.setMediaController(mediaController);
        // VideoView prepares the URI asynchronously, so start here only requests playback; info
        // events arrive later, after the listener below is attached.
        fullview.start();

        fullview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start shows both the spinner and the still image; buffering end or the
                // first rendered frame hides both, so the image covers the view during buffering
                // gaps.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        loader.setVisibility(View.VISIBLE);
                        fullThum.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loader.setVisibility(View.GONE);
                        fullThum.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        loader.setVisibility(View.GONE);
                        fullThum.setVisibility(View.GONE);
                        break;
                }
                // Returning false marks the info event as not handled here.
                return false;
            }
        });
    }

}
