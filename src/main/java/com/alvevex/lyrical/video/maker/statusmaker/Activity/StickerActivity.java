package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Arrays;

/**
 * Sticker picker that the editor starts for request code 2: a strip of the bundled categories,
 * each shown by its first sticker, and a grid of the chosen category's stickers. A tapped sticker
 * goes back as the path of its copy in the "image" extra; back leaves RESULT_CANCELED.
 */
public class StickerActivity extends AppCompatActivity {
    private static final String TAG = "StickerActivity";
    private LinearLayout llStickerCategory;
    private GridView gvStickers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        llStickerCategory = findViewById(R.id.ll_sticker_category);
        gvStickers = findViewById(R.id.gv_stickers);
        // Copies each bundled pack to dirtempstickers/<category> as Sticker_1.png, Sticker_2.png...
        CommonObject.categoryList = Arrays.asList(CommonObject.stickerFolders);
        CommonObject.CreateFolderForStickers(this);
        for (final String category : CommonObject.stickerFolders) {
            ImageView icon = (ImageView) getLayoutInflater().inflate(R.layout.sticker_item, llStickerCategory, false);
            icon.setImageBitmap(CommonObject.fromAssets(category));
            icon.setContentDescription(category);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCategory(category);
                }
            });
            llStickerCategory.addView(icon);
        }
        showCategory(CommonObject.stickerFolders[0]);
    }

    /* Marks the category in the strip and fills the grid with its stickers */
    private void showCategory(final String category) {
        for (int i = 0; i < llStickerCategory.getChildCount(); i++) {
            View icon = llStickerCategory.getChildAt(i);
            icon.setBackgroundResource(category.equals(icon.getContentDescription()) ? R.drawable.circle_layout : 0);
        }
        String[] stickers = new String[0];
        try {
            stickers = getAssets().list(category);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        gvStickers.setAdapter(new ArrayAdapter<String>(this, R.layout.sticker_item, stickers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView sticker = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.sticker_item, parent, false));
                Glide.with(StickerActivity.this).load(Uri.parse("file:///android_asset/" + category + "/" + getItem(position))).into(sticker);
                return sticker;
            }
        });
        gvStickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // storeToFile numbers the copies from 1 in the order the assets are listed.
                setResult(RESULT_OK, new Intent().putExtra("image",
                        CommonObject.dirtempstickers + "/" + category + "/Sticker_" + (position + 1) + ".png"));
                finish();
            }
        });
    }
}
