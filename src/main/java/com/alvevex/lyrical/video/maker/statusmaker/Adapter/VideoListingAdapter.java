/*
 * Shows a list of video templates as RecyclerView rows, each with a thumbnail, an inline demo
 * player, a button that opens the editor, and an ad container on some rows. The adapter holds one
 * list of VideoModel; getItemCount and every binding read it, and updateList or getFilter replace
 * it and rebind all rows. onBindViewHolder resets the holder and then wires playback, buffering,
 * edit and ad behaviour for that position. Row taps go to an optional ItemClickListener set
 * through setClickListener. A static helper, independent of the adapter's state, pulls one frame
 * from a video path as a Bitmap.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.VideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoModel;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoListingAdapter extends RecyclerView.Adapter<VideoListingAdapter.MyViewHolder> {
    /**
     * The single data source for counting and binding, swapped as a whole by updateList.
     */
    List<VideoModel> videoListing;
    /**
     * Stays null until setClickListener is called, and MyViewHolder.onClick skips the call while
     * it is null.
     */
    private ItemClickListener mClickListener;
    Activity activity;

    // data is passed into the constructor
    public VideoListingAdapter(Activity activity, List<VideoModel> videoListing) {
        this.activity = activity;
        this.videoListing = videoListing;

    }

    // inflates the row layout from xml when needed
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, so
        // every row uses this one layout.
        View view = mInflater.inflate(R.layout.videolist_card_view, parent, false);
        return new MyViewHolder(view);
    }

    // binds the data to the views in each row
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            // Shows the model's image, with the app logo loading as a thumbnail until it arrives;
            // any failure is caught so the rest of the row still binds.
            Glide.with(activity).load(videoListing.get(position).getVideoimage()).
                    thumbnail(Glide.with(activity).load(R.drawable.logo)).into(holder.thumbail);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A recycled holder may still play an earlier row's demo: it is stopped and the row
        // starts again with its thumbnail and play button.
        holder.videoView.stopPlayback();
        holder.thumbail.setVisibility(View.VISIBLE);
        holder.videostart.setVisibility(View.VISIBLE);
        holder.reload.setVisibility(View.GONE);
        holder.progressbar.setVisibility(View.GONE);
        // Play hides the button and thumbnail, then loads this row's demo URI into the VideoView
        // and starts it.
        holder.videostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.videostart.setVisibility(View.GONE);
                holder.thumbail.setVisibility(View.GONE);
                holder.videoView.setVideoURI(Uri.parse(videoListing.get(position).getVideodemo()));
                holder.videoView.start();

            }
        });
        // Once the player is prepared, the thumbnail and spinner are hidden so the video shows.
        holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                holder.thumbail.setVisibility(View.GONE);
                holder.progressbar.setVisibility(View.GONE);

            }
        });
        // When the demo ends the thumbnail comes back with a reload button, and the row stays
        // stopped until reload is tapped.
        holder.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.thumbail.setVisibility(View.VISIBLE);
                holder.reload.setVisibility(View.VISIBLE);

            }
        });
        // Reload sets the same demo URI again and starts it, so playback begins from the start.
        holder.reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.reload.setVisibility(View.GONE);
                holder.videoView.setVideoURI(Uri.parse(videoListing.get(position).getVideodemo()));
                holder.videoView.start();

            }
        });


        holder.tvsongname.setText(videoListing.get(position).getVideoname());
        // The editor receives four extras, "url", "mask", "name" and "frame", from this row's
        // model; the intent goes to CommonObject.btncount and is not started here.
        holder.tveditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoEditActivity.class);
                intent.putExtra("url", videoListing.get(position).getVideoUri());
                intent.putExtra("mask", videoListing.get(position).getVideoMask());
                intent.putExtra("name", videoListing.get(position).getVideoname());
                intent.putExtra("frame", videoListing.get(position).getVideoframe());
                CommonObject.btncount(activity, intent);

            }
        });

        // The spinner is shown on buffering start and hidden on buffering end or on the first
        // rendered frame; other info codes are ignored.
        holder.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                switch (i) {

                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        holder.progressbar.setVisibility(View.VISIBLE);
                        break;

                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        holder.progressbar.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        holder.progressbar.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
        NativeAdLayout native_ad_container_new = holder.itemView.findViewById(R.id.native_ad_container);
        // Every fourth row counting from zero carries an ad: positions 0, 4 and 8 show it, while
        // position 5 gives 5 % 4 = 1 and hides it.
        if (position % 4 == 0 ) {

            // Both containers are emptied before loading, so a recycled holder does not show the
            // previous row's ad views.
            native_ad_container_new.removeAllViews();
            holder.admonbanner1.removeAllViews();
            holder.admonbanner1.setVisibility(View.VISIBLE);

            native_ad_container_new.setVisibility(View.VISIBLE);
            ShoterUtils.LoadNativ(holder.Container, activity, native_ad_container_new, holder.admonbanner1,
                    DataProccessor.getStr("admob_nativeid"), CommonObject.isfortest);
        } else {
            // Rows without an ad are also emptied and hidden, because the holder may have shown an
            // ad at an earlier position.
            native_ad_container_new.removeAllViews();
            holder.admonbanner1.removeAllViews();
            holder.admonbanner1.setVisibility(View.GONE);
            native_ad_container_new.setVisibility(View.GONE);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Follows the current list, so after getFilter only the matching items are counted.
        return videoListing.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View Container;
        ImageView playbtn, editVideo, thumimg;
        ProgressBar progressBar;
        TextView tveditVideo, tvsongname;
        LinearLayout admonbanner1;
        private ImageView thumbail, videostart;
        public VideoView videoView;
        private ProgressBar progressbar;
        private ImageView reload;

        public MyViewHolder(View itemView) {
            super(itemView);
            Container = itemView;
            videoView = itemView.findViewById(R.id.videoview);
            playbtn = itemView.findViewById(R.id.btn_play);
            editVideo = itemView.findViewById(R.id.tv_download_video);
            thumimg = itemView.findViewById(R.id.thumimg);
            progressBar = itemView.findViewById(R.id.process);
            tveditVideo = itemView.findViewById(R.id.tv_edit_video);
            tvsongname = itemView.findViewById(R.id.tv_songname);
            admonbanner1 = itemView.findViewById(R.id.ly_ads);
            thumbail = itemView.findViewById(R.id.thumbail);
            videostart = itemView.findViewById(R.id.videostart);
            progressbar = itemView.findViewById(R.id.progressbar);
            reload = itemView.findViewById(R.id.btn_reload);

            // A tap anywhere on the row is forwarded through onClick below.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(final View view) {
            // getAdapterPosition gives the holder's current position, which can be
            // RecyclerView.NO_POSITION while the row is being removed or is not yet laid out.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // A non-null item gives type 1 and a null item gives type 0, but onCreateViewHolder
        // inflates the same layout for both.
        return videoListing.get(position) != null ? 1 : 0;
    }

    // receives clicks on list rows
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // Convert Video Path To Bitmap.
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the overload with a header map is used, here with an empty map; older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<>());
            } else {
                mediaMetadataRetriever.setDataSource(videoPath);
            }

            // With no time argument the retriever picks a representative frame itself.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is rethrown as a plain Throwable with the original message appended,
            // so callers must catch Throwable.
            throw new Throwable(
                    "Exception in retrieveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());
        } finally {
            // The retriever is released on both the success and the failure path, before the
            // rethrown Throwable leaves the method.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        Log.d("TAG", "thum get");
        return bitmap;
    }


    public void updateList(List<VideoModel> list) {
        // Keeps the given list reference itself, and notifyDataSetChanged rebinds every row
        // against it.
        videoListing = list;
        notifyDataSetChanged();
    }

    public void getFilter(String nText) {
        // Matches are case-insensitive substrings of the video name, and an empty text matches
        // every item. The search runs over the list currently held, so after filtering on "love",
        // a later search for "lo" only looks at those results.
        List<VideoModel> nList = new ArrayList<>();
        for (VideoModel s : videoListing) {
            if (s.getVideoname().toLowerCase().contains(nText.toLowerCase())) {
                nList.add(s);
            }
        }
        updateList(nList);
    }
}
