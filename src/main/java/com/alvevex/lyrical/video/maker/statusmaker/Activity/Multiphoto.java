/*
 * Builds a song list and a horizontal strip of category chips from the shared
 * `CommonObject.multiDetail`. The screen starts on the "Arabic" category, and clicking a chip
 * refills the same `videoList` for that category and redraws both lists. A header search button
 * swaps the title for a SearchView. Submitting a query asks the static list adapter to filter, and
 * emptying the query puts the current category's list back. Between `onResume` and `onStop` the
 * activity listens on the default EventBus and turns each NotificationEvent into a dialog through
 * `ShoterUtils.setDialog`.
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
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.alvevex.lyrical.video.maker.statusmaker.Adapter.MultiVideoListingAdapter;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoModel;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Multiphoto extends AppCompatActivity {
    /**
     * Holds only the songs of the current category. `setAdapter` clears and refills this same
     * instance, and the list adapter and the search reset both use it.
     */
    List<VideoModel> videoList = new ArrayList<>();
    /**
     * `setAdapter` fills this with one entry per song, and `setcategory` then reduces it to sorted
     * unique names. The chip adapter reads this very list, so chip positions follow that sorted
     * order.
     */
    List<String> categories = new ArrayList<>();
    private RecyclerView multiphoto, multiphotocategory;
    private ImageView back, btnsearch, ib_clear;
    private TextView txtHeaderTitle;
    private SearchView srchvideo;
    /**
     * Static and replaced with a new instance each time setVideoView runs. The search callbacks
     * always use the latest one. onDestroy clears it.
     */
    public static MultiVideoListingAdapter multiVideoListingAdapter;
    /**
     * -1 means no category has been clicked yet. In that state the chip of the initial "Arabic"
     * category is drawn as selected.
     */
    private int selected = -1;
    /**
     * True until the first chip click. While true, `setcategory` installs a fresh layout manager
     * and chip adapter.
     */
    boolean isFirstTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiphoto);
        getSupportActionBar().hide();

        Log.e("TAG", "onCreate: ");


        multiphoto = findViewById(R.id.rv_multiphoto);
        multiphotocategory = findViewById(R.id.rv_multiphotocategory);
        back = findViewById(R.id.back);
        txtHeaderTitle = findViewById(R.id.txt_header_title);
        btnsearch = findViewById(R.id.btnsearch);
        ib_clear = findViewById(R.id.ib_clear);
        srchvideo = findViewById(R.id.edtsrchvideo);
        back.setVisibility(View.GONE);
        txtHeaderTitle.setText("Lyrical Video Status");

        // If no data is loaded, the splash screen is opened instead and this one finishes.
        // onCreate still continues, so search and header listeners are wired in both cases.
        if (CommonObject.multiDetail != null) {
            setAdapter("Arabic");

        } else {
            Toast.makeText(this, "Failed to Load data", Toast.LENGTH_SHORT).show();

            Intent i = new Intent(this, SplashActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        // Runs after the data check, so the listener is set even when the screen is finishing.
        setSearch();

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Enters search mode: hides the title and search button and shows the query field
                // and clear button.
                txtHeaderTitle.setVisibility(View.GONE);
                srchvideo.setVisibility(View.VISIBLE);
                btnsearch.setVisibility(View.GONE);
                ib_clear.setVisibility(View.VISIBLE);

            }
        });
        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only reverses the visibility swap. The query text and the list content stay as
                // they were.
                ib_clear.setVisibility(View.GONE);
                txtHeaderTitle.setVisibility(View.VISIBLE);
                btnsearch.setVisibility(View.VISIBLE);
                srchvideo.setVisibility(View.GONE);
            }
        });


    }

    private void setSearch() {
        srchvideo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (multiVideoListingAdapter != null) {
                    // Called for its effect on the adapter; any return value is ignored. Returning
                    // false leaves the SearchView's default submit handling in place.
                    multiVideoListingAdapter.getFilter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Typing alone does not filter. Only an emptied query restores the list, and it
                // restores the current category's songs rather than all songs.
                if (s.isEmpty() && multiVideoListingAdapter != null) {
                    if (videoList != null) {
                        multiVideoListingAdapter.updateList(videoList);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Matching is case-insensitive. Example: songs tagged "Arabic", "Hindi", "arabic" with
     * Category "ARABIC" give two list entries and three raw category entries. The later dedup is
     * exact, so "Arabic" and "arabic" would stay separate chips.
     */
    private void setAdapter(String Category) {
        videoList.clear();
        categories.clear();

        for (int i = 0; i < CommonObject.multiDetail.Song_Details.size(); i++) {
            if (CommonObject.multiDetail.Song_Details.get(i).Category.equalsIgnoreCase(Category)) {
                videoList.add(new VideoModel(CommonObject.multiDetail.Song_Details.get(i).Song_Video,
                        CommonObject.multiDetail.Song_Details.get(i).trans_videoruf, null, CommonObject.multiDetail.Song_Details.get(i).Song_Name,
                        CommonObject.multiDetail.Song_Details.get(i).Song_Thumb, null));
            }
            // Every song's category is collected, not just matching ones, so the chip strip always
            // lists all categories.
            categories.add(CommonObject.multiDetail.Song_Details.get(i).Category);
        }
        // The song list is rebuilt before the chips. This means a chip click shows the new songs
        // even though the chip adapter is reused.
        setVideoView();
        setcategory();

    }

    private void setcategory() {


        // The HashSet drops exact duplicates but loses order. The case-insensitive sort restores a
        // repeatable order, which the position-based `selected` relies on.
        HashSet<String> uniqueCategories = new HashSet<>();  //Remove Duplicates
        uniqueCategories.addAll(categories);
        categories.clear();
        categories.addAll(uniqueCategories);
        Collections.sort(categories, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareToIgnoreCase(t1);
            }
        });
        Log.e("TAG", "setcategorynew: "+categories.size() );
        // After the first click the existing chip adapter keeps reading the refilled `categories`
        // list. Its redraw comes from `notifyDataSetChanged` in the click handler.
        if (isFirstTime){
            multiphotocategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Categorymultiphotodata categorydata = new Categorymultiphotodata();
            multiphotocategory.setAdapter(categorydata);
        }



    }

    /**
     * Inner adapter that reads the outer activity's `categories` and `selected` directly, so it
     * holds no data of its own.
     */
    public class Categorymultiphotodata extends RecyclerView.Adapter<Categorymultiphotodata.Viewholder> {

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.category_layout, viewGroup, false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder viewholder, final int position) {

            viewholder.tvcategoryname.setText(categories.get(position));

            // The explicitly chosen chip wins. The initial "Arabic" chip is highlighted only before
            // any click.
            if (selected == position) {

                viewholder.tvcategoryname.setTextColor(getResources().getColor(R.color.Black));
                viewholder.tvcategoryname.setBackground(getResources().getDrawable(R.drawable.circle_layout));
            } else if (selected == -1 && categories.get(position).equalsIgnoreCase("Arabic")) {

                viewholder.tvcategoryname.setTextColor(getResources().getColor(R.color.Black));
                viewholder.tvcategoryname.setBackground(getResources().getDrawable(R.drawable.circle_layout));
            } else {

                viewholder.tvcategoryname.setTextColor(getResources().getColor(R.color.mintColorPrimaryDark));
                viewholder.tvcategoryname.setBackground(null);
            }


            viewholder.tvcategoryname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked position stays valid here because the category list is rebuilt
                    // in the same sorted order. isFirstTime is cleared first, so setcategory keeps
                    // this adapter and the strip's scroll place. selected is set afterwards, just
                    // before the strip is redrawn.
                    isFirstTime=false;
                    // `setAdapter` clears and refills `categories` before this handler reads it
                    // again. The value passed here is taken before that happens.
                    setAdapter(categories.get(position));
                    selected = position;
                    Categorymultiphotodata.this.notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            Log.e("TAG", "setcategorynew con: "+categories.size());
            // The count always reflects the current, deduplicated `categories` list.
            return categories.size();
        }

        public class Viewholder extends RecyclerView.ViewHolder {

            private TextView tvcategoryname;


            public Viewholder(@NonNull View itemView) {
                super(itemView);
                tvcategoryname = itemView.findViewById(R.id.tv_categoryname);
            }
        }
    }

    /**
     * A new adapter is built each time over the same `videoList`. This also replaces the static
     * field the search callbacks read and resets the list's scroll position.
     */
    private void setVideoView() {
        Log.e("TAG", "setVideoView: " + videoList.size());

        multiphoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiVideoListingAdapter = new MultiVideoListingAdapter(this, videoList);
        multiphoto.setAdapter(multiVideoListingAdapter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the progress dialog shared through `ShoterUtils` whenever this screen leaves
        // the foreground.
        if (ShoterUtils.progressDialog != null) {
            ShoterUtils.progressDialog.dismiss();
        }
        Log.e("TAG", "onPause: ");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("TAG", "onPause resume: ");
        // `onResume` runs many times, and EventBus throws if a subscriber registers twice, hence
        // the check. The matching unregister is in `onStop`.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles three cases. A non-empty live value shows a dialog for it with no image. Otherwise
     * an empty key shows the URL and image URL with the description. Any other key is shown with
     * only the title. Default EventBus delivery runs on the posting thread, so each dialog is
     * built via `runOnUiThread`.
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
            // If `getLive` returns null, the resulting exception is caught by the outer catch and
            // no dialog is shown.
            if (!event.getLive().isEmpty()) {
                Log.d("TAG", "------------------------" + "IS FOR LIVE");
                Multiphoto.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ShoterUtils.setDialog(event.getLive(), "", event.getDescription(), event.getTitle(), Multiphoto.this,
                                    false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId")
                                    , R.drawable.processanimation, CommonObject.isfortest, Multiphoto.class);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                });
            } else {
                Log.d("TAG", "------------------------" + "IS ELSE ");
                // Comparing from the literal makes a null key fall through to the key-only branch
                // instead of throwing.
                if ("".equals(event.getKey())) {
                    Multiphoto.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(event.getUrl(), event.getImageurl(), event.getDescription(), event.getTitle(), Multiphoto.this,
                                        false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId")
                                        , R.drawable.processanimation, CommonObject.isfortest, Multiphoto.class);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    });
                } else {
                    Multiphoto.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(event.getKey(), "", "", event.getTitle(), Multiphoto.this,
                                        false, R.drawable.app_icon, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId")
                                        , R.drawable.processanimation, CommonObject.isfortest, Multiphoto.class);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    });

                }
            }


        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad object held statically by `ShoterUtils`, if one exists.
        if (ShoterUtils.aDnativeAd != null) {
            ShoterUtils.aDnativeAd.destroy();
        }
        // Lets go of this screen's adapter; a newer screen may already have put its own here.
        if (multiVideoListingAdapter == multiphoto.getAdapter()) {
            multiVideoListingAdapter = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onStop() {
        // Pairs with the registration in `onResume`, so events arrive only while the screen is
        // visible or resumed.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
