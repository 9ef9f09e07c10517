/*
 * Lists app entries in a RecyclerView, each row showing an icon loaded through Glide and a name.
 * Tapping a row opens that entry's app_id as a URI with a view intent. The row count always equals
 * the size of the list passed in, which is read again on every bind.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.alvevex.lyrical.video.maker.statusmaker.Model.AppData;

import java.util.List;

public class AppLoadAdapter extends RecyclerView.Adapter<AppLoadAdapter.Viewholder> {
    Activity activity;
    LayoutInflater inflater;
    List<AppData> data;

    /**
     * The inflater is built from the same activity that later starts the view intents and scopes
     * the Glide loads.
     */
    public AppLoadAdapter(Start_Page startPage, List<AppData> appDataModals) {
        this.activity=startPage;
        this.inflater=LayoutInflater.from(activity);
        this.data=appDataModals;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= inflater.inflate(R.layout.ourapp,viewGroup,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, final int i) {

        // The thumbnail request shows the logo drawable until the real icon from app_icon has
        // loaded.
        Glide.with(activity).load(data.get(i).app_icon).thumbnail(Glide.with(activity).load(R.drawable.logo)).into(viewholder.ourappicon);
        viewholder.ourappname.setText(data.get(i).app_name);

        // The listener captures the bind position i, so it stays correct only while the list is
        // not changed without rebinding the rows.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app_id is parsed as a URI and handed to whatever activity handles a view intent
                // for it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(i).app_id)));
            }
        });

    }

    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView ourappname;
        private ImageView  ourappicon;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            ourappname=itemView.findViewById(R.id.tv_ourappname);
            ourappicon=itemView.findViewById(R.id.im_ourappicon);

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
