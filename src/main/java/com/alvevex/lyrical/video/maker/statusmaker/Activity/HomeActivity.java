/*
 * Shows video items from the already loaded CommonObject.videoDetail one category at a time: a
 * horizontal strip lists the distinct category names and a vertical list shows the items of the
 * chosen category. setAdapter is the only refill path. It rebuilds both lists from the shared
 * data, then setVideoView attaches a fresh list adapter and setcategory dedupes and sorts the
 * names. The header swaps its title for a SearchView that filters the current list adapter, and a
 * back-to-top button appears once the list is scrolled past row ten. Between onResume and onStop
 * the screen listens on EventBus and turns each notification event into a dialog.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.appuniverse.demo_video_status.R;
import com.alvevex.lyrical.video.maker.statusmaker.Adapter.VideoListingAdapter;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoModel;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import id.voela.actrans.AcTrans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.txt_header_title)
    TextView txtHeaderTitle;
    @BindView(R.id.rc_videoList_view)
    RecyclerView rcVideoListView;
    @BindView(R.id.btn_demo)
    Button btnDemo;
    /**
     * Items of the category on screen, refilled in place by setAdapter; this same list object is
     * handed to each new list adapter and to the search reset.
     */
    List<VideoModel> videoList = null;
    /**
     * Names behind the strip adapter: setAdapter fills it with one entry per song, and setcategory
     * reduces it to distinct sorted names that Categorydata reads by position.
     */
    List<String> category = null;
    Intent demoActivity = null;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.btnupdown)
    ImageView btnupdown;
    @BindView(R.id.edtsrchvideo)
    SearchView srchvideo;
    @BindView(R.id.btnsearch)
    ImageButton btnsearch;
    @BindView(R.id.ib_clear)
    ImageView ib_clear;
    /**
     * First visible row of the video list, updated on every scroll; it decides whether the
     * back-to-top button shows.
     */
    private int displayedposition = 0;
    /**
     * Strip position the user last tapped; -1 until the first tap.
     */
    private int selected = -1;
    /**
     * True until the first category tap, so only the first setcategory call attaches a strip
     * adapter.
     */
    boolean isFirstTime = true;

    /**
     * Static so the search listener and onDestroy reach the list adapter now on screen; each
     * setAdapter call replaces it.
     */
    public static VideoListingAdapter videoListingAdapter;
    private boolean isScrolling;
    int currentItem, totalItems, scrollout;
    private RequestQueue requestQueue;

    boolean isLoading = false;
    boolean isforSearcr = false;
    private LinearLayoutManager manager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android rejects window features once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);
        // A progress dialog held in ShoterUtils may still be showing, and it is closed as soon as
        // this screen is created.
        if (ShoterUtils.progressDialog != null)
            ShoterUtils.progressDialog.dismiss();
        // The views must be bound before setHeader wires them, and initView must create the lists
        // before getAllVideoList clears and refills them.
        ButterKnife.bind(this);
        initView();
        setHeader();

        // With no loaded data the screen cannot build its lists, so it sends the user back to the
        // splash screen and finishes. Otherwise it opens on the "Birthday" category.
        if (CommonObject.videoDetail != null) {
            getAllVideoList("Birthday");
        } else {
            Toast.makeText(this, "Failed to Load data", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(HomeActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

        // Recomputes the first visible row on each scroll. For example, with row 12 at the top the
        // button fades in, and back at row 3 it is hidden. The test is inclusive, so row 10
        // already shows the button.
        rcVideoListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                displayedposition = layoutManager.findFirstVisibleItemPosition();

                if (displayedposition >= 10) {
                    btnupdown.setVisibility(View.VISIBLE);
                    btnupdown.animate().alpha(1.0f);

                } else {
                    btnupdown.setVisibility(View.GONE);
                    btnupdown.animate().alpha(0.0f);

                }

            }
        });
        btnupdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The smooth scroll back to row 0 also fires onScrolled, which hides the button
                // once the top rows come back into view.
                rcVideoListView.smoothScrollToPosition(0);
            }
        });


    }

    private void getAllVideoList(String category) {


        setAdapter(category);

    }

    /**
     * Items whose Category matches ignoring case go to videoList, while every song's Category goes
     * to the category list, duplicates included. Example: songs tagged Birthday, Love, Birthday
     * with category "birthday" give two video items and the names Birthday, Love, Birthday before
     * setcategory runs.
     */
    private void setAdapter(String category) {

        videoList.clear();
        this.category.clear();
        for (int i = 0; i < CommonObject.videoDetail.Song_Details.size(); i++) {

            if (CommonObject.videoDetail.Song_Details.get(i).Category.equalsIgnoreCase(category))
                videoList.add(new VideoModel(CommonObject.videoDetail.Song_Details.get(i).Song_Video, CommonObject.videoDetail.Song_Details.get(i).Song_videoruf, CommonObject.videoDetail.Song_Details.get(i).Song_Mask, CommonObject.videoDetail.Song_Details.get(i).Song_Name, CommonObject.videoDetail.Song_Details.get(i).Song_Thumb, CommonObject.videoDetail.Song_Details.get(i).Song_Frame));
            this.category.add(CommonObject.videoDetail.Song_Details.get(i).Category);
        }
        setVideoView();
        setcategory();


    }

    /**
     * The HashSet merges only exact matches, so "Birthday" and "birthday" would both stay; the
     * names are then sorted ignoring case. Example: Love, Birthday, Love, Sad becomes Birthday,
     * Love, Sad.
     */
    private void setcategory() {

        HashSet<String> uniqueCategories = new HashSet<>();
        uniqueCategories.addAll(this.category);
        this.category.clear();
        this.category.addAll(uniqueCategories);
        Collections.sort(this.category, new Comparator<String>() {
            @Override
            public int compare(String aa, String bb) {
                return aa.compareToIgnoreCase(bb);         //asc order 
            }
        });
        Log.e("TAG", "setcategorynew: " + this.category.size());
        // On later calls the strip adapter already attached keeps reading this same list object,
        // so the tap handler's notifyDataSetChanged is enough to redraw it.
        if (isFirstTime) {
            rv_category.setLayoutManager(new LinearLayoutManager(HomeActivity.this, RecyclerView.HORIZONTAL, false));
            Categorydata categorydata = new Categorydata();
            rv_category.setAdapter(categorydata);
        }


    }

    /**
     * Each call attaches a new layout manager and adapter. That puts the list back at its top and
     * replaces the static adapter that the search uses.
     */
    private void setVideoView() {

        Log.e("TAG", "setVideoView: " + videoList.size());

        rcVideoListView.setLayoutManager(new LinearLayoutManager(HomeActivity.this, RecyclerView.VERTICAL, false));
        videoListingAdapter = new VideoListingAdapter(HomeActivity.this, videoList);
        rcVideoListView.setAdapter(videoListingAdapter);


    }

    private void setHeader() {
        back.setVisibility(View.GONE);
        txtHeaderTitle.setText("Lyrical Video Status");
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtHeaderTitle.setVisibility(View.GONE);
                srchvideo.setVisibility(View.VISIBLE);
                btnsearch.setVisibility(View.GONE);
                ib_clear.setVisibility(View.VISIBLE);
            }
        });
        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ib_clear.setVisibility(View.GONE);
                txtHeaderTitle.setVisibility(View.VISIBLE);
                btnsearch.setVisibility(View.VISIBLE);
                srchvideo.setVisibility(View.GONE);
            }
        });
        setSearch();
    }

    /**
     * Filtering runs only on submit. Typing does nothing until the text is emptied, which hands
     * the full category list back to the adapter. Both handlers return false, which leaves the
     * SearchView's own default handling in place.
     */
    private void setSearch() {
        srchvideo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (videoListingAdapter != null) {
                    videoListingAdapter.getFilter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.isEmpty()) {
                    if (videoListingAdapter != null && videoList != null)
                        videoListingAdapter.updateList(videoList);
                }
                return false;
            }
        });

    }

    /**
     * Creates the two lists once; later refills clear and reuse them instead of replacing them,
     * and the strip adapter relies on that.
     */
    private void initView() {
        videoList = new ArrayList<VideoModel>();
        category = new ArrayList<String>();
    }


    /**
     * Bound to both the demo button and the back arrow, so either one opens VideoEditActivity;
     * setHeader hides the arrow.
     */
    @OnClick({R.id.btn_demo, R.id.back})
    public void onViewClicked() {

        demoActivity = new Intent(HomeActivity.this, VideoEditActivity.class);
        startActivity(demoActivity);


    }


    @Override
    public void onBackPressed() {

        // The slide transition is requested right after the activity has been asked to finish.
        super.onBackPressed();
        new AcTrans.Builder(HomeActivity.this).performSlideToRight();
    }

    @Override
    protected void onDestroy() {
        if (ShoterUtils.aDnativeAd != null)
            ShoterUtils.aDnativeAd.destroy();
        // Lets go of this screen's adapter; a newer screen may already have put its own here.
        if (videoListingAdapter == rcVideoListView.getAdapter())
            videoListingAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from dismissing the shared dialog is ignored, so pausing does not fail on
        // it.
        try {
            if (ShoterUtils.progressDialog != null)
                ShoterUtils.progressDialog.dismiss();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume can run again after onPause with no onStop in between, and EventBus throws on a
        // second registration of the same subscriber, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Events posted while the screen is stopped are not delivered here; the next onResume
        // registers the screen again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Chooses one of three dialogs. A non-empty live value wins and is shown with no image.
     * Otherwise an empty key shows the url with its image and description, and any other key is
     * shown with only its title. Each dialog is posted to the UI thread because EventBus delivers
     * on the posting thread by default, and any exception while choosing is dropped by the outer
     * catch.
     */
    @Subscribe
    public void onEvent(final NotificationEvent event) {
        try {
            Log.d("TAG", "------------------------" + event.getKey());
            Log.d("TAG", "------------------------" + event.getDescription());
            Log.d("TAG", "------------------------" + event.getImageurl());
            Log.d("TAG", "------------------------" + event.getTitle());
            Log.d("TAG", "------------------------" + event.getUrl());
            Log.d("TAG", "------------------------" + event.getLive());

            if (!event.getLive().isEmpty()) {
                Log.d("TAG", "------------------------IS FOR LIVE");
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An IllegalArgumentException from building the dialog is dropped, so the
                        // screen carries on without the dialog.
                        try {

                            ShoterUtils.setDialog(event.getLive(), "", event.getDescription(), event.getTitle(), HomeActivity.this, false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest, HomeActivity.class);

                        } catch (IllegalArgumentException e) {

                        }
                    }
                });
            } else {
                Log.d("TAG", "------------------------IS ELSE ");
                if ("".equals(event.getKey())) {

                    HomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(event.getUrl(), event.getImageurl(), event.getDescription(), event.getTitle(), HomeActivity.this, false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest, HomeActivity.class);

                            } catch (IllegalArgumentException e) {

                            }
                        }
                    });
                } else {
                    HomeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(event.getKey(), "", "", event.getTitle(), HomeActivity.this, false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest, HomeActivity.class);

                            } catch (IllegalArgumentException e) {

                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Keeps no data of its own: it reads the activity's category list and selected position
     * directly, so it has to be redrawn whenever either of them changes.
     */
    public class Categorydata extends RecyclerView.Adapter<Categorydata.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout, parent, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {

            holder.tvcategoryname.setText(category.get(position));

            // The tapped position is highlighted. Before any tap (selected == -1), the
            // "Birthday" category the screen opens on is highlighted instead.
            if (selected == position) {
                holder.tvcategoryname.setTextColor(getResources().getColor(R.color.Black));
                holder.tvcategoryname.setBackground(getResources().getDrawable(R.drawable.circle_layout));
            } else if (selected == -1 && category.get(position).equalsIgnoreCase("Birthday")) {
                holder.tvcategoryname.setTextColor(getResources().getColor(R.color.Black));
                holder.tvcategoryname.setBackground(getResources().getDrawable(R.drawable.circle_layout));


            } else {
                holder.tvcategoryname.setTextColor(getResources().getColor(R.color.mintColorPrimaryDark));
                holder.tvcategoryname.setBackground(null);

            }


            holder.tvcategoryname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setAdapter refills the shared category list before notifyDataSetChanged
                    // runs, so the strip redraws from the refreshed list. Clearing isFirstTime
                    // first keeps setcategory from attaching a new adapter, so the strip stays
                    // where it was scrolled.
                    isFirstTime = false;
                    setAdapter(category.get(position));
                    selected = position;
                    notifyDataSetChanged();


                }
            });

        }

        @Override
        public int getItemCount() {
            Log.e("TAG", "setcategorynew con: " + category.size());
            return category.size();
        }

        /**
         * Holds the single TextView of a strip item, looked up once when the holder is created.
         */
        public class Viewholder extends RecyclerView.ViewHolder {
            private TextView tvcategoryname;

            public Viewholder(View itemView) {
                super(itemView);

                tvcategoryname = itemView.findViewById(R.id.tv_categoryname);
            }
        }


    }
}
