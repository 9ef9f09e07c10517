/*
 * Plays one saved video, whose path arrives as the videourl extra, in an ExoMedia VideoView that
 * loops at the end, and offers buttons that share the same file. A banner ad is placed in
 * ll_admobads when the screen opens. onClick maps each share button to a target package, or to
 * "all", and shareall builds the ACTION_SEND intent and hands it to CommonObject.btncount. From
 * onResume to onStop the activity is registered with EventBus and turns each NotificationEvent
 * into a dialog.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.AdSize;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfflineVideo extends AppCompatActivity implements View.OnClickListener {
    private VideoView offlinevideo;
    private ImageView offlineplaybtn, offlinevideoimg;
    /**
     * File path taken from the intent once in onCreate. It feeds the preview, the player and both
     * share branches.
     */
    private String path;
    private ImageView whatsapp, instagram, facebook, share;
    private ProgressBar pb_loadermain;
    private LinearLayout ll_admobads;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);
        getSupportActionBar().hide();
        offlinevideo = findViewById(R.id.vv_offlinevideo);
        offlineplaybtn = findViewById(R.id.iv_offlineplaybtn);
        offlinevideoimg = findViewById(R.id.iv_offlinevideoimg);
        whatsapp = findViewById(R.id.iv_whatsapp);
        facebook = findViewById(R.id.iv_facebook);
        instagram = findViewById(R.id.iv_instagram);
        share = findViewById(R.id.iv_moreshare);
        pb_loadermain=findViewById(R.id.pb_loadermain);
        ll_admobads=findViewById(R.id.ll_admobads);



        // videoview hides this button again after starting playback, and nothing in this class
        // shows it.
        offlineplaybtn.setVisibility(View.GONE);
        offlineplaybtn.setOnClickListener(this);
        whatsapp.setOnClickListener(this);
        instagram.setOnClickListener(this);
        facebook.setOnClickListener(this);
        share.setOnClickListener(this);

        ShoterUtils.showBannerAds(OfflineVideo.this,ll_admobads,DataProccessor.getStr("fbPlacementIDBanner"),DataProccessor.getStr("admob_banner_id"), AdSize.BANNER_HEIGHT_50,com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE,CommonObject.isfortest );
        //getdata
        path = getIntent().getStringExtra("videourl");
        // path must be read from the intent before this call, since videoview and later shareall
        // use the field rather than a parameter.
        videoview();

    }

    //VideoviewPlayer
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void videoview() {
        // The still is loaded into offlinevideoimg, which is hidden a few lines below as soon as
        // playback starts.
        Glide.with(this).load(path).into(offlinevideoimg);
        offlinevideo.setVideoPath(path);
        offlinevideo.requestFocus();
        offlinevideo.start();
        offlineplaybtn.setVisibility(View.GONE);
        offlinevideoimg.setVisibility(View.GONE);
        // On completion the player is paused, its controls hidden, rewound to 0 and restarted, so
        // the video plays in an endless loop with no controls showing between runs.
        offlinevideo.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {

                offlinevideo.pause();
                offlinevideo.getVideoControls().hide();
                offlinevideo.seekTo(0);
                offlinevideo.restart();
                offlinevideo.start();
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Each share view maps to a package name; "all" leaves the target open. The play button
        // has no case here, so a tap on it falls through the switch.
        switch (view.getId()) {
            case R.id.iv_whatsapp:
                shareall("com.whatsapp");
                break;
            case R.id.iv_facebook:
                shareall("com.facebook.katana");
                break;
            case R.id.iv_instagram:
                shareall("com.instagram.android");
                break;
            case R.id.iv_moreshare:
                shareall("all");
                break;
        }
    }

    //All share option
    public void shareall(String packageName) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");

        if (packageName.equalsIgnoreCase("all")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(OfflineVideo.this
                        , "com.mypicstatus.alvevex.lyrical.video.maker.statusmaker.fileprovider"
                        , new File(path)));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            }
            try {
                // Any exception from btncount shows the not-installed toast, whatever its cause.
                CommonObject.btncount(OfflineVideo.this, intent);
            } catch (Exception e) {
                Toast.makeText(OfflineVideo.this, "App have not been Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            // setPackage restricts the intent to that one app; if it is absent, nothing can handle
            // the intent and the catch below reports it.
            intent.setPackage(packageName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(OfflineVideo.this
                        , "com.mypicstatus.alvevex.lyrical.video.maker.statusmaker.fileprovider"
                        , new File(path)));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            }
            try {
                CommonObject.btncount(OfflineVideo.this, intent);
            } catch (Exception e) {
                Toast.makeText(OfflineVideo.this, "App have not been Installed", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground, and onResume does not restart
        // it, so the video stays paused on return.
        offlinevideo.pause();
    }
    // -------------------------------------------------------------------------------- live_mode
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: " );
        // Checked first because EventBus rejects a second registration of the same subscriber, and
        // onResume can follow onPause without an onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Makes the same three-way choice as MyCreation's handler: a live value first, then a full
     * notification when key is empty, else the key with only the title. Dialogs are built on the
     * UI thread, and a bad event or a failing setDialog just leaves no dialog.
     */
    @Subscribe
    public void onEvent(final NotificationEvent data) {
        try {
            Log.d("TAG", "------------------------" + data.getKey());
            Log.d("TAG", "------------------------" + data.getDescription());
            Log.d("TAG", "------------------------" + data.getImageurl());
            Log.d("TAG", "------------------------" + data.getTitle());
            Log.d("TAG", "------------------------" + data.getUrl());
            Log.d("TAG", "------------------------" + data.getLive());

            if (!data.getLive().isEmpty()) {
                Log.d("TAG", "------------------------IS FOR LIVE");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShoterUtils.setDialog(data.getLive(), "", data.getDescription(), data.getTitle(),
                                    OfflineVideo.this, false,
                                    R.drawable.app_icon,
                                    DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                    R.drawable.processanimation, CommonObject.isfortest, OfflineVideo.class);

                        } catch (IllegalArgumentException e) {
                        }
                    }
                });
            } else {
                Log.d("TAG", "------------------------IS ELSE ");
                if ("".equals(data.getKey())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(data.getUrl(), data.getImageurl(), data.getDescription(), data.getTitle(),
                                        OfflineVideo.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, OfflineVideo.class);

                            } catch (IllegalArgumentException e) {
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(data.getKey(), "", "", data.getTitle(),
                                        OfflineVideo.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, OfflineVideo.class);

                            } catch (IllegalArgumentException e) {
                            }
                        }
                    });
                }


            }
        } catch (Exception e) {
        }
    }


}
