/*
 * Lists every entry of CommonObject.dirvideo as a row of a vertical RecyclerView, or shows an
 * empty-folder message instead when the folder has none. Each row draws a preview with Glide.
 * Tapping it opens OfflineVideo, and its buttons share the file through an ACTION_SEND intent or
 * delete it. Every fourth row, starting with the first, also hosts a native ad. The inner adapter
 * reads and changes the activity's data list directly, so row positions and the list must stay in
 * step. From onResume to onStop the activity is registered with EventBus and turns each
 * NotificationEvent into a dialog.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.github.clans.fab.FloatingActionButton;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCreation extends AppCompatActivity {
    private RecyclerView collectionimage;
    Collectionimageadapter adapter;
    private TextView nofilefound;

    /**
     * Backs the adapter. It is filled once in onCreate, in whatever order listFiles returns, and
     * only the delete button shrinks it; nothing else adds rows.
     */
    List<VideoDetail> data = new ArrayList<>();
    /**
     * Scratch path that each row button writes just before using it, so it only ever holds the
     * file of the last clicked row.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getSupportActionBar().hide();

        collectionimage = findViewById(R.id.rv_collectionimage);
        nofilefound = findViewById(R.id.iv_nofilefound);

        // Each entry of the folder, file or subfolder alike, becomes one row.
        File[] listfile = CommonObject.dirvideo.listFiles();
        Log.e("TAG", "onCreate: " + listfile.length);
        // With an empty folder only the message shows and no adapter is ever attached, so the list
        // view stays blank.
        if (listfile.length == 0) {
            collectionimage.setVisibility(View.GONE);
            nofilefound.setVisibility(View.VISIBLE);
        } else {
            nofilefound.setVisibility(View.GONE);
            collectionimage.setVisibility(View.VISIBLE);
            for (int i = 0; i < listfile.length; i++) {
                VideoDetail videoModel = new VideoDetail();
                // String.valueOf on a File gives its path, so the image field holds the video's
                // file path. That path later feeds Glide, OfflineVideo, and the share and delete
                // buttons.
                videoModel.setImage(String.valueOf(listfile[i]));
                data.add(videoModel);
            }
            adapter = new Collectionimageadapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            collectionimage.setLayoutManager(layoutManager);
            collectionimage.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: ");
    }

    // -------------------------------------------------------------------------------- live_mode
    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, and onResume can run again after
        // onPause without an onStop in between, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onStop() {
        // Pairs with the registration in onResume; no NotificationEvent reaches this activity from
        // here until it resumes.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Picks one of three dialogs. A non-empty live value wins and is shown with description and
     * title but no image. Otherwise an empty key means a full notification with url, image,
     * description and title. Any other key is shown with only the title. Each setDialog call is
     * posted with runOnUiThread because EventBus in its default thread mode calls subscribers on
     * the posting thread. An exception while reading the event, such as a null live value, ends
     * the method with no dialog.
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
                            // The outer catch cannot reach code inside the runnable, so an
                            // IllegalArgumentException from building the dialog is caught here and
                            // only skips the dialog.
                            ShoterUtils.setDialog(data.getLive(), "", data.getDescription(), data.getTitle(),
                                    MyCreation.this, false,
                                    R.drawable.app_icon,
                                    DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                    R.drawable.processanimation, CommonObject.isfortest, MyCreation.class);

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
                                        MyCreation.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, MyCreation.class);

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
                                        MyCreation.this, false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation, CommonObject.isfortest, MyCreation.class);

                            } catch (IllegalArgumentException e) {
                            }
                        }
                    });
                }


            }
        } catch (Exception e) {

        }
    }


    /**
     * Binds rows from the enclosing activity's data list and writes its url field, so it only
     * works as an inner class of this activity.
     */
    public class Collectionimageadapter extends RecyclerView.Adapter<Collectionimageadapter.Viewholder> {
        @Override
        public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collectionimageview, parent, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(Viewholder holder, final int position) {
            // Glide is given the video file path and draws a still from it as the row's preview.
            Glide.with(MyCreation.this).load(data.get(position).getImage()).into(holder.collection_image);

            holder.collection_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time. After a deletion the rows below
                    // are rebound, which gives their listeners the new positions.
                    url = data.get(position).getImage();
                    Intent intent = new Intent(MyCreation.this, OfflineVideo.class);
                    intent.putExtra("videourl", url);
                    startActivity(intent);
                }
            });
            //mystory share button
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    url = data.get(position).getImage();
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("video/*");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(MyCreation.this
                                        , "com.mypicstatus.alvevex.lyrical.video.maker.statusmaker.fileprovider"
                                        , new File(url)));
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
                    }
                    startActivity(intent);
                }
            });
            //mystory delete button
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    url = data.get(position).getImage();
                    // exists() is checked first so a missing file falls to the else branch. Both
                    // branches drop the row; only the toast differs. A file that is there but
                    // could not be deleted keeps its row.
                    if (new File(url).exists() && new File(url).delete()) {
                        data.remove(position);
                        // notifyItemRemoved animates the row away. The range change then rebinds
                        // rows from position onward so their captured positions match the shorter
                        // list; for example, after removing row 2, the old row 3 is rebound as row
                        // 2.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, data.size());
                        Toast.makeText(MyCreation.this, "Deleted", Toast.LENGTH_SHORT).show();
                    } else if (!new File(url).exists()) {
                        Toast.makeText(MyCreation.this, "File not Exists", Toast.LENGTH_SHORT).show();
                        data.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, data.size());
                    }
                }
            });


            NativeAdLayout adContainer = holder.itemView.findViewById(R.id.native_ad_container1);
            // Rows 0, 4, 8 and so on load a native ad; every other row hides both ad containers.
            if (position % 4 == 0) {


                // Both branches clear the containers first because a recycled holder may still
                // carry an ad from an earlier binding.
                adContainer.removeAllViews();
                holder.admonbanner2.removeAllViews();
                holder.admonbanner2.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                ShoterUtils.LoadNativ(holder.Container, MyCreation.this, adContainer, holder.admonbanner2,
                        DataProccessor.getStr("admob_nativeid"), CommonObject.isfortest);

            } else {
                adContainer.removeAllViews();
                holder.admonbanner2.removeAllViews();
                holder.admonbanner2.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Caches one row's views. Container is the whole row view and is handed to the ad loader
         * along with the two ad containers.
         */
        public class Viewholder extends RecyclerView.ViewHolder {
            View Container;
            private ImageView collection_image;
            private FloatingActionButton delete, share;
            LinearLayout admonbanner2;


            public Viewholder(View view) {
                super(view);
                Container = view;
                collection_image = view.findViewById(R.id.iv_collection_image);
                delete = view.findViewById(R.id.fab_delete);
                share = view.findViewById(R.id.fab_share);
                admonbanner2 = view.findViewById(R.id.admonbanner2);

            }
        }
    }
}
