/*
 * Starts the data load only once storage permission is held, either at once in onCreate or from
 * the permission callback. loadData then chains three GET requests on one Volley queue: the
 * config, then the lyrical catalogue, then the multi catalogue. Each request is started from the
 * previous one's response listener, so they run strictly in that order, and the catalogue URLs
 * come from the config values just stored. The last response opens Start_Page and closes this
 * screen. A network error or an unparsable config shows a toast and ends the chain, leaving the
 * splash open.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.andorid.shoter.appshoter.DataProccessor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appuniverse.demo_video_status.R;
import com.google.gson.Gson;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. With storage permission it makes the working folders, loads the config values into
 * DataProccessor and the two template catalogues into CommonObject, then opens Start_Page with
 * this screen's extras.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Created in loadData, so it stays null when permission is never granted; onDestroy checks for
     * that.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        if (CommonObject.checkPermission(this)) {
            loadData();
        } else {
            CommonObject.requestPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CommonObject.PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is cancelled, counts as a denial; only
            // the first permission's result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadData();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers so no further step of the chain is sent once the
            // screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void loadData() {
        CommonObject.CreateFolder();
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(Request.Method.GET, getString(R.string.config_url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject config = new JSONObject(response);
                    // Every top-level value is stored as a string; getString turns numbers and
                    // booleans into their text form.
                    Iterator<String> keys = config.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        DataProccessor.setStr(key, config.getString(key));
                    }
                } catch (JSONException e) {
                    // Returning here skips both catalogue loads, so Start_Page is never opened.
                    failed();
                    return;
                }
                getCatalogue(DataProccessor.getStr("video_url"), false);
            }
        }, errorListener));
    }

    /**
     * Loads the lyrical catalogue, then the multi one, then opens the start page.
     */
    private void getCatalogue(String url, final boolean multi) {
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VideoDetail detail = new Gson().fromJson(response, VideoDetail.class);
                // The first call, with multi false, fills videoDetail and starts the second call
                // with multi true. The second fills multiDetail and opens the start page, so the
                // method runs exactly twice per load.
                if (!multi) {
                    CommonObject.videoDetail = detail;
                    getCatalogue(DataProccessor.getStr("multi_url"), true);
                } else {
                    CommonObject.multiDetail = detail;
                    CommonObject.TransActivity(SplashActivity.this, Start_Page.class);
                    finish();
                }
            }
        }, errorListener));
    }

    /**
     * A field initializer, so it is set during construction, before onCreate can call loadData;
     * all three requests share it.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            failed();
        }
    };

    private void failed() {
        Toast.makeText(this, "Failed to Load data", Toast.LENGTH_SHORT).show();
    }
}
