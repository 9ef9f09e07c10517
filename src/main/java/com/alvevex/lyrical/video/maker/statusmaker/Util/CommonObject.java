/*
 * Static helpers and shared state for sticker and video storage, permissions, ads and saved
 * settings. CreateFolder() sets the temp, video and sticker directory fields, and the sticker
 * helpers build their paths from dirtempstickers, so it must run first. CreateFolderForStickers
 * stores the AssetManager, then the CreateFolders task makes one folder per entry of categoryList
 * and, when done, starts storeStickerOffline, which copies each category's assets into its folder.
 * DownloadMoreStickers fetches the stickerImgs entries of one category into the same folders
 * through PRDownloader. saveMap and loadMap keep a string-to-boolean map as JSON in
 * SharedPreferences, and btncount decides per tap whether an interstitial is shown.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.R;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.gms.ads.InterstitialAd;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.alvevex.lyrical.video.maker.statusmaker.Model.StickerImg;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommonObject {
    /**
     * Passed to requestPermissions, so the activity's permission-result callback can tell this
     * request apart by this value.
     */
    public static final int PERMISSION_REQUEST_CODE = 2;
    /**
     * Read by DownloadSticker; an entry's index in this list is the key its download id is kept
     * under, so reordering the list while downloads run changes which download a position refers
     * to.
     */
    public static List<StickerImg> stickerImgs = new ArrayList<StickerImg>();
    /**
     * Each name is used both as a folder under dirtempstickers and as an asset folder to copy, so
     * the two must match exactly.
     */
    public static List<String> categoryList = new ArrayList<>();
    public static boolean isfortest = false;
    public static VideoDetail multiDetail;
    public static String[] stickerFolders = {
            "Animals",
            "Birthday Party",
            "Butterflies",
            "Couples",
            "Dinosaur Emojis",
            "Education",
            "Egg Emojis",
            "Emojis",
            "Flowers",
            "Foods",
            "Healthy",
            "Landmarks",
            "Love",
            "Maternity",
            "Smileys",
            "Sports",
            "Summer",
            "Travel",
    };
    public static VideoDetail videoDetail;
    public static Activity samActivity = null;
    public static VideoDetail ourapp;
    /**
     * These three stay null until CreateFolder() runs.
     */
    public static File dirvideo;
    public static File dirtemp;
    public static File dirtempstickers;
    private static final String TAG = "Common";
    private static InterstitialAd mInterstitialAd;


    /**
     * Only the temp and video folders are made here; the stickers folder is created later, when
     * CreateFolder(String) calls mkdirs, which also makes missing parents.
     */
    public static void CreateFolder() {
        dirtemp = new File(Environment.getExternalStorageDirectory() + File.separator + "/LyricalVideo/temp");
        dirvideo = new File(Environment.getExternalStorageDirectory() + File.separator + "/LyricalVideo/video");
        dirtempstickers = new File(Environment.getExternalStorageDirectory() + File.separator + "/LyricalVideo/temp/stickers");
        if (!dirtemp.exists()) {
            dirtemp.mkdirs();
            Log.d(TAG, "Directory created:: " + dirtemp.getName());
        } else {
            Log.d(TAG, "Directory is not created");
        }
        if (!dirvideo.exists()) {
            dirvideo.mkdirs();
            Log.d(TAG, "Directory created:: " + dirvideo.getName());
        } else {
            Log.d(TAG, "Directory is not created");
        }
    }

    /**
     * The result reports only that the folder was absent beforehand; the return value of mkdirs is
     * not consulted, so true does not prove the folder now exists.
     */
    public static boolean CreateFolder(String nameOfFolder) {
        File dir = new File(dirtempstickers + "/" + nameOfFolder);
        boolean created = false;
        if (!dir.exists()) {
            dir.mkdirs();
            created = true;
            Log.d(TAG, "Directory sub created");
        } else {
            Log.d(TAG, "Directory sub not created");
        }
        return created;
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, since the helpers here write under external storage.
     */
    public static boolean checkPermission(Activity context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The answer arrives asynchronously in the activity's onRequestPermissionsResult, tagged with
     * PERMISSION_REQUEST_CODE.
     */
    public static void requestPermission(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    /**
     * The PRDownloader id of each sticker's last download, by the sticker's position.
     */
    private static final Map<Integer, Integer> stickerDownloadIds = new HashMap<>();

    /**
     * The download started for currentPosition is looked up by its PRDownloader id. A running
     * download is left alone and a paused one is resumed. Any other status starts a new download
     * into dirtempstickers/folderName. The listeners only log.
     */
    public static void DownLoadStickers(final int currentPosition, String url, final String folderName, final String fileName) {

        // When no id is stored for this position, 0 is used for the status lookups below.
        int downloadId = stickerDownloadIds.containsKey(currentPosition) ? stickerDownloadIds.get(currentPosition) : 0;
        if (com.downloader.Status.RUNNING == PRDownloader.getStatus(downloadId)) {
        } else {
            if (com.downloader.Status.PAUSED == PRDownloader.getStatus(downloadId)) {
                PRDownloader.resume(downloadId);
            } else {
                Log.d("TAG", "Download Url:: " + url);
                // The id returned by start() replaces any earlier id for this position, so later
                // calls check the newest download. The file name gets a leading slash before being
                // joined to the folder path.
                stickerDownloadIds.put(currentPosition, PRDownloader.download(url, dirtempstickers + "/" + folderName, "/" + fileName)
                        .build()
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Log.d(TAG, "===onCancel");
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                                Log.d(TAG, "===onPause");


                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                // Long integer arithmetic, so the logged percentage is truncated:
                                // 1500 of 2048 bytes gives 150000 / 2048 = 73.
                                Log.d(TAG, "===onProgress" + (progress.currentBytes * 100 / progress.totalBytes));
                            }
                        }).setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        Log.d(TAG, "===onStartOrResume");
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Log.d(TAG, "===onDownloadComplete");
                    }

                    @Override
                    public void onError(Error error) {
                        Log.d(TAG, "===error video " + error.isConnectionError() + "  err" + error.isServerError());
                    }
                }));
            }
        }
    }

    /**
     * The AssetManager is stored first because storeToFile, run later by the chained tasks, reads
     * it. With an empty categoryList no task starts.
     */
    public static void CreateFolderForStickers(Activity activity) {
        storeAssetManager(activity);
        if (categoryList.size() > 0) {
            new CreateFolders().execute();
        }
    }

    /**
     * Folder creation runs off the main thread; onPostExecute runs on the main thread after all
     * folders exist and only then starts the copy task, so copies never target a missing folder.
     */
    public static class CreateFolders extends AsyncTask<String, String, String> {
        String fileName = "", cataName = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            // categoryList is read here from a background thread.
            if (categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    Log.d("TAG", "****Folder Create:: " + categoryList.get(i));
                    CommonObject.CreateFolder(categoryList.get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("DownloadManager", "---FolderCreated Complted: ");
            // Starting the copy here instead of alongside this task keeps the two steps in order.
            new CommonObject.storeStickerOffline().execute();
        }
    }

    /**
     * The splash activity's extras are copied onto the new intent, so Start_Page receives the same
     * extras; the splash activity is not finished here.
     */
    public static void TransActivity(SplashActivity splashActivity, Class<Start_Page> startPageClass) {
        Intent intent = new Intent(splashActivity, startPageClass);
        intent.putExtras(splashActivity.getIntent());
        splashActivity.startActivity(intent);
    }

    /**
     * Null until storeAssetManager runs; fromAssets and storeToFile both rely on it.
     */
    static AssetManager assetManager = null;

    /**
     * Decodes the first file listed in the asset folder. Returns null when the folder is empty or
     * listing or opening fails. storeAssetManager(Activity) must have run first.
     */
    public static Bitmap fromAssets(String folder) {
        Bitmap bitmap = null;
        try {
            String[] list = assetManager.list(folder);
            if (list.length > 0) {
                String file = list[0];
                // The try-with-resources block closes the stream before the bitmap is returned.
                try (InputStream in = assetManager.open(folder + "/" + file)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                return bitmap;
            }
        } catch (IOException e) {
            Log.e("TAG Files[]==> ", e.toString());
        }
        return bitmap;
    }

    public static void storeAssetManager(Activity activity) {
        assetManager = activity.getAssets();
    }
    /**
     * Copies every asset in the folder to dirtempstickers/folder/Sticker_N.png. N starts at 1 and
     * rises only after a copy finishes without an exception, so a file that fails to open hands
     * its number to the next one: for assets a, b, c where b fails, a becomes Sticker_1 and c
     * Sticker_2. Errors inside copyFile are caught there, so that file still takes a number.
     */
    public static void storeToFile(String folder) {
        String[] files = null;
        try {
            files = assetManager.list(folder);
        } catch (IOException e) {
            Log.e("TAG Files[]==> ", e.toString());
        }
        int count = 1;
        for (String file : files) {

            Log.d("TAG", "****=>" + folder + "/" + file);
            try (InputStream in = assetManager.open(folder + "/" + file);
                 OutputStream out = new FileOutputStream(dirtempstickers + "/" + folder + "/" + "Sticker_" + count + ".png")) {
                copyFile(in, out);
                // Flushes before the try-with-resources block closes both streams.
                out.flush();
                count++;
            } catch (Exception e) {
                Log.e("TAG===>", e.toString());
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. An error is logged and ends the copy, and the
     * caller's try closes both streams.
     */
    private static void copyFile(InputStream in, OutputStream out) {
        byte[] buffer = new byte[1024];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.d("TAG", "Copy Error==>" + e.toString());
        }
    }

    /**
     * Connected shows white text and disconnected red; the message TextView is looked up inside
     * the Snackbar's view by id to recolor it before showing.
     */
    public static void showSnack(boolean isConnected, View relativeLayout) {
        String message;
        int color;
        if (isConnected) {
            message = "Good! Connected to Internet";
            color = Color.WHITE;
        } else {
            message = "Sorry! Not connected to internet";
            color = Color.RED;
        }

        Snackbar snackbar = Snackbar
                .make(relativeLayout, message, Snackbar.LENGTH_SHORT);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();
    }

    /**
     * Runs on a background task; the per-sticker downloads themselves are started through
     * PRDownloader.
     */
    public static void DownloadMoreStickers(String folderName) {
        new DownloadSticker().execute(folderName);
    }

    public static class DownloadSticker extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only strings[0] is read, so one category per execute.
            String catName = strings[0];
            for (int i = 0; i < stickerImgs.size(); i++) {
                final StickerImg stickerImg = stickerImgs.get(i);
                // The category match ignores case: "love" matches an entry whose category is
                // "Love".
                if (stickerImg.getImgCat().toLowerCase().equals(catName.toLowerCase())) {
                    // Everything except digits and dots is removed from the name: "Love 7" becomes
                    // "7", giving Sticker_7.png, the same naming as storeToFile uses.
                    String name = stickerImg.getImgName().replaceAll("[^\\d.]", "");
                    // The list index i names the sticker, so status checks and resumes find the
                    // download last started for this position in stickerImgs.
                    CommonObject.DownLoadStickers(i, stickerImg.getImgUrl(), stickerImg.getImgCat(), "Sticker_" + name + ".png");

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("DownloadManager", "---DownloadSticker Complted: ");
        }
    }

    /**
     * Copies each category in turn on one background thread, after CreateFolders has made the
     * folders.
     */
    public static class storeStickerOffline extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d("TAG", "**Size of cat list:: " + categoryList.size());
            for (int i = 0; i < categoryList.size(); i++) {
                storeToFile(categoryList.get(i));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The whole map is stored as one JSON string under "More_Emoj" in the "VIDEOEDITER"
     * preferences, replacing any earlier value.
     */
    public static void saveMap(Map<String, Boolean> inputMap, Context context) {
        SharedPreferences pSharedPref = context.getSharedPreferences("VIDEOEDITER", Context.MODE_PRIVATE);
        if (pSharedPref != null) {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = pSharedPref.edit();
            // commit writes synchronously on the calling thread; here it runs twice, once for the
            // removal and once for the new value.
            editor.remove("More_Emoj").commit();
            editor.putString("More_Emoj", jsonString);

            editor.commit();
        }
    }

    /**
     * With nothing saved, the default "{}" yields an empty map.
     */
    public static Map<String, Boolean> loadMap(Context context) {
        Map<String, Boolean> outputMap = new HashMap<>();
        SharedPreferences pSharedPref = context.getSharedPreferences("VIDEOEDITER", Context.MODE_PRIVATE);
        try {
            if (pSharedPref != null) {
                String jsonString = pSharedPref.getString("More_Emoj", (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    // A value that is not a boolean throws inside the try; the catch ends the
                    // loop, so entries read before it stay in the result and later ones are
                    // dropped.
                    boolean value = (boolean) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMap;
    }

    private static int count = 0;

    /**
     * AdClick counts taps. An interstitial is shown only when the counter is 0, and the intent
     * goes to showInterAds instead of being started here. The counter resets on reaching
     * adMobFrequency. With a frequency of 3, taps 1, 4 and 7 show the ad. With 1, every tap does.
     * An adMobFrequency that is not numeric never resets it, so only the first tap shows the ad.
     */
    public static void btncount(Activity activity, Intent intent) {
        if (DataProccessor.getInt("AdClick") == 0) {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            ShoterUtils.showInterAds(activity, intent, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), com.appuniverse.demo_video_status.R.drawable.processanimation, false);
        } else {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick") + 1);
            activity.startActivity(intent);
        }
        try {
            if (DataProccessor.getInt("AdClick") == Integer.parseInt(DataProccessor.getStr("adMobFrequency"))) {
                DataProccessor.setInt("AdClick", 0);

            }
        } catch (NumberFormatException ignored) {
        }
    }
}
