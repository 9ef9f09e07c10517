/*
 * Shows video entries as cards in a RecyclerView. Each card has a name and a Glide thumbnail, a
 * preview control that opens FullScreen with the demo URL, and an edit control that builds an
 * intent for MultiVideoEditActivity and passes it to CommonObject.btncount. Positions 0, 4, 8 and
 * so on also load a native ad into the card, and the other positions clear and hide the ad area.
 * Whole-row clicks go through a static listener that every holder reads. getFilter replaces the
 * backing list with the matches and redraws the list.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.FullScreen;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.MultiVideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoModel;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiVideoListingAdapter extends RecyclerView.Adapter<MultiVideoListingAdapter.MyViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter; setting it on one adapter
     * replaces it for all holders.
     */
    private static ItemClickListener mClickListener;
    RequestOptions requestOptions = new RequestOptions();
    Activity activity;
    List<VideoModel> videoListing;

    public MultiVideoListingAdapter(Activity activity, List<VideoModel> videoListing) {
        this.activity = activity;
        this.videoListing = videoListing;
        // The placeholder is applied once here and used as the default for every thumbnail load
        // while the image is still loading.
        requestOptions.placeholder(R.drawable.logo);
    }


    static public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout admonbanner1;
        public ImageView videostart;
        public ImageView thumPreview;
        ImageView playbtn;
        ImageView editVideo;
        ImageView thumimg;
        ProgressBar progressBar;
        TextView tveditVideo;
        TextView tvsongname;
        public ImageView reload;
        public VideoView videoView;
        View Container;

        /**
         * Every view is found once per holder, and the holder registers itself as the row's click
         * listener so whole-row taps reach onClick below.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            Container = itemView;
            this.videoView = itemView.findViewById(R.id.videoview);
            this.playbtn = itemView.findViewById(R.id.btn_play);
            this.editVideo = itemView.findViewById(R.id.tv_download_video);
            this.thumimg = itemView.findViewById(R.id.thumimg);
            this.progressBar = itemView.findViewById(R.id.process);
            this.tveditVideo = itemView.findViewById(R.id.tv_edit_video);
            this.tvsongname = itemView.findViewById(R.id.tv_songname);
            admonbanner1 = itemView.findViewById(R.id.ly_ads);
            this.thumPreview = itemView.findViewById(R.id.thumbail);
            this.videostart = itemView.findViewById(R.id.videostart);
            progressbar = itemView.findViewById(R.id.progressbar);
            reload = itemView.findViewById(R.id.btn_reload);


            itemView.setOnClickListener(this);

        }


        private ProgressBar progressbar;

        @Override
        public void onClick(View view) {
            // Clicks are dropped until a listener is set; getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) if the row was removed before the click was handled.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolist_card_view, viewGroup, false);
        return new MyViewHolder(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        myViewHolder.tvsongname.setText(videoListing.get(i).getVideoname());
        Glide.with(activity)
                .applyDefaultRequestOptions(requestOptions).load(videoListing.get(i).getVideoimage()).into(myViewHolder.thumPreview);
        // Each listener captures the bind position i and reads the current list entry when
        // clicked, so the extras match the list as it is at click time.
        myViewHolder.videostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FullScreen.class);
                // FullScreen receives the demo URL, title and image URL under the keys "videourl",
                // "title" and "imgurl".
                intent.putExtra("videourl", videoListing.get(i).getVideodemo());
                intent.putExtra("title", videoListing.get(i).getVideoname());
                intent.putExtra("imgurl", videoListing.get(i).getVideoimage());
                activity.startActivity(intent);

            }
        });

        myViewHolder.tveditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MultiVideoEditActivity.class);
                intent.putExtra("url", videoListing.get(i).getVideoUri());
                intent.putExtra("name", videoListing.get(i).getVideoname());
                // The intent is not started here; it goes to CommonObject.btncount together with
                // the activity.
                CommonObject.btncount(activity, intent);

            }
        });

        // The ad container is looked up on every bind rather than cached in the holder.
        NativeAdLayout nativeAdLayout = myViewHolder.itemView.findViewById(R.id.native_ad_container);

        // A native ad is shown on every fourth item
        if (i % 4 == 0) {
            // For example, positions 0, 4 and 8 take this branch and positions 1 to 3 do not; both
            // containers are emptied first because a recycled holder may still hold an ad from an
            // earlier row.
            nativeAdLayout.removeAllViews();
            myViewHolder.admonbanner1.removeAllViews();

            myViewHolder.admonbanner1.setVisibility(View.VISIBLE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            ShoterUtils.LoadNativ(myViewHolder.Container, activity, nativeAdLayout, myViewHolder.admonbanner1, DataProccessor.getStr("admob_nativeid"), CommonObject.isfortest);

        } else {
            // The else branch also empties and hides both containers, so a recycled card that
            // showed an ad at position 4 shows none when rebound at position 5.
            nativeAdLayout.removeAllViews();
            myViewHolder.admonbanner1.removeAllViews();
            myViewHolder.admonbanner1.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return videoListing.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        // Writes the static field through this, so the listener set last on any instance wins.
        this.mClickListener = itemClickListener;
    }


    /**
     * Returns a frame chosen by MediaMetadataRetriever.getFrameAtTime() with no time argument,
     * which may be null if no frame can be extracted. Any exception is printed and then rethrown
     * as a Throwable with the original message appended. The finally block releases the retriever
     * on both the success path and the failure path.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From ICE_CREAM_SANDWICH on, the header-map overload is used with an empty map, which
            // lets videoPath be a network URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {

            e.printStackTrace();
            throw new Throwable(
                    "Exception in retrieveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {

                mediaMetadataRetriever.release();

            }

        }

        Log.d("TAG", "thum get");
        return bitmap;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int i);
    }


    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    public void updateList(List<VideoModel> list1) {
        videoListing = list1;
        notifyDataSetChanged();
    }

    /**
     * Keeps items whose name contains str, ignoring case, so an empty str keeps everything.
     * Because the result replaces the current list, a later call searches only the earlier
     * matches: after filtering by "love", filtering by "lo" cannot bring back items that the first
     * call removed.
     */
    public void getFilter(String str) {
        List<VideoModel> list1 = new ArrayList<>();
        for (VideoModel item : videoListing) {
            if (item.getVideoname().toLowerCase().contains(str.toLowerCase())) {
                list1.add(item);
            }

        }
        updateList(list1);
    }
}
