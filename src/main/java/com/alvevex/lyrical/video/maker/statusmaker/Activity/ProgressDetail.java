/*
 * Shows a portrait, full-screen waiting screen with a blinking app icon and a banner ad. Its
 * progress bar and text, and the activity itself, are exposed through static fields. On creation
 * it checks two static flags, VideoEditActivity.adfailedload and
 * MultiVideoEditActivity.failedload; for each one set, it clears the flag, runs that editor's
 * saveVideo and finishes. The back button is ignored. From onResume to onStop the screen is
 * registered with EventBus and turns each NotificationEvent into a dialog.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.facebook.ads.AdSize;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProgressDetail extends AppCompatActivity {
    /**
     * Static so code outside this activity can update the bar and text without holding a
     * reference. Like txt_progress, it points at the views of the most recently created instance.
     */
    public static ProgressBar pb_progress;
    private LinearLayout admobbanner;
    private ImageView iv_appicon;
    public static TextView txt_progress;
    /**
     * Set to this in onCreate. It keeps the last created instance, even after that instance
     * finishes, until a new one replaces it.
     */
    public static ProgressDetail progressDetailActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode and the portrait lock are applied before setContentView, so the layout
        // is inflated with them already in place.
        ShoterUtils.FullScreenActivity(ProgressDetail.this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_progress_detail);
        getSupportActionBar().hide();

        progressDetailActivity = this;

        iv_appicon = findViewById(R.id.iv_appicon);
        pb_progress = findViewById(R.id.pb_progress);
        admobbanner = findViewById(R.id.admobbanner);
        txt_progress = findViewById(R.id.txt_progress);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        iv_appicon.startAnimation(animation);
        // The animation belongs to the view, not the drawable, so setting the image after starting
        // it still shows a blinking icon.
        iv_appicon.setImageDrawable(getResources().getDrawable(R.drawable.app_icon));

        ShoterUtils.showBannerAds(ProgressDetail.this, admobbanner, DataProccessor.getStr("fbPlacementIDBanner"),
                DataProccessor.getStr("admob_banner_id"), AdSize.BANNER_HEIGHT_50, com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE,
                CommonObject.isfortest);

        // The flag is cleared before saving so a later creation of this screen does not save
        // again. finish() does not end onCreate, so the second check below still runs, and if both
        // flags are set both saves happen.
        if (VideoEditActivity.adfailedload) {
            VideoEditActivity.adfailedload = false;
            VideoEditActivity.saveVideo(false);
            Log.e("TAG", "onCreate: video");
            finish();
        }
        if (MultiVideoEditActivity.failedload) {
            MultiVideoEditActivity.failedload = false;
            MultiVideoEditActivity.saveVideo();
            finish();
            Log.e("TAG", "onCreate: multi");

        }

    }

    // -------------------------------------------------------------------------------- live_mode

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ");
        // Guarded because EventBus throws on a second registration of the same subscriber.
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
     * Back is swallowed without calling super, so the back button cannot close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Chooses and shows a dialog the same way as MyCreation's handler, passing
     * ProgressDetail.class to setDialog. Exceptions from reading the event are dropped.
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
                                    ProgressDetail.this, false,
                                    R.drawable.app_icon,
                                    DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                    R.drawable.processanimation, CommonObject.isfortest, ProgressDetail.class);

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
                                        ProgressDetail.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, ProgressDetail.class);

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
                                        ProgressDetail.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, ProgressDetail.class);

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
