/*
 * Serves as the start screen. It reads push-notification extras from the launching intent, fetches
 * a JSON app list with Volley, and compares the installed version with remote config values. The
 * parsed response is stored in the shared CommonObject.ourapp. Inside the same response callback
 * it fills the horizontal ad list first and then the vertical hot-app list through the inner
 * Hotappadapter. Later notifications arrive as NotificationEvent posts on the default EventBus,
 * which is registered in onResume and unregistered in onStop. Every notification path ends in
 * ShoterUtils.setDialog with the same icon, ad-id and test-flag arguments.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvevex.lyrical.video.maker.statusmaker.Adapter.AppLoadAdapter;
import com.alvevex.lyrical.video.maker.statusmaker.Model.AppData;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import id.voela.actrans.AcTrans;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity itself is the click listener for all four tiles, and onClick tells them apart by
 * view id.
 */
public class Start_Page extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mycreation, start, trending;
    /**
     * Shared by onClick and the hot-app row clicks: each click overwrites it just before handing
     * it to CommonObject.btncount.
     */
    Intent intent;
    public static boolean isfromstart;
    private ImageView appbaner1, appbaner2, appbaner3, appbaner4, appbaner5;
    /**
     * Created in getdata and stopped in onDestroy, so onDestroy depends on getdata having run from
     * onCreate.
     */
    private RequestQueue requestQueue;
    /**
     * admobads shows the app_respone list horizontally, and rv_hotapp shows the Hot_app list
     * vertically.
     */
    private RecyclerView admobads, rv_hotapp;
    private TextView seemore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start__page);
        // The result is dereferenced directly, so the activity theme must supply a support action
        // bar.
        getSupportActionBar().hide();

        mycreation = findViewById(R.id.iv_mycreation);
        start = findViewById(R.id.iv_start);
        trending = findViewById(R.id.iv_start1);
        admobads = findViewById(R.id.rv_ads);
        seemore=findViewById(R.id.tv_seemore);
        rv_hotapp=findViewById(R.id.rv_hotapp);

        // Notification extras are handled at once. getdata only queues a request, whose result
        // Volley delivers later on the main thread.
        manageNotification();
        getdata();


        seemore.setOnClickListener(this);
        trending.setOnClickListener(this);
        mycreation.setOnClickListener(this);
        start.setOnClickListener(this);
        // Runs after manageNotification, so a version or rate dialog may open on top of a
        // notification dialog.
        checkVersion();
    }

    /**
     * A non-empty "msg" extra wins, and it is passed alone with an empty image URL and
     * description. Only when it is empty or absent does initNotification look at the key and url
     * extras. For example, extras {msg:"a", url:"b"} show only "a".
     */
    private void manageNotification() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Log.d("TAG", "++++++++++COME IN BUNDLE+++++++ ");
            // The two-argument getString returns "" when "msg" is missing or null, so the isEmpty
            // call below cannot meet a null.
            String noti_value = bundle.getString("msg", "");
            String title = bundle.getString("title", "");
            Log.d("TAG", "++++++++++COME IN BUNDLE VALUE+++++++ " + noti_value + "   " + title);
            if (!noti_value.isEmpty()) {
                try {
                    // An IllegalArgumentException from setDialog is swallowed, so a notification
                    // that fails to show leaves the start page usable.
                    ShoterUtils.setDialog(
                            noti_value,
                            "",
                            "",
                            title,
                            this,
                            false,
                            R.drawable.app_icon,
                            DataProccessor.getStr("fbPlacementIDInterstitial"),
                            DataProccessor.getStr("interstialId"),
                            R.drawable.processanimation,
                            CommonObject.isfortest,
                            Start_Page.class);

                } catch (IllegalArgumentException ignored) {
                }
                Log.d("TAG", "****in if:: " + noti_value);
            } else {
                initNotification();
                Log.d("TAG", "****in else:: " + noti_value);
            }
        }
    }

    /**
     * Key beats url. A key is shown with empty image and description, and a url is shown with its
     * imageurl and description. When both are null nothing is shown. getString without a default
     * yields null for absent extras, which is what the null checks rely on.
     */
    private void initNotification() {

        if (getIntent().getExtras() != null) {
            String key = getIntent().getExtras().getString("key");
            String url = getIntent().getExtras().getString("url");
            String imageurl = getIntent().getExtras().getString("imageurl");
            String description = getIntent().getExtras().getString("description");
            String title = getIntent().getExtras().getString("title");
            Log.d("TAG", "*****key:: " + key);
            Log.d("TAG", "*****url:: " + url);
            Log.d("TAG", "*****imageurl:: " + imageurl);
            Log.d("TAG", "*****description:: " + description);
            Log.d("TAG", "*****title:: " + title);
            try {
                if (key != null) {
                    ShoterUtils.setDialog(
                            key,
                            "",
                            "",
                            title,
                            this,
                            false,
                            R.drawable.app_icon,
                            DataProccessor.getStr("fbPlacementIDInterstitial"),
                            DataProccessor.getStr("interstialId"),
                            R.drawable.processanimation,
                            CommonObject.isfortest,
                            Start_Page.class);
                } else if (url != null) {
                    ShoterUtils.setDialog(
                            url,
                            imageurl,
                            description,
                            title,
                            this,
                            false,
                            R.drawable.app_icon,
                            DataProccessor.getStr("fbPlacementIDInterstitial"),
                            DataProccessor.getStr("interstialId"),
                            R.drawable.processanimation,
                            CommonObject.isfortest,
                            Start_Page.class);
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Makes a new request queue on each call and issues a single GET to the URL stored under the
     * "ad_url" config value.
     */
    public void getdata() {

        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, DataProccessor.getStr("ad_url"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replaces the shared static CommonObject.ourapp. getdatahotapp reads the same
                // object right after.
                CommonObject.ourapp= new Gson().fromJson(response,VideoDetail.class);

                Log.d("TAG", "onResponseourapp: "+ CommonObject.ourapp.app_respone.size()+" "+ CommonObject.ourapp.Hot_app.size());
                // The horizontal list is bound to the app_respone entries of the fresh response.
                AppLoadAdapter videoapploadAdapter=new AppLoadAdapter(Start_Page.this, CommonObject.ourapp.app_respone);
                LinearLayoutManager layoutManager=new LinearLayoutManager(Start_Page.this,LinearLayoutManager.HORIZONTAL,false);

                admobads.setLayoutManager(layoutManager);
                admobads.setAdapter(videoapploadAdapter);
                videoapploadAdapter.notifyDataSetChanged();
                // This must run only after ourapp has been assigned, because getdatahotapp reads
                // CommonObject.ourapp.Hot_app without any check.
                getdatahotapp();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Sets a timeout of 20000 ms, one retry, and a backoff multiplier of 1. Volley adds
        // timeout × multiplier on retry, so the first attempt waits up to 20000 ms and the retry
        // up to 40000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1));
        requestQueue.add(stringRequest);
    }

    /**
     * Precondition: CommonObject.ourapp and its Hot_app list must be set, which the getdata
     * response callback guarantees by calling this last.
     */
    public  void  getdatahotapp(){

        Hotappadapter hotadapter=new Hotappadapter(CommonObject.ourapp.Hot_app);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_hotapp.setLayoutManager(layoutManager);
        rv_hotapp.setAdapter(hotadapter);
        hotadapter.notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so it can use Start_Page.this for inflating, for Glide and for
     * the activity's shared intent field.
     */
    public class Hotappadapter extends RecyclerView.Adapter<Hotappadapter.Viewholder> {
        List<AppData> data;
        /**
         * Built once from the activity when the adapter is constructed and reused for every row.
         */
        LayoutInflater inflater=LayoutInflater.from(Start_Page.this);
        /**
         * Keeps the list reference as given, and getItemCount reads its size on each call.
         */
        public Hotappadapter(List<AppData> data) {
            this.data = data;

        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Passing false attaches the row to the parent only through the RecyclerView, while
            // the parent still supplies layout params.
            View view=inflater.inflate(R.layout.hotapplayout,viewGroup,false);
            return new Viewholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder viewholder, final int i) {
            // The banner loads from app_banner, with the logo drawable loaded as a thumbnail
            // request that shows until the banner arrives.
            Glide.with(Start_Page.this)
                    .load(data.get(i).app_banner)
                    .thumbnail(Glide.with(Start_Page.this).load(R.drawable.logo))
                    .into(viewholder.iv_appbaner);
            // The listener is set again on every bind. A recycled holder therefore always opens
            // the entry bound last, not the one it first showed.
            viewholder.iv_appbaner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // app_id is parsed as the URI for ACTION_VIEW, using the position captured
                    // when the row was bound.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(i).app_id));
                    CommonObject.btncount(Start_Page.this,intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Looks up the banner ImageView once per inflated row, so later binds skip findViewById.
         */
        public class Viewholder extends RecyclerView.ViewHolder {
            private ImageView iv_appbaner;
            public Viewholder(@NonNull View itemView) {
                super(itemView);
                iv_appbaner=itemView.findViewById(R.id.iv_appbaner);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each case builds an intent, hands it to CommonObject.btncount, and then plays a
        // transition specific to that tile. The see-more link plays none.
        switch (view.getId()) {
            case R.id.iv_mycreation:
                intent = new Intent(Start_Page.this, MyCreation.class);
                CommonObject.btncount(this, intent);
                // Transitions differ by tile: my creations slides left, start slides right, and
                // the second start tile slides up.
                new AcTrans.Builder(this).performSlideToLeft();

                break;
            case R.id.iv_start:
                intent = new Intent(Start_Page.this, HomeActivity.class);
                CommonObject.btncount(this, intent);
                new AcTrans.Builder(this).performSlideToRight();

                break;
            case R.id.iv_start1:
                intent = new Intent(Start_Page.this, Multiphoto.class);
                CommonObject.btncount(this, intent);
                new AcTrans.Builder(this).performSlideToTop();
                break;
            case R.id.tv_seemore:
                // Opens a store developer page in whatever app handles ACTION_VIEW for that URL.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample Studio"));
                CommonObject.btncount(this, intent);
                break;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // ShoterUtils.progressDialog is a static shared object, hence the null check. It is
        // dismissed here so a progress dialog is not left showing over a page that is no longer in
        // front.
        if (ShoterUtils.progressDialog != null) {
            ShoterUtils.progressDialog.dismiss();
        }

        Log.e("TAG", "onPause: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ");
        // onResume can run many times between stops, and EventBus throws if the same subscriber is
        // registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the register in onResume. Events posted while the page is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The queue made in getdata keeps its dispatcher threads until it is stopped.
        requestQueue.stop();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(final NotificationEvent event) {
        try {
            Log.d("TAG", "------------------------" + event.getKey());
            Log.d("TAG", "------------------------" + event.getDescription());
            Log.d("TAG", "------------------------" + event.getImageurl());
            Log.d("TAG", "------------------------" + event.getTitle());
            Log.d("TAG", "------------------------" + event.getUrl());
            Log.d("TAG", "------------------------" + event.getLive());

            // If getLive returns null, isEmpty throws a NullPointerException. The outer catch
            // takes it and no dialog is shown.
            if (!event.getLive().isEmpty()) {
                Log.d("TAG", "------------------------IS FOR LIVE");
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This catch lives inside the Runnable because the Runnable runs later on
                        // the UI thread, outside the reach of the outer try.
                        try {
                            ShoterUtils.setDialog(
                                    event.getLive(),
                                    "",
                                    event.getDescription(),
                                    event.getTitle(),
                                    Start_Page.this,
                                    false,
                                    R.drawable.app_icon,
                                    DataProccessor.getStr("fbPlacementIDInterstitial"),
                                    DataProccessor.getStr("interstialId"),
                                    R.drawable.processanimation,
                                    CommonObject.isfortest,
                                    Start_Page.class);
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                });

            } else {
                Log.d("TAG", "------------------------IS ELSE ");
                // A null key does not equal "", so it takes the key branch below rather than the
                // url branch.
                if ("".equals(event.getKey())) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(
                                        event.getUrl(),
                                        event.getImageurl(),
                                        event.getDescription(),
                                        event.getTitle(),
                                        Start_Page.this,
                                        false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"),
                                        DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation,
                                        CommonObject.isfortest,
                                        Start_Page.class);
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    });


                } else {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ShoterUtils.setDialog(
                                        event.getKey(),
                                        "",
                                        "",
                                        event.getTitle(),
                                        Start_Page.this,
                                        false,
                                        R.drawable.app_icon,
                                        DataProccessor.getStr("fbPlacementIDInterstitial"),
                                        DataProccessor.getStr("interstialId"),
                                        R.drawable.processanimation,
                                        CommonObject.isfortest,
                                        Start_Page.class);
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }

    ///////////checkversion/////////////

    private void checkVersion() {
        // Any difference between the remote updatedVersion and versionName, older or newer,
        // triggers an update dialog. forceUpdate must read "true" in any case to make it
        // mandatory. Only when the versions match can the rate prompt appear.
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = packageInfo.versionName;
            Log.d("FirstActivity.this", "App Version : " + version);
            String updatedVersion = DataProccessor.getStr("updatedVersion");
            String forceUpdate = DataProccessor.getStr("forceUpdate");
            // Prefixing "" turns a null versionName into the text "null" before the comparison.
            if (!updatedVersion.equalsIgnoreCase("" + version)) {
                if (forceUpdate.equalsIgnoreCase("true")) {
                    forceUpdateAppDialog(updatedVersion);
                } else {
                    updateAppDialog();
                }
            } else {
                String textRateAppFrequency = DataProccessor.getStr("rateAppFrequency");
                int minimum = 1;
                int maximum = 9;
                Random r = new Random();
                // nextInt(9) + 1 gives a value from 1 to 9. The rate dialog then shows when that
                // value is at most rateAppFrequency. A frequency of 3 shows it 3 times in 9, any
                // value of 9 or more always shows it, and 0 or less never does.
                int valueRateApp = r.nextInt(maximum - minimum + 1) + minimum;
                // A rateAppFrequency that is empty, missing or not an integer makes parseInt throw;
                // it is caught below and no rate dialog shows.
                int rateAppFrequency = Integer.parseInt(textRateAppFrequency);
                if (valueRateApp <= rateAppFrequency) {
                    rateAppDialog();
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button uses the rate_dialog_cancel text and only closes the dialog. The
     * negative button uses rate_dialog_ok and opens this package's store page.
     */
    private void rateAppDialog() {
        View messageView = LayoutInflater.from(this).inflate(R.layout.custome, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(messageView);
        final TextView editText = messageView.findViewById(R.id.editTextDialogUserInput);
        TextView textView1 = messageView.findViewById(R.id.textView1);
        textView1.setText(this.getResources().getString(R.string.rate_dialog_title));
        editText.setText(this.getResources().getString(R.string.rate_dialog_message));
        builder.setCancelable(true).setPositiveButton(this.getResources().getString(R.string.rate_dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton(this.getResources().getString(R.string.rate_dialog_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Start_Page.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Start_Page.this.getPackageName())));
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Button colors are applied in onShow because the dialog's buttons are only available once
        // the dialog has been shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));
            }
        });
        // Both the back key and a touch outside close this dialog, unlike the two update dialogs.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Uses the same custom layout as the rate prompt, but fills only the message view and leaves
     * the title view untouched.
     */
    private void updateAppDialog() {
        View messageView = LayoutInflater.from(this).inflate(R.layout.custome, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(messageView);
        final TextView editText = messageView.findViewById(R.id.editTextDialogUserInput);
        editText.setText("Please, update app to new version to continue reposting");
        // Not cancelable, so back and outside touches do nothing; the user has to press
        // "No,Thanks" or "Update".
        builder.setCancelable(false).setPositiveButton("No,Thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Start_Page.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Start_Page.this.getPackageName())));
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));
            }
        });
        alertDialog.show();
    }

    /**
     * Has a single button and cannot be cancelled, so pressing update, which opens this package's
     * store page, is the only way to close it. The message wraps updatedVersion in spaces between
     * two string resources, for example "<message> 2.0 <message1>".
     */
    public void forceUpdateAppDialog(String updatedVersion) {
        // The ContextThemeWrapper applies the AppCompat DayNight alert-dialog theme to this dialog
        // only.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert));
        builder.setTitle(this.getString(R.string.youAreNotUpdatedTitle));
        builder.setMessage(this.getString(R.string.youAreNotUpdatedMessage) + " " + updatedVersion + " " + this.getString(R.string.youAreNotUpdatedMessage1)).setCancelable(false).setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Start_Page.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Start_Page.this.getPackageName())));
                dialog.cancel();
            }
        });
        // builder.show creates and displays the dialog in one step, and no reference to it is
        // kept.
        builder.show();
    }
}
